/*
 * Builds and runs one HTTP call on the calling thread. Callers set params, headers, a JSON body,
 * the converter and cache options. execute then builds an OkHttp Request tagged with the target
 * KType, consults the file cache according to cacheMode, calls GNetConfig.okHttpClient, and hands
 * the response to the converter. Cache entries are plain text files under the app's cache
 * directory, so a body survives the round trip only as text. All settings must be made before
 * execute, which reads them once.
 */
package com.eldero.android.platform.network.request

import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.cache.CacheMode
import com.eldero.android.platform.network.converter.GNetConverter
import com.eldero.android.platform.network.exception.ConvertException
import com.eldero.android.platform.network.exception.NetException
import com.eldero.android.platform.network.extension.KTypeTag
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.reflect.KType
import kotlin.reflect.javaType
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * One request: a path (relative to GNetConfig.host unless it has a scheme), its parameters (query
 * for GET, form or JSON body for POST), headers, converter and cache use.
 */
class GNetRequest(private val method: String, private val path: String) {
    /**
     * Insertion order is kept, so query strings and form bodies list parameters in the order they
     * were set. Setting a name twice replaces its value in place.
     */
    private val params = LinkedHashMap<String, Any?>()
    private val headers = LinkedHashMap<String, String>()
    private var json: String? = null
    /**
     * Captured when the request is created, so changing GNetConfig.converter afterwards does not
     * affect this request.
     */
    private var converter: GNetConverter = GNetConfig.converter
    var cacheMode: CacheMode = CacheMode.NONE
    var cacheKey: String? = null
    /**
     * Long.MAX_VALUE means a cached file never expires.
     */
    private var cacheValidMillis = Long.MAX_VALUE

    fun param(name: String, value: Any?) {
        params[name] = value
    }

    /** A JSON body instead of form fields (POST). */
    fun json(body: String) {
        json = body
    }

    fun addHeader(name: String, value: String) {
        headers[name] = value
    }

    fun setConverter(converter: GNetConverter) {
        this.converter = converter
    }

    /**
     * Example: setCacheValidTime(5, TimeUnit.MINUTES) stores 300000, and cached then ignores any
     * file older than that.
     */
    fun setCacheValidTime(duration: Long, unit: TimeUnit) {
        cacheValidMillis = unit.toMillis(duration)
    }

    /**
     * A path with an http or https scheme is used as is. Otherwise it is appended to the host with
     * no slash added, so either the host must end with a slash or the path must start with one.
     */
    private fun url(): String =
        if (path.startsWith("http://") || path.startsWith("https://")) path else GNetConfig.host + path

    fun build(type: KType): Request {
        // The KTypeTag goes into the request's tags so the converter can recover the full Kotlin
        // type, generics included.
        val builder = Request.Builder().tag(KTypeTag::class.java, KTypeTag(type))
        headers.forEach { (k, v) -> builder.header(k, v) }
        // Any method other than exactly GET is sent with post(), so the method string matters only
        // for this comparison.
        if (method == "GET") {
            val url = url().toHttpUrl().newBuilder()
            // Null values are skipped rather than sent as empty strings; other values go through
            // toString.
            params.forEach { (k, v) -> if (v != null) url.addQueryParameter(k, v.toString()) }
            builder.url(url.build()).get()
        } else {
            builder.url(url())
            // A body set with json() takes precedence, and the form params are then not sent. An
            // empty params map still yields an empty form body.
            val body = json?.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                ?: FormBody.Builder().apply {
                    params.forEach { (k, v) -> if (v != null) add(k, v.toString()) }
                }.build()
            builder.post(body)
        }
        return builder.build()
    }

    private fun cacheFile(request: Request): File? {
        // Returns null until GNetConfig has a context, and with no cache file every cache mode
        // acts as a miss.
        val dir = GNetConfig.app?.cacheDir ?: return null
        // Without a cacheKey, the key is the URL plus the params map's text, so two POSTs that
        // differ only in params get separate files. The JSON body is not part of the key.
        val key = cacheKey ?: (request.url.toString() + params.toString())
        // The file name is the key's 32-bit hash written as unsigned hex, so keys whose hashes
        // collide share one file.
        return File(File(dir, "gnet"), key.hashCode().toUInt().toString(16))
    }

    private fun cached(request: Request): Response? {
        val file = cacheFile(request)?.takeIf { it.isFile } ?: return null
        // Age is measured from the file's modification time, which is when store last wrote it.
        if (System.currentTimeMillis() - file.lastModified() > cacheValidMillis) return null
        // Builds a synthetic 200 response for the converter. Its body has no content type and its
        // message is "cache".
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("cache")
            .body(file.readText().toResponseBody()).build()
    }

    private fun store(request: Request, response: Response): Response {
        // Reading the body consumes the network stream, so the text is rewrapped in a new body
        // with the original content type for the converter to read again.
        val text = response.body?.string() ?: ""
        cacheFile(request)?.let {
            it.parentFile?.mkdirs()
            it.writeText(text)
        }
        return response.newBuilder().body(text.toResponseBody(response.body?.contentType())).build()
    }

    /** Runs the request on the calling thread and converts the answer to [type]. */
    @OptIn(ExperimentalStdlibApi::class)
    fun <T : Any> execute(type: KType): T {
        val request = build(type)
        // READ fails at once with NetException when no fresh file exists. READ_THEN_REQUEST falls
        // through to the network on a miss.
        var response: Response? = when (cacheMode) {
            CacheMode.READ -> cached(request) ?: throw NetException(request, "No cache")
            CacheMode.READ_THEN_REQUEST -> cached(request)
            else -> null
        }
        if (response == null) {
            response = try {
                GNetConfig.okHttpClient.newCall(request).execute().let {
                    // Every mode except NONE stores successful answers; non-2xx responses are
                    // never written to the cache.
                    if (cacheMode != CacheMode.NONE && it.isSuccessful) store(request, it) else it
                }
            } catch (e: java.io.IOException) {
                // Only an IOException triggers the fallback, and a missing or expired file
                // rethrows the original network error. An HTTP error status arrives as a response
                // rather than an exception, so it goes to the converter.
                if (cacheMode == CacheMode.REQUEST_THEN_READ) cached(request) ?: throw e else throw e
            }
        }
        // use closes the response after conversion, so the converter must read the body fully
        // inside onConvert.
        val result = response!!.use { converter.onConvert<T>(type.javaType, it) }
        // A converter that answers null becomes a ConvertException, so execute never returns null.
        return result ?: throw ConvertException(response, "Converter returned null")
    }
}
