package unnamed

import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.Params4GetCode
import com.melnetro.netmodule.net.model.Params4SignIn
import com.melnetro.netmodule.net.model.Params4SignInWxAuto
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ResponseItemData
import retrofit2.Call

interface LoginRepository {
    fun sendCode(mobile: String): ApiResult

    /** extra: the WeChat unionId to bind to this mobile, or null. */
    fun login(mobile: String, code: String, extra: String?): ApiResult

    /** token: the WeChat access token; extra: the openId. */
    fun wxLogin(token: String, extra: String?): ApiResult
}

class LoginRepositoryImpl : LoginRepository {
    override fun sendCode(mobile: String) =
        call(Api.service.sendMsgCode(RequestData(Params4GetCode(mobile))))

    override fun login(mobile: String, code: String, extra: String?) =
        call(Api.service.registerOrLogin(RequestData(Params4SignIn(mobile, code, extra))))

    override fun wxLogin(token: String, extra: String?) =
        call(Api.service.loginWithWx(RequestData(Params4SignInWxAuto(openId = extra, token = token))))

    /** Blocks for the reply; a failed call becomes ErrorResult(-1, its message). */
    private fun <T> call(call: Call<ResponseItemData<T>>): ApiResult = try {
        ApiResult.builder.build(call.execute().body())
    } catch (e: Exception) {
        Logger.log("网络请求 Exception :${e.message}")
        ErrorResult(-1, "${e.message}")
    }
}
