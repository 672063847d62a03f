/*
 * Holds process-wide mutable settings that every request reads when it runs. GNetRequest takes the
 * host, client, converter and cache directory from here, and scopes take the error handler and
 * dialog factory from here. initialize should run before the first request, because a request
 * built earlier uses the empty host and a plain client.
 */
package com.eldero.android.platform.network

import android.annotation.SuppressLint
import android.content.Context
import com.eldero.android.platform.network.api.GNetDialogFactory
import com.eldero.android.platform.network.api.GNetErrorHandler
import com.eldero.android.platform.network.converter.GNetConverter
import okhttp3.OkHttpClient

/**
 * The network layer's settings: the host that relative paths go to, the OkHttp client, and the
 * default converter, error handler and loading dialog.
 */
@SuppressLint("StaticFieldLeak")
object GNetConfig {
    var host: String = ""
    var app: Context? = null
    var okHttpClient: OkHttpClient = OkHttpClient()
    var converter: GNetConverter = GNetConverter.PrimaryConverter
    var errorHandler: GNetErrorHandler = GNetErrorHandler.DEFAULT
    var dialogFactory: GNetDialogFactory = GNetDialogFactory.DEFAULT

    @JvmOverloads
    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        // Keeps the application context so the static field does not hold an activity. A null
        // context leaves any earlier one in place.
        if (context != null) app = context.applicationContext ?: context
        // The block runs before build, so setConverter and the other builder extensions called
        // inside it update the defaults above as a side effect.
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}
