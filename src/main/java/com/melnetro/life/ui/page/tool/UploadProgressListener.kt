/*
 * Logs each upload progress report, and when the byte counts match, hands the path and its parsed
 * Uri to onFileSelected.
 */
package com.melnetro.life.ui.page.tool

import android.net.Uri
import unnamed.Logger
import unnamed.ProgressListener

class UploadProgressListener(
    private val onFileSelected: (String, Uri) -> Unit,
    private val path: String
) :
    ProgressListener {

    override fun onProgress(currentBytesCount: Long, totalBytesCount: Long) {
        Logger.log("onProgress currentBytesCount:$currentBytesCount,totalBytesCount:$totalBytesCount")

        // Equality also holds for 0 of 0 bytes.
        if (currentBytesCount == totalBytesCount) {
            val uri = Uri.parse(path)
            onFileSelected.invoke(path, uri)
        }
    }
}
