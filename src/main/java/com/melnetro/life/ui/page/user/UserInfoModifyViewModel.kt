/*
 * Sends a profile update to the backend off the main thread and reports the outcome through a
 * callback and an observable result. Each update call launches a coroutine on the IO dispatcher in
 * the view-model scope. It reads the stored token, builds the request from whichever fields were
 * given, and runs the call synchronously. Success runs onSuccess before publishing, while failures
 * and exceptions show a toast on the UI dispatcher and publish an error result.
 */
package com.melnetro.life.ui.page.user

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.melnetro.life.utils.SpDataStore
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.Params4UpdatePersonInfo
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.UpdateTagVo

import java.io.IOException

import unnamed.ApiResult
import unnamed.AppDispatchers
import unnamed.CoroutineLauncher
import unnamed.ErrorResult
import unnamed.Logger
import unnamed.PrefKeys
import unnamed.SuccessResult
import unnamed.ToastUtil2

class UserInfoModifyViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Written with postValue because it is set from the IO coroutine, and setValue is only allowed
     * on the main thread.
     */
    private var mutableResult = MutableLiveData<ApiResult>()
    val result: LiveData<ApiResult> = mutableResult
    private var mutableError = MutableLiveData<ApiResult>()

    /**
     * Switches to the UI dispatcher before showing the toast, and shows nothing if the application
     * context is null.
     */
    private suspend fun showErrorToast(message: String) {
        CoroutineLauncher.withContext(AppDispatchers.ui()) {
            getApplication<Application>().applicationContext?.let {
                ToastUtil2.show(it, message)
            }
        }
    }
    // 更新用户信息
    fun update(
        age: String? = null,
        birthday: String? = null,
        city: Triple<String, String, String>? = null,
        major: String? = null,
        nickName: String? = null,
        profilePicture: String? = null,
        school: String? = null,
        sex: Int? = null,
        signature: String? = null,
        constellation: String? = null, // 用户星座
        mbti: String? = null, // 用户mbti
        cover: String? = null,
        circleLabels: List<UpdateTagVo> = emptyList(),
        characterIds: List<Int> = emptyList(), // 用户性格
        onSuccess: suspend () -> Unit,
    ) {
        Logger.log("UserInfoModifyViewModel update")
        CoroutineLauncher.launch(viewModelScope, AppDispatchers.io()) {
            try {
                // With no stored token this yields the empty default, and the request is still
                // sent.
                val token = SpDataStore.getSync(PrefKeys.tokenKey(), "")
                // Arguments are positional: the city triple is split with third before birthday
                // and first and second after it. A null city leaves all three fields null.
                val call = Api.instance
                    .getService()
                    .updateUserInfo(
                        RequestData(
                            Params4UpdatePersonInfo(
                                token,
                                age,
                                city?.third,
                                birthday,
                                city?.first,
                                city?.second,
                                major,
                                nickName,
                                profilePicture,
                                school,
                                sex,
                                signature,
                                constellation,
                                mbti,
                                cover,
                                circleLabels,
                                characterIds,
                            )
                        )
                    )
                // A null response or body is still passed to ApiResult.from, which decides the
                // result type.
                val response = ApiResult.from(call.execute()?.body())

                if (response is SuccessResult<*>) {
                    // This still runs on the IO dispatcher, before the result is posted. If it
                    // throws, the catch block posts an error instead.
                    onSuccess()
                } else {
                    showErrorToast("${response.message()}")
                }

                mutableResult.postValue(response)
            } catch (e: Exception) {
                Logger.log("网络请求 Exception :" + e.message + ", cause:  " + e.cause)
                // An IOException, or an exception whose simple class name is GaiException, gets a
                // generic retry message. Any other exception shows its own message, or its string
                // form when the message is null.
                if (e.javaClass.simpleName.equals("GaiException") || e is IOException) {
                        showErrorToast("网络异常，请稍后重试！")
                } else {
                    showErrorToast((e.message ?: e).toString())
                }
                // The error uses code -1. A null exception message becomes the text "null" here.
                mutableResult.postValue(ErrorResult(-1, e.message.toString()))
            }
        }
    }

}
