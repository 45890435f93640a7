package com.melnetro.life.ui.page.home.circle

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.google.android.exoplayer2.j
import com.melnetro.life.utils.createPlayer
import com.melnetro.netmodule.net.model.MediumVideoVo

/**
 * Video section of the current circle detail list.
 * Creates a player for each non-null [MediumVideoVo] and hands both
 * to [videoContent].
 */
private class CurrentLazyColumnVideo(
    private val videoContent: @Composable (j, vo: MediumVideoVo) -> Unit,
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
                val player2 = createPlayer(
                    context = context,
                    dataSource = it.url,
                    progressUpdateEnable = false,
                )
                // videoContent always receives the non-null item, never null.
                videoContent(player2, it)
            }
        }
    }
}
