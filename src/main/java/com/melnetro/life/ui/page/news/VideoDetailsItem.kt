/*
 * Draws the video detail card in a lazy list as a white, 4dp-rounded, full-width ConstraintLayout
 * whose children come from VideoDetailsConstraintContent.
 */
package com.melnetro.life.ui.page.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.melnetro.netmodule.net.model.VideoDetailVO

class VideoDetailsItem(vo: VideoDetailVO?) : RenderUtil(vo) {

    @Composable
    fun LazyItemScope.renderDetails() {
        // Modifier order matters: the first padding is a 16dp margin outside the white background,
        // while the padding after background and width insets the content 16dp at start and top
        // only.
        val commonModifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 16.dp)
            .background(Color.White, RoundedCornerShape(4.dp))
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp)
        ConstraintLayout(modifier = commonModifier) {
            // Builds the content from this layout scope, a no-op callback and the detail, then
            // invokes it at once to emit the children.
            VideoDetailsConstraintContent(this, {}, vo)()
        }
    }
}
