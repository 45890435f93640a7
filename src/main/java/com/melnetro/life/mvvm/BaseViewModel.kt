/*
 * Runs one network request per fetch call on an IO coroutine and publishes the outcome as an
 * ApiResult in dataStatus, which resultData turns into the payload or null. Subclasses supply
 * createCall to build the Retrofit call from a request value. The optional block runs only on
 * success, after the status is posted.
 */
package com.melnetro.life.mvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.melnetro.netmodule.net.model.ResponseItemData
import kotlinx.coroutines.launch
import retrofit2.Call
import unnamed.ApiResult
import unnamed.AppDispatchers
import unnamed.ErrorResult
import unnamed.Logger
import unnamed.SuccessResult

abstract class BaseViewModel<R, T>(app: Application) : AndroidViewModel(app) {

    private var mutableDataStatus = MutableLiveData<ApiResult>()

    val dataStatus: LiveData<ApiResult> = mutableDataStatus


    /**
     * Any non-success result maps to null, so observers here cannot tell an error from a success
     * whose data is null.
     */
    val resultData: LiveData<T?> = dataStatus.map {
        if (it.isSuccess) {
            (it as SuccessResult<T>).data()
        } else {
            null
        }
    }

    fun fetch(req: R, block: (suspend (SuccessResult<T>) -> Unit)? = null) {
        viewModelScope.launch(AppDispatchers.io()) {
            try {
                // execute() blocks the IO thread until the response arrives; a null body is passed
                // on to ApiResult.build.
                val result = ApiResult.build(createCall(req).execute()?.body())
                // postValue is needed off the main thread, and the block below may run before
                // observers receive this value.
                mutableDataStatus.postValue(result)
                if (result is SuccessResult<*>) {
                    try {
                        block?.invoke(result as SuccessResult<T>)
                    } catch (e: Exception) {
                        Logger.log("callback Exception :${e.message}")
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown by block are caught and logged above, so no error follows the
                // success. A missing message becomes the text "null".
                Logger.log("网络请求 Exception :${e.message}")
                mutableDataStatus.postValue(ErrorResult(-1, e.message.toString()))
            }
        }
    }

    abstract fun createCall(req: R): Call<ResponseItemData<T>>

}
