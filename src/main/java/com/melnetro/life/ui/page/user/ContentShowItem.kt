/*
 * Draws one square, center-cropped photo cell for a lazy grid, loading photos[index] with Coil's
 * AsyncImage. Tapping it passes the PhotoViewPage destination, paired with that same photo string,
 * to onItemClick, which leaves navigation to the caller.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.utils.clickable
import unnamed.ThemeColors

internal class ContentShowItem(
    private val photos: List<String>,
    private val onItemClick: (Pair<EasyNavDest, String>) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope, index: Int) {
        AsyncImage(
            modifier = Modifier
                .clickable(false) {
                    onItemClick(EasyNavDest.PhotoViewPage to photos[index])
                }
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(ThemeColors.cardBackground()),
            model = photos[index],
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
    }
}
