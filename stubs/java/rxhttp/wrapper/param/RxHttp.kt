/*
 * Stand-in for RxHttp (rxhttp.wrapper.param.RxHttp, liujingxing), which no registry serves. Only the
 * members the app calls: a form POST (postForm, add, setAssemblyEnabled, asResponse) sent with OkHttp.
 */
package rxhttp.wrapper.param

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import rxhttp.wrapper.CallFactory

class RxHttp private constructor(private val url: String) {
    private val form = FormBody.Builder()

    fun add(key: String, value: Any?): RxHttp = apply { form.add(key, value?.toString() ?: "") }

    /** The app's common parameters are added by its own callers here, so this only records the flag. */
    fun setAssemblyEnabled(enabled: Boolean): RxHttp = apply { assembly = enabled }

    private var assembly = false

    /** The response body as the requested type; only String is asked for. */
    fun <T> asResponse(): CallFactory<T> = CallFactory {
        client.newCall(Request.Builder().url(url).post(form.build()).build()).execute().use { response ->
            if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
            @Suppress("UNCHECKED_CAST")
            (response.body?.string() ?: "") as T
        }
    }

    companion object {
        /**
         * A default OkHttpClient; RxHttp sends with the client given to its init, so that client's
         * timeouts and interceptors don't apply here.
         */
        private val client = OkHttpClient()

        @JvmStatic
        fun postForm(url: String): RxHttp = RxHttp(url)
    }
}
