/*
 * Process-wide holder for the application context, the toast factory and the last toast shown;
 * initialize must set context before any toast helper runs, because they read the lateinit context
 * directly.
 */
package com.eldero.android.platform.tiptools

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.widget.Toast
import com.eldero.android.platform.tiptools.toast.ToastFactory

@SuppressLint("StaticFieldLeak")
object TipToolsConfig {

    internal var toast: Toast? = null
    internal lateinit var context: Context

    @JvmField
    var toastFactory: ToastFactory = ToastFactory.DEFAULT


    @JvmStatic
    @JvmOverloads
    fun initialize(application: Application, toastFactory: ToastFactory? = null) {
        context = application
        // A null factory keeps whatever factory is already set, so the automatic startup call does
        // not replace one assigned earlier.
        if (toastFactory != null) {
            this.toastFactory = toastFactory
        }
    }

    @JvmStatic
    fun cancelToast() {
        toast?.cancel()
    }

}
