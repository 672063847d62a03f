/*
 * Builds a GET call to a fixed url from headers and parameters set through chained setters;
 * execute runs executeGet on the IO dispatcher and wraps the text or any error in an HttpResult.
 */
package com.eldero.android.jmeeting.http.request

import com.eldero.android.jmeeting.http.result.HttpResult

open class GetRequest(private val url: String) : BaseRequest() {
    private val heards: HashMap<String, String> = hashMapOf()
    private val parameters: HashMap<String, Any> = hashMapOf()

    /** 执行get操作
     */
    suspend inline fun <reified T : Any> execute(): HttpResult<T> {

        return executeCoroutine {
            executeGet()
        }
    }

    /**get请求的方法
     * @return 返回string结果集
     * */
    suspend fun executeGet(): String? {
        val service = getService()

        val response = service.get(url, heards, parameters)

        // An unsuccessful status throws HttpException here, so execute returns HttpResult.Error.
        return response.string()
    }


    /**设置请求头
     * */
    fun heard(key: String, value: String): GetRequest {
        // A repeated key replaces its earlier value.
        heards[key] = value
        return this
    }

    /**设置请求参数
     * */
    fun parameter(key: String, value: Any): GetRequest {
        parameters[key] = value
        return this
    }
}
