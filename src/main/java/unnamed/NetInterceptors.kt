package unnamed

import com.melnetro.life.GlobalUtil
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the headers every backend call carries: JSON replies, and the stored login token once signed in. */
class DefaultInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder().header("Accept", "application/json")
        val token = GlobalUtil.getToken()
        if (token.isNotEmpty()) builder.header("token", token)
        return chain.proceed(builder.build())
    }
}

/** Adds the client's platform (1 = Android) as a query parameter; the body is left as it is. */
class ParamInterceptor(private val platform: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().setQueryParameter("platform", platform.toString()).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
