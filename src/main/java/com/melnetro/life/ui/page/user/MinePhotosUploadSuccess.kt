/*
 * Suspend upload-success callback that only writes a fixed log line.
 */
package com.melnetro.life.ui.page.user

import unnamed.Logger

internal class MinePhotosUploadSuccess : suspend (String) -> Unit {
  override suspend fun invoke(objectName: String) {
    Logger.log("PersonPhotosPage EasyPhotoUpload onSuccess")
  }
}
