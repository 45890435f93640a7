/*
 * Renders one video entry in a lazy list. For a non-null item, it remembers a player built from
 * the item's url with the held context, then passes it, the item and the click callback to
 * VideoNewsItem.
 */
package com.melnetro.life.ui.page.circle

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.news.VideoNewsItem
import com.melnetro.life.utils.rememberUrlPlayer
import com.melnetro.netmodule.net.model.MediumVideoVo

class VideoItemContent(
    private val context: Context,
    private val onClick: (Pair<EasyNavDest, String>) -> Unit
) {
    @Composable
    fun LazyItemScope.videoItem(index: Int, vo: MediumVideoVo?) {
        // A null item emits nothing.
        vo?.apply {
            //初始化播放器
            val player = url.rememberUrlPlayer(context)
            VideoNewsItem(player, vo, onClick)
        }
    }
}
