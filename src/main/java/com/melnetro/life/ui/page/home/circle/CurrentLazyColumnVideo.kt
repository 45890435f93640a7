package com.melnetro.life.ui.page.home.circle

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.google.android.exoplayer2.ExoPlayer
import com.melnetro.life.utils.rememberUrlPlayer
import com.melnetro.netmodule.net.model.MediumVideoVo

/**
 * Video section of the current circle detail list.
 * Creates a player for each non-null [MediumVideoVo] and hands both
 * to [videoContent].
 */
internal class CurrentLazyColumnVideo(
    private val videoContent: @Composable (ExoPlayer, vo: MediumVideoVo) -> Unit,
    private val context: Context
) {
    /**
     * A null vo renders nothing. Otherwise a player is built from vo.url and handed to
     * videoContent together with the same vo.
     */
    @Composable
    fun renderVideo(scope: LazyItemScope, index: Int, vo: MediumVideoVo?) {
        with(scope) {
            vo?.let {
                val player = it.url.rememberUrlPlayer(context)
                // videoContent always receives the non-null item, never null.
                videoContent(player, it)
            }
        }
    }
}
