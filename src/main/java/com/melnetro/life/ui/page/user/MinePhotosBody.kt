/*
 * Builds the photos page body as a composable that takes scaffold padding and hands the list, the
 * sheet state and two callbacks to ContentView. Selecting a photo navigates to PhotoViewPage with
 * its URL passed through encodeUrl. Deleting only logs the path, sets isDeleteVisible to true and
 * stores the path in selectedPath, so the caller, which owns both states, decides what happens
 * next. The lifecycleScope field is the modal bottom sheet state, passed on as sheetState.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.webview.encodeUrl
import unnamed.Logger

internal class MinePhotosBody(
  private val photos: List<String>,
  private val lifecycleScope: ModalBottomSheetState,
  private val navigateTo: (Pair<EasyNavDest, String>) -> Unit,
  private val effectiveTrailingClipScaleAngle2: Int,
  private val isDeleteVisible: MutableState<Boolean>,
  private val selectedPath: MutableState<String>
) : @Composable (PaddingValues) -> Unit {
  @Composable
  override fun invoke(padding: PaddingValues) {
    invokeOf(padding)
  }

  @Composable
  fun invokeOf(paddingValues: PaddingValues) {
    ContentView(
      list = photos,
      modifier = Modifier
        .padding(paddingValues)
        .fillMaxWidth(),
      sheetState = lifecycleScope,
      onSelected = { url -> navigateTo(EasyNavDest.PhotoViewPage to url.encodeUrl()) },
      onDelete = { path ->
        Logger.log("onDelete :${path}")
        isDeleteVisible.value = true
        selectedPath.value = path
      })
  }
}
