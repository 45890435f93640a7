/*
 * Supplies the club-detail request to the SimpleViewModel base and follows or unfollows a club on
 * its own. focusClub runs a blocking request on the IO dispatcher and posts the outcome to result.
 * On success the payload is replaced with a Boolean, an API failure is passed on as parsed, and an
 * exception becomes an ErrorResult with code -1.
 */
package com.melnetro.life.ui.page.club

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melnetro.life.GlobalUtil
import com.melnetro.life.mvvm.SimpleViewModel
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.ClubDetail
import com.melnetro.netmodule.net.model.Params4ClubDetail
import com.melnetro.netmodule.net.model.Params4FocusClub
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ResponseItemData
import kotlinx.coroutines.launch
import retrofit2.Call
import unnamed.ApiResult
import unnamed.AppDispatchers
import unnamed.ErrorResult
import unnamed.Logger
import unnamed.SuccessResult

class ClubViewModel(application: Application) : SimpleViewModel<ClubDetail>(application) {
    private var mutableData = MutableLiveData<ApiResult>()
    val result: LiveData<ApiResult> = mutableData

    /**
     * An id that does not parse as a Long, or a user id that does not parse, falls back to 0, so a
     * bad id still sends a request instead of throwing.
     */
    override fun createCall(id: String): Call<ResponseItemData<ClubDetail>> {
        return Api.instance.service.getClubDetail(
            RequestData(
                Params4ClubDetail(
                    communityId = id.toLongOrNull() ?: 0,
                    userId = GlobalUtil.getUserId().toLongOrNull() ?: 0
                )
            )
        )
    }

    fun focusClub(communityId: Long, attentionStatus: Int) {
        viewModelScope.launch(AppDispatchers.io()) {
            try {
                val call =
                    Api.instance.service.attentionClub(
                        RequestData(
                            Params4FocusClub(
                                communityId = communityId,
                                attentionStatus = attentionStatus,
                                userId = GlobalUtil.getUserId().toLongOrNull() ?: 0
                            )
                        )
                    )
                // execute() blocks the thread, which is why the whole block is launched on the IO
                // dispatcher.
                val response = call.execute()
                val result = ApiResult.from(response?.body())
                if (result is SuccessResult<*>) {
                    // The posted flag is true only when attentionStatus is 0: passing 0 posts
                    // SuccessResult(true, ""), and passing 1 posts false. The server's body is
                    // dropped.
                    mutableData.postValue(SuccessResult(attentionStatus == 0, ""))
                } else {
                    mutableData.postValue(result)
                }
            } catch (e: Exception) {
                Logger.error("网络请求 Exception :" + e.message)
                mutableData.postValue(ErrorResult(-1, e.message.toString()))
            }
        }
    }
}
