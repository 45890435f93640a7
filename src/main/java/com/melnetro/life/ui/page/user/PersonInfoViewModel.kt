/*
 * Holds a user's profile and photos and talks to the server for them: createCall builds the
 * user-details request for the SimpleViewModel base, deletePhotos removes photos, and getPhotos
 * fetches the photo list. Both photo calls run blocking Retrofit requests on the IO dispatcher and
 * report back through postValue, so observers get results on the main thread. Deletion outcomes go
 * to deleteResult, while fetched photos go to a single-shot event read through getPhotosLiveEvent.
 */
package com.melnetro.life.ui.page.user

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melnetro.life.GlobalUtil
import com.melnetro.life.model.UserInfoVo
import com.melnetro.life.mvvm.SimpleViewModel
import com.melnetro.life.mvvm.SingleLiveEvent
import com.melnetro.life.utils.SpDataStore
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.Params4DeletePhotos
import com.melnetro.netmodule.net.model.Params4UserId
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ResponseItemData
import java.io.IOException
import retrofit2.Call
import unnamed.ApiResult
import unnamed.AppDispatchers
import unnamed.CoroutineLauncher
import unnamed.ErrorResult
import unnamed.Logger
import unnamed.PrefKeys
import unnamed.ToastUtil2

class PersonInfoViewModel(application: Application) : SimpleViewModel<UserInfoVo>(application) {
    /**
     * A single-shot event that getPhotos posts to, exposed only as read-only LiveData.
     */
    private val photosEvent: SingleLiveEvent<ApiResult> = SingleLiveEvent()
    private val photosEventLive: LiveData<ApiResult> = photosEvent

    override fun createCall(id: String): Call<ResponseItemData<UserInfoVo>> {
        // Falls back to the stored user id when none is given
        val userId = (when {
            id.isEmpty() -> SpDataStore.getSync(PrefKeys.userIdKey(), "")
            else -> id
        })
        // toLongOrNull sends a null id when the chosen id isn't numeric, e.g. an empty stored id.
        return Api.service.getUserDetails(
            RequestData(
                Params4UserId(
                    userId.toLongOrNull()
                )
            )
        )
    }

    /**
     * Receives every deletePhotos outcome, including exceptions wrapped as ErrorResult with code
     * -1.
     */
    private val deleteResult: MutableLiveData<ApiResult> = MutableLiveData()
    private val deleteResultLive: LiveData<ApiResult> = deleteResult

    fun deletePhotos(photos: List<String>, cb: (thumbs: List<String>) -> Unit) {
        // execute() below blocks, so the request must stay off the main thread.
        CoroutineLauncher.launch(viewModelScope, AppDispatchers.io()) {
            val token = SpDataStore.getSync(PrefKeys.tokenKey(), "")
            val answer = Api.service.deletePhotos(
                RequestData(
                    Params4DeletePhotos(token, photos)
                )
            )
            try {
                val res = answer.execute()
                val responseData = ApiResult.from(res?.body())
                // An ErrorResult shows its message as a toast on the main thread; any other result
                // calls cb with the same photo list, still on the IO thread, before the result is
                // posted.
                when (responseData) {
                    is ErrorResult -> {
                        CoroutineLauncher.withContext(AppDispatchers.main()) {
                            (getApplication<Application>() as? Application)?.let {
                                ToastUtil2.showToast(it, responseData.message)
                            }
                        }
                    }

                    else -> cb.invoke(photos)
                }
                deleteResult.postValue(responseData)
            } catch (e: Exception) {
                Logger.error("网络请求 Exception :" + e.message)
                // Only network failures, an IOException or a class named GaiException, get a
                // toast; other exceptions are just logged and posted.
                if (e.javaClass.simpleName == "GaiException" || e is IOException) {
                    CoroutineLauncher.withContext(AppDispatchers.main()) {
                        (getApplication<Application>() as? Application)?.let {
                            ToastUtil2.showToast(it, "网络异常，请稍后重试！")
                        }
                    }
                }
                // A null message becomes the text "null" here.
                deleteResult.postValue(ErrorResult(-1, e.message.toString()))
            }
        }
    }

    fun getPhotosLiveEvent(): LiveData<ApiResult> {
        return photosEventLive
    }

    fun getPhotos(uId: String?) {
        CoroutineLauncher.launch(viewModelScope, AppDispatchers.io()) {
            // A null uId falls back to GlobalUtil.getUserId(). An unparseable id becomes 0.
            val userId = (uId ?: GlobalUtil.getUserId()).toLongOrNull() ?: 0L
            val answer = Api.service.getPhotoImgs(
                RequestData(Params4UserId(userId))
            )
            try {
                val res = answer.execute()
                val responseData = ApiResult.from(res?.body())
                // Failures from the server arrive here as whatever ApiResult.from builds; only
                // thrown exceptions take the catch branch.
                photosEvent.postValue(responseData)
            } catch (e: Exception) {
                Logger.error("网络请求 Exception :" + e.message)
                photosEvent.postValue(ErrorResult(-1, e.message.toString()))
            }
        }
    }

}
