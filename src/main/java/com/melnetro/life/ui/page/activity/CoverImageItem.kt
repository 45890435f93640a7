/*
 * Draws the activity cover image as a full-width lazy list item, loaded asynchronously by Coil.
 */
package com.melnetro.life.ui.page.activity

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.melnetro.netmodule.net.model.ActivityDetailVo

internal class CoverImageItem(private val vo: ActivityDetailVo?) {
    @Composable
    fun LazyItemScope.renderCoverImage() {
        // A null detail falls back to an empty model, but the 16:9 box keeps its size either way;
        // Crop fills that box and trims whatever overflows.
        AsyncImage(
            model = vo?.activityImgUrl.orEmpty(),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
            contentScale = ContentScale.Crop,
        )
    }
}
