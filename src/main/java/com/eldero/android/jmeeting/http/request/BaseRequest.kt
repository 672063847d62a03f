package com.eldero.android.jmeeting.http.request

import com.google.gson.Gson
import com.eldero.android.jmeeting.http.api.ApiService
import com.eldero.android.jmeeting.http.manager.RetrofitManager
import com.eldero.android.jmeeting.http.result.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

open class BaseRequest {

    val gson: Gson by lazy { Gson() }

    /** 获取对应的Service接口
     * @return 获取对应的Service接口对象
     */
    internal fun getService(): ApiService {
        return RetrofitManager.instance.createRetrofit().create(ApiService::class.java)
    }


    /** 执行对应的协程方法
     * @param block 接口执行的代码
     * @return 请求结果，失败时为 HttpResult.Error
     */
    suspend inline fun <reified T : Any> executeCoroutine(crossinline block: suspend () -> String?): HttpResult<T> {
        // Runs on IO; any Throwable from the request or from parsing is returned as
        // HttpResult.Error instead of thrown.
        return withContext(Dispatchers.IO) {
            try {
                decode<T> { block() }
            } catch (e: Throwable) {
                HttpResult.Error(e)
            }
        }
    }

    /**以流的形式返回监听对象
     * */
    suspend inline fun <reified T> executeByFlow(crossinline block: suspend () -> String?): Flow<T> {
        return flow {
            // 字符串类型直接发送，其余类型先用 Gson 解析
            if (T::class.java == String::class.java) {
                // Strings skip parsing, so a null body is emitted as null.
                emit(block() as T)
            } else {
                // Exceptions here are not caught and reach the collector.
                emit(gson.fromJson(block(), T::class.java))
            }
        }

    }


    /** 将返回的字符串转化为对应的实体
     * @param block
     * @return entity 返回业务数据实体类
     */

    inline fun <reified T : Any> decode(block: () -> String?): HttpResult<T> {
        return try {
            if (T::class.java == String::class.java) {
                HttpResult.Success(block() as T)
            } else {
                // Gson returns null for a null string, so a missing body still gives Success with
                // null data.
                HttpResult.Success(gson.fromJson(block(), T::class.java))
            }
        } catch (e: Throwable) {
            HttpResult.Error(e)
        }
    }


    /** 获取 ResponseBody 的字符串内容
     * @return 网络请求正文，为空时返回 null；错误状态码时抛出 HttpException
     */
    internal fun Response<ResponseBody>.string(): String? {
        // An error status has no body() and is thrown, so callers report it as an error; string()
        // consumes the body, so it can be read only once.
        if (!isSuccessful) throw HttpException(this)
        return body()?.string()
    }


}
