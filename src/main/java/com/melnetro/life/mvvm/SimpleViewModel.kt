/*
 * Runs a Retrofit call supplied by a subclass on an IO dispatcher in the ViewModel scope and
 * publishes the outcome as an ApiResult through LiveData. status receives every outcome, including
 * errors, and data maps it to the success payload or null. fetch builds the call with createCall,
 * executes it synchronously, and posts the result. Only after a success does it then run the
 * optional onSuccess block on the same coroutine.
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

abstract class SimpleViewModel<T> constructor(app: Application) : AndroidViewModel(app) {

    private val mutableStatus = MutableLiveData<ApiResult>()
    val status: LiveData<ApiResult> get() = mutableStatus

    val data = status.map {
        if (it.isSuccess) (it as SuccessResult<T>).data else null
    }

    abstract fun createCall(id: String): Call<ResponseItemData<T>>

    fun fetch(id: String = "", onSuccess: (suspend (SuccessResult<T>) -> Unit)? = null) {

        viewModelScope.launch(AppDispatchers.io()) {
            // Stays null when execute or the result builder throws, so the as? cast below yields
            // null and onSuccess is skipped after a failure.
            var result: ApiResult? = null
            try {
                val response = createCall(id).execute()
                result = ApiResult.builder.fromResponse(response?.body())
                // postValue is used because this runs off the main thread, where setValue would
                // throw.
                mutableStatus.postValue(result)
            } catch (e: Exception) {
                Logger.log("网络请求 Exception :${e.message}")
                val result1 = ErrorResult(-1, e.message.toString())
                mutableStatus.postValue(result1)
            }

            val successBlock = onSuccess
            val successResult = result as? SuccessResult<T>
            if (successBlock != null && successResult != null) {
                Logger.log("网络请求 fetch Success start onsave")
                successBlock(successResult)
            }
        }


    }


}
