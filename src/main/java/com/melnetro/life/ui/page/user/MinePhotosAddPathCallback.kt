/*
 * Stores each received path at index zero of the shared list, so the newest entry comes first;
 * only the path is kept.
 */
package com.melnetro.life.ui.page.user

import android.net.Uri

internal class MinePhotosAddPathCallback(
  val photos: MutableList<String>
) : (String, Uri) -> Unit {
  override fun invoke(path: String, uri: Uri) {
    addPathToFront(path, uri)
  }

  fun addPathToFront(path: String, uri: Uri) {
    photos.add(0, path)
  }
}
