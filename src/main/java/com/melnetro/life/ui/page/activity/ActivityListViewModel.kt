/*
 * View model for the activity list page: the base class is given a Retrofit call for the list, and
 * sign() sends a request to join. createCall takes the caller's params and adds the stored user
 * id. sign() runs a blocking call on the IO dispatcher and wraps the body in an ApiResult. It
 * publishes that result through the result LiveData and, only on success, also passes it to a
 * callback on the main thread.
 */
package com.melnetro.life.ui.page.activity

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melnetro.life.GlobalUtil
import com.melnetro.life.mvvm.BaseViewModel
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.ActivityListItemVo
import com.melnetro.netmodule.net.model.Params4ActivityList
import com.melnetro.netmodule.net.model.Params4ApplyJoinOrgan
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ResponseItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import unnamed.ApiResult
import com.google.gson.JsonElement as ApplyJoinResult
import unnamed.ErrorResult
import unnamed.Logger

class ActivityListViewModel(application: Application) : BaseViewModel<Params4ActivityList, List<ActivityListItemVo>>(application) {
    /**
     * Private mutable holder; the UI observes only the read-only result view below, so only this
     * class can publish values.
     */
    private val mutableResult: MutableLiveData<ApiResult> = MutableLiveData()
    val result: LiveData<ApiResult> = mutableResult
    override fun createCall(req: Params4ActivityList): Call<ResponseItemData<List<ActivityListItemVo>>> {
        // A blank or non-numeric stored id becomes 0, so "abc" still produces a request with
        // accountNo 0 instead of throwing.
        val userId = GlobalUtil.getUserId().toLongOrNull() ?: 0L
        // copy keeps every other field of req and replaces only accountNo; the Call is returned
        // without being executed.
        return Api.instance.service.getActivityList(
            RequestData(req.copy(
                accountNo = userId
            ))
        )
    }

    /**
     * Sends the join request on the IO dispatcher, posts the result to [result]
     * and then hands it to [cb] on the main thread.
     */
    fun sign(desc: String, id: Int, cb: ((ApiResult) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // execute() blocks the thread, which is why this runs on IO; a null body is still
                // handed to the builder as this.
                val result =
                    Api.instance.service.applyJoinOrgan(
                        RequestData(
                            Params4ApplyJoinOrgan(
                                desc,
                                id,
                                GlobalUtil.getUserId().toLongOrNull()
                            )
                        )
                    ).execute()
                        ?.body()
                        .run { ApiResult.builder.build<ApplyJoinResult>(this) }
                // postValue is required here because this coroutine is off the main thread.
                mutableResult.postValue(result)
                // The callback runs on the main thread so it can touch UI.
                withContext(Dispatchers.Main) {
                    cb?.invoke(result)
                }
            } catch (e: Exception) {
                Logger.error("网络请求 Exception :" + e.message)
                // Here the callback is never invoked; observers get code -1 with the message, or
                // "null" when the exception has none.
                mutableResult.postValue(ErrorResult(-1, "${e.message}"))
            }
        }
    }
}
