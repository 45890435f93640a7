/*
 * Launches an image crop activity for the given image Uri and hands back a result Uri.
 * createIntent builds the crop intent with a timestamped .jpg file output under the storage path,
 * and parseResult returns the result intent's data only when the result is RESULT_OK.
 */
package com.melnetro.life.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.activity.result.contract.ActivityResultContract

import java.io.File

import unnamed.Logger
import unnamed.ToastUtil2

/**
 * 图片裁剪，裁剪结果输出到 file:// 路径
 */
open class GetCrop : ActivityResultContract<Uri, Uri?>() {
    override fun createIntent(context: Context, input: Uri): Intent {
        Logger.info("cropLauncher createIntent input:$input")
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(input, "image/*")
        // Read access to the input Uri is granted to the crop activity only from API 24 (N) up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The file is named by the current millisecond time, so a call at millisecond 12345 writes
        // 12345.jpg.
        val stringUri = StringBuffer().append("file:///")
            .append(ToastUtil2.getStoragePath(context)).append(File.separator)
            .append(System.currentTimeMillis()).append(".jpg").toString()
        intent.putExtra("output", Uri.parse(stringUri))
        intent.putExtra("crop", "true") // 发送裁剪信号
        return intent
    }


    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // A cancelled result or a null intent yields null.
        val result = if (resultCode == Activity.RESULT_OK) intent else null
        val data: Uri? = result?.data
        Logger.info("cropLauncher parseResult resultCode is OK:${resultCode == Activity.RESULT_OK},data:${data}，intent:${intent}")
        return data
    }
}
