/*
 * Every method writes through android.util.Log with the given tag, or with the default tag when
 * none is given.
 */
package com.eldero.android.platform.logdog

import android.util.Log

/**
 * App log: message first, tag second. setDebug(false, ...) silences everything but errors.
 */
object LogDog {
    private const val DEFAULT_TAG = "LogDog"

    /**
     * Volatile, so a change made on one thread is seen by logging on others.
     */
    @Volatile
    private var debug = true
    private var defaultTag = DEFAULT_TAG

    @JvmStatic
    @JvmOverloads
    fun setDebug(debug: Boolean, tag: String = DEFAULT_TAG, showThread: Boolean = false) {
        // The tag given here becomes the default for calls that pass none.
        this.debug = debug
        this.defaultTag = tag
    }

    @JvmStatic
    @JvmOverloads
    fun v(msg: Any?, tag: String? = null) {
        // A null msg is logged as the text null.
        if (debug) Log.v(tag ?: defaultTag, msg.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun d(msg: Any?, tag: String? = null) {
        if (debug) Log.d(tag ?: defaultTag, msg.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun i(msg: Any?, tag: String? = null) {
        if (debug) Log.i(tag ?: defaultTag, msg.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun w(msg: Any?, tag: String? = null) {
        if (debug) Log.w(tag ?: defaultTag, msg.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun e(msg: Any?, tag: String? = null) {
        // A Throwable is logged with its stack trace; its message falls back to toString when
        // null.
        if (msg is Throwable) {
            Log.e(tag ?: defaultTag, msg.message ?: msg.toString(), msg)
        } else {
            Log.e(tag ?: defaultTag, msg.toString())
        }
    }
}
