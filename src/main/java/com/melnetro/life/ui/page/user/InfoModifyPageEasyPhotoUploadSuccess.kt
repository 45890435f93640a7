/*
 * Handles a successful photo upload by logging it and passing the URL to ProtoDataStore.setAvatar.
 */
package com.melnetro.life.ui.page.user

import com.melnetro.life.utils.ProtoDataStore
import unnamed.Logger

val InfoModifyPageEasyPhotoUploadSuccess:suspend (url: String)->Unit={
    Logger.info("InfoModifyPage EasyPhotoUpload onSuccess")
    ProtoDataStore.setAvatar(it)
}
