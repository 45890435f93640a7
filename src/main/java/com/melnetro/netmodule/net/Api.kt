/*
 * Builds one shared Retrofit TasteApi on an OkHttp client that retries failed connections, sets
 * fixed connect, read and write timeouts, chains logging and two other interceptors, and bypasses
 * any proxy. baseUrl is re-read on each access, but the lazy service captures it on first use
 * only, so setting backend.url after that has no effect on it. instance and getService hand back
 * the companion and that same service.
 */
package com.melnetro.netmodule.net

import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.DefaultInterceptor
import unnamed.ParamInterceptor
import unnamed.TasteApi

class Api { companion object {

    /** The backend address; the system property backend.url points Api and UploadApi elsewhere. */
    val baseUrl: String get() = System.getProperty("backend.url", "https://interface.backend.example")

    /**
     * Returns the companion object itself, not a new Api.
     */
    val instance get() = this

    fun getService(): TasteApi = service

    /**
     * Without this JvmName the property getter would compile to getService() and clash with the
     * function above; Java callers see service() instead.
     */
    @get:JvmName("service") val service: TasteApi by lazy {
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
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(TasteApi::class.java)
    }

} }
