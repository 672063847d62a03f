/*
 * Hands out Retrofit instances and API service proxies from one lazily built manager. Every
 * createRetrofit call, including each one made by getService, builds a new OkHttpClient with
 * FHttpConfig's timeouts in seconds, its retry flag and a logging interceptor, then binds it to
 * FHttpConfig.baseUrl.
 */
package com.eldero.android.jmeeting.http.manager

import android.util.Log
import com.eldero.android.jmeeting.http.config.FHttpConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * 单例 Retrofit 管理器
 * 仅仅生成 Retrofit 实例
 */
class RetrofitManager private constructor() {


    companion object {

        /**
         * SYNCHRONIZED mode makes threads that first read instance at the same moment all receive
         * one single manager.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RetrofitManager() }
    }

    /**构建okhttp
     * */
    private fun buildOkHttp(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(FHttpConfig.connectTimeout, TimeUnit.SECONDS)
            writeTimeout(FHttpConfig.writeTimeout, TimeUnit.SECONDS)
            readTimeout(FHttpConfig.readTimeout, TimeUnit.SECONDS)
            retryOnConnectionFailure(FHttpConfig.retryOnConnectionFailure)
            addInterceptor(createLogInterceptor())//添加日志拦截器
        }
            .build()
    }

    /** 创建一个日志拦截器
     * */
    private fun createLogInterceptor(): HttpLoggingInterceptor {
        // BODY level writes request and response lines, headers and full bodies to Logcat at info
        // level under the tag jim.
        return HttpLoggingInterceptor { message -> Log.i("jim", message) }.apply { level = HttpLoggingInterceptor.Level.BODY }
    }

    /** 创建一个基础 Retrofit 对象
     * */
    fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(buildOkHttp())
            .baseUrl(FHttpConfig.baseUrl)
            .build()

    }

    /** 创建对应的 API 接口请求服务
     */
    inline fun <reified T> getService(): T {
        val retrofit = createRetrofit()
        return retrofit.create(T::class.java)
    }

}
