/*
 * Lazily builds the UploadService with the same OkHttp settings as Api but on its own client
 * instance, so it keeps its own connection pool and interceptor objects. Only the base address is
 * shared, read from Api.baseUrl at the moment service is first touched; later changes to
 * backend.url are not seen here.
 */
package com.melnetro.netmodule.net.file

import com.melnetro.netmodule.net.Api
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.DefaultInterceptor
import unnamed.ParamInterceptor
import unnamed.UploadService

object UploadApi {
    /**
     * The default lazy mode is synchronized, so concurrent first callers still get one instance.
     */
    val service: UploadService by lazy {

        val okHttpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            //连接超时时间
            .connectTimeout(20L, TimeUnit.SECONDS)
            //连接后 读取服务器响应的超时时间
            .readTimeout(15L, TimeUnit.SECONDS)
            //连接后  向服务器写入数据的超时时间
            .writeTimeout(120L, TimeUnit.SECONDS)
            //添加日志拦截器
            .addInterceptor(HttpLoggingInterceptor())
            .addInterceptor(DefaultInterceptor())
            .addInterceptor(ParamInterceptor(1))
            //禁用代理
            .proxy(Proxy.NO_PROXY)
            .build()

        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Api.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(UploadService::class.java)
    }
}
