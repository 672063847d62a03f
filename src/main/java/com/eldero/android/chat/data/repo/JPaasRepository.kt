/*
 * Calls a gateway in two steps: it first requests a sign for a request's parameters, then sends
 * the same parameters plus that sign to the gateway and returns the gateway's data string.
 * requestJPaas is the only public entry point for this flow. It builds one timestamp and passes it
 * to both private request helpers, and it calls the gateway only when a non-empty sign came back.
 * Any failure yields an empty string, after a debug log and a Bugly exception report.
 * addNecessaryProperty is separate: it fills common fields into a caller's JSON body.
 */
package com.eldero.android.chat.data.repo

import com.google.gson.JsonObject

import com.eldero.android.base.BaseConfig
import com.eldero.android.chat.extension.netCoroutineScope
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.cache.CacheMode
import com.eldero.android.platform.network.requestPost
import com.eldero.android.product.appproject.data.bean.response.jpaas.CreateSignResponse
import com.eldero.android.product.appproject.data.bean.response.jpaas.GatewayResponse
import com.tencent.bugly.crashreport.CrashReport

import java.util.concurrent.TimeUnit

object JPaasRepository {
    // jpaas规范日志TAG
    private const val TAG = "JPaasRequest"

    /**
     * Path appended to the caller's base URL to form the sign endpoint.
     */
    private const val CREATE_SIGN_API = "createsign.do"

    private const val GATEWAY_API = "gateway.do"

    // jpaas规范相关常量
    private const val CHARSET = "UTF-8"
    /**
     * This is the protocol "version" form parameter; it differs from the app version name that
     * addNecessaryProperty puts into the JSON body.
     */
    private const val VERSION = "1.0"
    private const val ORIGIN = "1"

    private suspend fun requestCreateSign(jPaasUrl: String = "", appId: String, interfaceId: String, bizContent: String,
                                          timestamp: String, cacheMode: CacheMode, cacheKey: String): String {
        val response =
            netCoroutineScope {
                // An empty jPaasUrl falls back to the bare relative path.
                val url = if (jPaasUrl.isEmpty()) CREATE_SIGN_API else jPaasUrl
                requestPost<CreateSignResponse>(url) {
                    //MobileSDK网关验签接口所需Jpaas规范参数
                    param("app_id", appId)
                    param("interface_id", interfaceId)
                    param("version", VERSION)
                    param("biz_content", bizContent)
                    param("charset", CHARSET)
                    param("timestamp", timestamp)
                    param("origin", ORIGIN)

                    // 设置缓存读取策略
                    this.cacheMode = cacheMode
                    // 设置缓存Key
                    this.cacheKey = cacheKey
                    // 设置缓存有效期为30天
                    setCacheValidTime(30, TimeUnit.DAYS)
                }.await()
            }

        return if (response != null) {
            val data = response.data
            // The safe call plus "== true" treats a null sign the same as an empty one, so neither
            // is ever returned as a sign.
            if (data != null && data.sign?.isNotEmpty() == true) {
                data.sign
            } else {
                // A response that arrived but has no usable sign is reported with the server
                // message, and "" tells requestJPaas to stop.
                requestCreateSignFail(appId, interfaceId, bizContent, response.message ?: "")
                ""
            }
        } else {
            requestCreateSignFail(appId, interfaceId, bizContent)
            ""
        }
    }

    /**
     * Logs only a short message locally; the full appId, interfaceId and bizContent go only into
     * the Bugly report.
     */
    private fun requestCreateSignFail(appId: String, interfaceId: String, bizContent: String, msg: String = "") {
        val logInfo = "获取网关验签失败，appId=$appId" +
                "，interfaceId=$interfaceId" +
                "，bizContent=$bizContent" +
                ", msg=$msg"
        LogDog.d("获取网关验签失败", TAG)
        CrashReport.postCatchedException(Throwable(logInfo))
    }

