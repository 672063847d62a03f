/*
 * Process-wide configuration singleton. init stores the application context, the debug flag and
 * screen adaptation settings: whether adaptation is on, the orientation, and the design width and
 * height as strings. debug() logs only while the flag is set, and it is true until init sets it.
 * Reading app before init throws, because it is lateinit.
 */
package com.eldero.android.platform.architecture

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

@SuppressLint("StaticFieldLeak")
object ArchitectureConfig {

    private const val TAG = "Architecture"

    lateinit var app: Context

    internal var openAdapt: Boolean = false

    internal var adaptOrientation: String = "portrait"

    internal var designWidth: String = "750"

    internal var designHeight: String = "1624"

    internal var debug: Boolean = true

    fun init(
        context: Context,
        debug: Boolean,
        openAdapt: Boolean = false,
        adaptOrientation: String = "portrait",
        designWidth: String = "750",
        designHeight: String = "1624"
    ) {
        // The application context is stored rather than the given context, so the singleton does
        // not keep an Activity alive.
        this.app = context.applicationContext
        this.debug = debug
        this.openAdapt = openAdapt
        this.adaptOrientation = adaptOrientation
        this.designWidth = designWidth
        this.designHeight = designHeight
    }

    internal fun debug(message: Any) {
        if (debug) {
            val detail = if (message is Throwable) {
                message.stackTraceToString()
            } else {
                // Append the caller's source position
                val line = Throwable().stackTrace.getOrNull(1)?.let {
                    " (${it.fileName}:${it.lineNumber})"
                }.orEmpty()
                "$message$line"
            }
            Log.d(TAG, detail)
        }
    }
}
