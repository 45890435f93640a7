/*
 * Renders one square cell of a photo grid as a composable function object that takes the grid item
 * scope and an index. The index picks a path from photos, and AsyncImage loads it to fill the
 * cell. A long press goes to LongPressAction along with the shared isDeleteVisible state, and a
 * tap goes to PhotoClickAction, which receives onPreview and the path. While that shared state is
 * true, every cell built with it shows a delete badge whose click passes the path to onDelete.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.melnetro.life.R
import com.melnetro.life.utils.clickable
import unnamed.Logger
import unnamed.ThemeColors

internal class ContentViewItem(
  private val photos: List<String>,
  private val isDeleteVisible: MutableState<Boolean>,
  private val onPreview: (String) -> Unit,
  private val changed: Int,
  private val onDelete: (String) -> Unit
) : @Composable (LazyGridItemScope, Int) -> Unit {
  @Composable
  override fun invoke(scope: LazyGridItemScope, index: Int) {
    // The index must lie within photos, or the list lookup throws IndexOutOfBoundsException.
    val item = photos[index]
    // Keying pointerInput on the path restarts the gesture detector when the cell shows a
    // different photo, so a reused cell never taps through to a stale path.
    Box(
      Modifier.pointerInput(item) {
        // Long press reveals the delete badge, tap previews the photo
        detectTapGestures(
          onLongPress = LongPressAction(isDeleteVisible),
          onTap = PhotoClickAction(
            onPreview,
            item
          )
        )
      }
        .fillMaxWidth()
        .aspectRatio(1f)
        .background(ThemeColors.pageBackground())
    ) {
      AsyncImage(
        model = item,
        contentDescription = null,
        modifier = Modifier.matchParentSize()
      )
      // Reading the shared state here makes this cell recompose whenever any cell changes it.
      if (isDeleteVisible.value) {
        Image(
          painterResource(R.drawable.ic_delete_photo),
          contentDescription = null,
          Modifier
            .align(Alignment.TopEnd)
            .clickable(
              onClick = {
                Logger.log("todo 删除图片")
                onDelete(photos[index])
              }
            )
        )
      }
    }
  }
}
