/*
 * This toast factory inflates a custom layout and writes the message into it. It then positions
 * the toast with the given gravity and offsets, which default to centered with no offset.
 */
package com.eldero.android.platform.tiptools.toast

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.eldero.android.platform.tiptools.R

open class ToastGravityFactory @JvmOverloads constructor(
    val gravity: Int = Gravity.CENTER,
    val layout: Int = R.layout.layout_tiptools_toast_gravity,
    val xOffset: Int = 0,
    val yOffset: Int = 0
) : ToastFactory {

    override fun onCreate(context: Context, message: CharSequence, duration: Int, tag: Any?): Toast {
        val toast = Toast.makeText(context, message, duration)
        val toastView = View.inflate(context, layout, null)
        // The inflated layout must contain a TextView with id android.R.id.message.
        toastView.findViewById<TextView>(android.R.id.message).text = message
        toast.view = toastView
        toast.setGravity(gravity, xOffset, yOffset)
        return toast
    }

}
