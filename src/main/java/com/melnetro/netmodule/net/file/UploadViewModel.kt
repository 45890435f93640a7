/*
 * Uploads one local file as a multipart request on the IO dispatcher and reports the outcome
 * through LiveData. upload reads the stored KEY_ACCOUNT_NO value, wraps it, the type number and
 * the progress-wrapped file as parts, calls UploadService synchronously and turns the body into an
 * ApiResult. A success runs onSuccess with the data as text; a failed result or any exception is
 * logged and toasted on the main thread. The result is then posted to result.
 */
package com.melnetro.netmodule.net.file

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melnetro.life.utils.SpDataStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiResult
import unnamed.ErrorResult
import unnamed.Logger
import unnamed.ProgressListener
import unnamed.ProgressRequestBody
import unnamed.SuccessResult
import unnamed.ToastUtil

class UploadViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Written only with postValue, since all writes happen off the main thread.
     */
    private val mutableResult = MutableLiveData<ApiResult>()
    val result: LiveData<ApiResult> = mutableResult

    /**
     * 上传文件，结果通过 [result] 发布
     */
    fun upload(
        filePath: String,
        type: Int,
        onSuccess: (suspend (String) -> Unit)?,
        progress: ProgressListener?
    ) {
        // Runs in viewModelScope, so clearing the ViewModel cancels the upload; IO because
        // execute() blocks.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Falls back to an empty string when nothing is stored, and that empty value is
                // still sent.
                val token = SpDataStore.getSync("KEY_ACCOUNT_NO", "")
                val tokenBody = token.toRequestBody("multipart/form-data".toMediaTypeOrNull())
                val typeBody =
                    type.toString().toRequestBody("multipart/form-data".toMediaTypeOrNull())
                val file = File(filePath)
                // The file is read only when the body is written, so a missing or unreadable file
                // fails inside execute() and ends in the catch block.
                val imgBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                val imgPart = MultipartBody.Part.createFormData(
                    "file",
                    file.name,
                    ProgressRequestBody(imgBody, progress)
                )
                // body() is null for non-2xx responses; that null goes straight into the builder.
                val result = UploadApi.service.upload(imgPart, tokenBody, typeBody).execute()
                val apiResult = ApiResult.builder.build(result?.body())
                // Both checks must hold; a result reporting success that is not a SuccessResult
                // takes the failure branch.
                if (apiResult.isSuccess && apiResult is SuccessResult<*>) {
                    // Runs on the IO thread before the result is posted; if it throws, the catch
                    // block posts an ErrorResult instead.
                    onSuccess?.invoke("${apiResult.data()}")
                } else {
                    Logger.log("网络请求失败 Exception :" + apiResult.message)
                    // Toasts must be shown on the main thread.
                    withContext(Dispatchers.Main) {
                        (getApplication<Application>() as? Application)?.applicationContext?.let {
                            ToastUtil.show(it, "${apiResult.message}")
                        }
                    }
                }
                // postValue may merge with a later post if both arrive before the main thread
                // picks them up.
                mutableResult.postValue(apiResult)
            } catch (e: Exception) {
                Logger.log("网络请求 Exception :" + e.message)
                withContext(Dispatchers.Main) {
                    (getApplication<Application>() as? Application)?.applicationContext?.let {
                        ToastUtil.show(it, "${e.message}")
                    }
                }
                // Uses code -1 for exceptions, as distinct from codes returned by the server.
                mutableResult.postValue(ErrorResult(-1, "${e.message}"))
            }
        }
    }
}
