/*
 * Shows an activity's image gallery in a lazy list item, logs each tap and forwards the tapped
 * index and the full URL array to the caller.
 */
package com.melnetro.life.ui.page.activity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnetro.netmodule.net.model.ActivityDetailVo
import unnamed.Logger

internal class ImageListItem(
    private val vo: ActivityDetailVo?,
    private val onImageSelected: (Int, Array<String>) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderImageList() {
        vo?.takeIf { !it.imgList.isNullOrEmpty() }?.let {
            // The list is non-null here because takeIf only lets through details whose list is
            // neither null nor empty.
            ActivityDetailImages(it.imgList!!) { cur, arr ->
                Logger.log("cur:$cur,arr.size:${arr.size}")
                onImageSelected(cur, arr)
            }

            // The 28dp gap is emitted only together with the gallery.
            Spacer(modifier = Modifier.height(28.dp))
        }
    }
}
