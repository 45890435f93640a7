/*
 * Renders the video's recommended styles inside a lazy list: each style gets a title row with an
 * empty more-click handler, then its videos drawn by renderVideoAdvice.
 */
package com.melnetro.life.ui.page.news

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnetro.life.ui.page.follow.TitleNdMore
import com.melnetro.netmodule.net.model.VideoDetailVO

class RecommendStylesItem(vo: VideoDetailVO?): RenderUtil(vo) {

    @Composable
    fun LazyItemScope.renderRecommendStyles() {
        // A null detail or a null style list renders nothing.
        vo?.recommendStyleList?.forEach {
            TitleNdMore(it.styleName) {}
            it.styleVideoList.forEachIndexed { index, style ->
                renderVideoAdvice(style)
                // Only the first video of each style is followed by a 16dp gap, so a style with
                // three videos gets one spacer, after its first video.
                if (index == 0) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}
