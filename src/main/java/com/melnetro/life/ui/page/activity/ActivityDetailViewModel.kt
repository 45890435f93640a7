/*
 * Loads activity details through the createCall hook of SimpleViewModel and submits join
 * applications through sign. sign runs a blocking Retrofit call on the IO dispatcher, posts the
 * outcome to result, and then hands the same outcome to the optional callback on the main thread.
 * A thrown exception produces an ErrorResult on result instead, and the callback is not called.
 */
package com.melnetro.life.ui.page.activity

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melnetro.life.GlobalUtil
import com.melnetro.life.mvvm.SimpleViewModel
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.ActivityDetailVo
import com.melnetro.netmodule.net.model.Params4ActivityDetail
import com.melnetro.netmodule.net.model.Params4ApplyJoinOrgan
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ResponseItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import unnamed.ApiResult
import unnamed.ErrorResult
import unnamed.Logger

class ActivityDetailViewModel(application: Application) :
    SimpleViewModel<ActivityDetailVo>(application) {
    /**
     * Pairs the requested id with the current user id for the detail request.
     */
    override fun createCall(id: String): Call<ResponseItemData<ActivityDetailVo>> {
        return Api.service.getActivityDetail(
            RequestData(
                Params4ActivityDetail(
                    id,
                    GlobalUtil.getUserId()
                )
            )
        )
    }

    private val mutableResult = MutableLiveData<ApiResult>()
    val result: LiveData<ApiResult> = mutableResult

    fun sign(desc: String, id: Int, cb: ((ApiResult) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // execute() blocks, which is why the coroutine runs on Dispatchers.IO; a
                // non-numeric user id becomes null through toLongOrNull instead of throwing.
                val response = Api.service.applyJoinOrgan(
                    RequestData(
                        Params4ApplyJoinOrgan(
                            desc,
                            id, GlobalUtil.getUserId().toLongOrNull()
                        )
                    )
                ).execute()
                val sign = ApiResult.build(response?.body())
                // postValue is used because this runs off the main thread.
                mutableResult.postValue(sign)
                // The callback runs on the main thread
                withContext(Dispatchers.Main) { cb?.invoke(sign) }
            } catch (e: Exception) {
                Logger.log("网络请求 Exception :${e.message}")
                // Failures reach only observers of result, with code -1; a null message becomes
                // the text "null".
                mutableResult.postValue(ErrorResult(-1, e.message.toString()))
            }
        }
    }
}
