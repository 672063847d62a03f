/*
 * Builds the Toast that showToast displays; the DEFAULT companion returns a plain Toast.makeText
 * on TipToolsConfig.context, and a null result means nothing is shown.
 */
package com.eldero.android.platform.tiptools.toast

import android.content.Context
import android.widget.Toast
import com.eldero.android.platform.tiptools.TipToolsConfig

interface ToastFactory {

    fun onCreate(context: Context, message: CharSequence, duration: Int, tag: Any? = null): Toast?

    companion object DEFAULT : ToastFactory {
        override fun onCreate(context: Context, message: CharSequence, duration: Int, tag: Any?): Toast? {
            return Toast.makeText(TipToolsConfig.context, message, duration)
        }
    }

}
