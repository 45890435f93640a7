/*
 * Renders one video entry in a lazy list. A non-null MediumVideoVo gets a player remembered for
 * its url and is shown by VideoNewsItem, which passes selections to onItemClick.
 */
package com.melnetro.life.ui.page.follow

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.news.VideoNewsItem
import com.melnetro.life.utils.rememberUrlPlayer
import com.melnetro.netmodule.net.model.MediumVideoVo

import kotlin.Pair
import kotlin.Unit

/**
 * 圈子视频项渲染
 */
    /**
     * 渲染圈子视频
     */
    @Composable
    fun LazyItemScope.renderVideoItem(index: Int, it: MediumVideoVo?,
        context: Context,
        onItemClick: ((Pair<EasyNavDest, String>) -> Unit)
    ) {
        // A null entry produces no composable, so its list slot stays empty.
        if (it != null) {
            val itemPlayer = it.url.rememberUrlPlayer(context)
            VideoNewsItem(
                exoPlayer = itemPlayer,
                info = it,
                onZgSelected = onItemClick
            )
        }
    }
