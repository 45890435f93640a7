/*
 * Runs Retrofit calls without a ViewModel. request launches the call on an IO dispatcher in the
 * receiver scope and posts an ApiResult to the given LiveData, using an ErrorResult with code -1
 * if an exception occurs. executeForData runs the call on the calling thread and returns the raw
 * body.
 */
@file:JvmName("SimpleViewModelKt")

package com.melnetro.life.mvvm

import androidx.lifecycle.MutableLiveData
import com.melnetro.netmodule.net.model.ResponseItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Call
import unnamed.ApiResult
import unnamed.AppDispatchers
import unnamed.ErrorResult
import unnamed.Logger

fun <P> CoroutineScope.request(
    call: Call<ResponseItemData<P>>,
    resultStatus: MutableLiveData<ApiResult>,
) {

    launch(AppDispatchers.io()) {
        try {
            val response = call.execute()
            val result = ApiResult.builder.fromResponse(response?.body())
            resultStatus.postValue(result)
        } catch (e: Exception) {
            Logger.log("网络请求 Exception :${e.message}")
            val result1: ApiResult = ErrorResult(-1, "${e.message}")
            resultStatus.postValue(result1)
        }
    }


}

/**
 * Blocks the caller; an exception is logged and yields null, the same as a missing body.
 */
fun <P> executeForData(call: Call<ResponseItemData<P>>): ResponseItemData<P>? {
    var data: ResponseItemData<P>? = null
    try {
        val response = call.execute()
        data = response?.body()

    } catch (e: Exception) {
        Logger.log("网络请求 Exception :${e.message}")
    }

    return data

}
