/*
 * Makes a two-step signed call: the collected parameters are serialized to JSON and sent with the
 * app id, interface id and a timestamp to a sign endpoint, and the sign it returns goes with the
 * same fields to the gateway endpoint. appId and interfaceId must be set before execute, or
 * reading these lateinit fields throws. Results and errors reach the HttpBuilder listener set up
 * by the caller.
 */
package com.eldero.android.jmeeting.http.gateway

import com.google.gson.Gson
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.http.result.HttpBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject

class GatewayRequest {

    private lateinit var appId: String
    private lateinit var interfaceId: String
    /**
     * Public because the public inline execute reads it directly, and private members can't be
     * used there.
     */
    val parameters = HashMap<String, Any>()

    fun appId(appId: String) = apply {
        this.appId = appId
    }

    fun interfaceId(interfaceId: String) = apply {
        this.interfaceId = interfaceId
    }

    fun parameter(key: String, value: Any) = apply {
        this.parameters[key] = value
    }

    /**
     * Requests a signature for the parameters, then sends them to the gateway
     * and hands the response's "data" field to the listener.
     */
    suspend inline fun <reified T : Any> execute(listenerBuilder: HttpBuilder<T>.() -> Unit) {
        val data = HttpBuilder<T>()
        listenerBuilder.invoke(data)
        val mapper = Gson()
        // Built once so that both requests send the same JSON and timestamp.
        val bizContent = mapper.toJson(parameters)
        val timestamp = System.currentTimeMillis()
        // flatMapLatest starts one gateway request for each sign result, cancelling any earlier
        // one still running.
        createsign(bizContent, timestamp)
            .flatMapLatest { signResult ->
                val jsonObject = JSONObject(signResult)
                val dataObject = jsonObject.optJSONObject("data")
                // A missing data object or sign field gives an empty sign, and the gateway is
                // still called.
                val sign = dataObject?.optString("sign", "")
                gateway(bizContent, timestamp, sign ?: "")
            }
            .flowOn(Dispatchers.IO)
            .catch {
                // Only catches upstream failures; an exception thrown inside collect below reaches
                // the caller instead.
                data.onError(it)
            }
            .collect {
                val jsonObject = JSONObject(it)
                // A missing field yields an empty string; for String T it is passed through as is,
                // otherwise Gson parses it into T.
                val data1 = jsonObject.optString("data")
                data.onSuccess(
                    if (T::class == String::class) (data1 ?: "") as T else mapper.fromJson(data1, T::class.java)
                )
            }

    }

    suspend fun createsign(bizContent: String, timestamp: Long) =
        FHttp
            .post("jpaas-jags-server/interface/createsign.do")
            .parameter("biz_content", bizContent)
            .parameter("app_id", appId)
            .parameter("interface_id", interfaceId)
            .parameter("version", "1.0")
            .parameter("charset", "UTF-8")
            .parameter("timestamp", timestamp)
            .parameter("origin", "1")
            .executeFlow<String>()

    /**
     * Sends the same fields as createsign plus the sign.
     */
    suspend fun gateway(bizContent: String, timestamp: Long, sign: String) =
        FHttp
            .post("jpaas-jags-server/interface/gateway.do")
            .parameter("biz_content", bizContent)
            .parameter("app_id", appId)
            .parameter("interface_id", interfaceId)
            .parameter("version", "1.0")
            .parameter("charset", "UTF-8")
            .parameter("timestamp", timestamp)
            .parameter("origin", "1")
            .parameter("sign", sign)
            .executeFlow<String>()
}