    private suspend fun requestGateway(jPaasUrl: String = "", appId: String, interfaceId: String, bizContent: String,
                                       sign: String, timestamp: String, cacheMode: CacheMode, cacheKey: String): String {
        val response =
            netCoroutineScope {
                val url = if (jPaasUrl.isEmpty()) GATEWAY_API else jPaasUrl
                requestPost<GatewayResponse>(url) {
                    //MobileSDK网关接口所需Jpaas规范参数
                    param("app_id", appId)
                    param("interface_id", interfaceId)
                    param("version", VERSION)
                    param("biz_content", bizContent)
                    param("charset", CHARSET)
                    param("timestamp", timestamp)
                    param("origin", ORIGIN)
                    param("sign", sign)

                    // 设置缓存读取策略
                    this.cacheMode = cacheMode
                    // 设置缓存Key
                    this.cacheKey = cacheKey
                    // 设置缓存有效期为30天
                    setCacheValidTime(30, TimeUnit.DAYS)
                }.await()
            }

        return if (response != null) {
            // Returns the raw data string unparsed; a null data field is treated as failure and
            // becomes "".
            if (response.data != null) {
                response.data
            } else {
                requestGatewayFail(appId, interfaceId, bizContent, response.msg ?: "")
                ""
            }
        } else {
            requestGatewayFail(appId, interfaceId, bizContent)
            ""
        }
    }

    private fun requestGatewayFail(appId: String, interfaceId: String, bizContent: String, msg: String = "") {
        val logInfo = "请求网关接口失败，appId=$appId" +
                "，interfaceId=$interfaceId" +
                "，bizContent=$bizContent" +
                "，msg=$msg"
        LogDog.d("请求网关接口失败", TAG)
        CrashReport.postCatchedException(Throwable(logInfo))
    }

    /**
     * MobileSDK必要公共参数
     */
    fun addNecessaryProperty(params: JsonObject) {
        // addProperty replaces an existing key, so these values overwrite any the caller already
        // set.
        params.addProperty("mobileId", BaseConfig.MOBILEID)
        params.addProperty("siteid", BaseConfig.SITEID)
        // Both the lowercase and camel-case site keys get the same SITEID value.
        params.addProperty("siteId", BaseConfig.SITEID)
        params.addProperty("clienttype", "3")
        params.addProperty("version", BaseConfig.VERSION_NAME)
    }

    /**
     * MobileSDK 网关接入
     * 1、调用获取网关验签（createsign.do）接口。
     * 2、请求中拼接参数（网关中获得的sign）调用网关接口。
     */
    suspend fun requestJPaas(appId: String, interfaceId: String, bizContent: String,
                             cacheMode: CacheMode = CacheMode.WRITE, cacheKey: String = "$appId-$interfaceId-$bizContent",
                             jpaasUrl: String = ""): String {
        // One timestamp is shared by both steps, so the gateway call sends the same timestamp that
        // the sign request carried.
        val timestamp = System.currentTimeMillis().toString()

        // Plain concatenation: with the default empty jpaasUrl the result is just "createsign.do".
        val createSignUrl = jpaasUrl + CREATE_SIGN_API
        // Prefixes keep the two cached responses apart: appId "a", interfaceId "b", bizContent
        // "{}" gives keys "createsign-a-b-{}" and "gateway-a-b-{}".
        val createSignCacheKey = "createsign-$cacheKey"
        //第一步：使用网关验签接口获取网关验签
        val signData = requestCreateSign(createSignUrl, appId, interfaceId, bizContent, timestamp,
            cacheMode, createSignCacheKey)
        // An empty sign means step one failed and was already reported, so the gateway is not
        // called.
        if (signData.isNotEmpty()) {
            //第二步：调用网关接口并传入网关验签
            val gatewayUrl = jpaasUrl + GATEWAY_API
            val gatewayCacheKey = "gateway-$cacheKey"
            return requestGateway(gatewayUrl, appId, interfaceId, bizContent, signData, timestamp,
                cacheMode, gatewayCacheKey)
        }

        return ""
    }
}
