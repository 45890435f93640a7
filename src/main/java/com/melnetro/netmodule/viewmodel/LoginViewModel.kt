/*
 * A view model that runs the code request, sign-in, wxLogin and logout calls and exposes their
 * outcomes as LiveData for observers. Each public method launches a coroutine in viewModelScope on
 * the IO dispatcher, calls the repository or a callback, and publishes the outcome with postValue.
 * Toasts and toBindTel are moved onto the main dispatcher through nested launches. Saving login
 * info is left to the caller's suspend callback, which runs after the result has been posted.
 */
package com.melnetro.netmodule.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson as JsonConverter
import com.google.gson.JsonElement
import com.google.gson.JsonObject as LoginPayload
import com.melnetro.netmodule.net.model.UserLoginInfo
import unnamed.ApiResult
import unnamed.AppDispatchers
import unnamed.CoroutineLauncher
import unnamed.ErrorResult
import unnamed.LoginRepository
import unnamed.LoginRepositoryImpl
import unnamed.Logger
import unnamed.SuccessResult
import unnamed.ToastUtil

class LoginViewModel(application: Application): AndroidViewModel(application) {

    private val repository: LoginRepository = LoginRepositoryImpl()

    private val mutableCodeResult = MutableLiveData<Pair<ApiResult, String>>() // its type is Pair<ApiResult, mobile>
    val codeResult: LiveData<Pair<ApiResult, String>> = mutableCodeResult

    private val mutableLoginResult = MutableLiveData<ApiResult>()
    val loginResult:LiveData<ApiResult> = mutableLoginResult

    private val mutableLogoutState = MutableLiveData<Boolean>()
    val logoutState: LiveData<Boolean> = mutableLogoutState

    fun getCode(mobile: String) {
        CoroutineLauncher.launch(viewModelScope,  AppDispatchers.io()) {
            val result = repository.sendCode(mobile)
            // An error shows a toast on the main dispatcher, but the result is still posted below,
            // so observers receive failures too.
            if (result is ErrorResult) CoroutineLauncher.launch( this, AppDispatchers.main()) {
                ToastUtil.show(getApplication(), result.message())
            }
            // The mobile number travels with the result, so the observer knows which number the
            // code was sent to.
            mutableCodeResult.postValue(result to mobile)
        }
    }

    fun logout( onLogout: suspend () -> Unit ) {
        CoroutineLauncher.launch(viewModelScope,  AppDispatchers.io()) {
            onLogout()
            // This is posted only after onLogout has finished.
            mutableLogoutState.postValue( true)
        }
    }

    fun signIn( mobile: String, code: String, extra: String?, onSave: suspend (UserLoginInfo) -> Unit ) {
        CoroutineLauncher.launch(viewModelScope,  AppDispatchers.io()) {
            val result = repository.login( mobile, code, extra)
            // The result is posted before conversion, so observers can react before onSave
            // completes.
            mutableLoginResult.postValue(result)
            // Only a SuccessResult with non-null data is mapped to UserLoginInfo by Gson and
            // passed to onSave.
            if (result.isSuccess()) (result as? SuccessResult<JsonElement>)?.data()?.let {
                val loginInfo = JsonConverter().fromJson(it, UserLoginInfo::class.java)
                onSave( loginInfo )
            }
        }
    }

    fun wxLogin( token: String, extra: String?, onSave: suspend (UserLoginInfo) -> Unit, toBindTel: (String) -> Unit ) {
        CoroutineLauncher.launch(viewModelScope, AppDispatchers.io()) {
            val result = repository.wxLogin( token, extra)
            mutableLoginResult.postValue(result)
            // A failure, or data that is not a JSON object, leads to the toast and skips both
            // callbacks.
            val data = (result as? SuccessResult<*>)?.data() as? LoginPayload
            if (data == null) {
                CoroutineLauncher.launch(this, AppDispatchers.main()) {
                    ToastUtil.show(getApplication(), result.message())
                }
                return@launch
            }
            // If the key is missing, the value is null and the when falls to the else branch.
            val isBindPhone = data.get("isBindPhone")?.asBoolean
            Logger.log("wxLogin isBindPhone:$isBindPhone")
            when (isBindPhone) {
                // When this is false, the whole payload is parsed as UserLoginInfo and saved.
                false -> {
                    val loginInfo = JsonConverter().fromJson(data, UserLoginInfo::class.java)
                    onSave(loginInfo)
                }
                // When this is true, the payload's unionId is passed to toBindTel on the main
                // dispatcher instead of saving a login.
                true -> CoroutineLauncher.launch(this, AppDispatchers.main()) {
                    val unionId = data.get("unionId").asString
                    toBindTel(unionId)
                }
                else -> CoroutineLauncher.launch( this, AppDispatchers.main()) {
                    ToastUtil.show(getApplication(), "服务器返回数据异常")
                }
            }
        }
    }
}
