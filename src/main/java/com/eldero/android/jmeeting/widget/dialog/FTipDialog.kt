/*
 * Builds a small tip dialog in code. The Builder keeps an icon type and a word. create inflates
 * the frame layout and puts into its content wrap a spinner or an image for the icon, then a white
 * centred text for the word.
 */
package com.eldero.android.jmeeting.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.databinding.FwidgetTipDialogLayoutBinding

/**
 * A small tip dialog: an icon (1 loading, 2 done, 3 error, 4 info) above a word.
 */
class FTipDialog(context: Context) : Dialog(context) {

    class Builder(private val context: Context) {
        /**
         * By default the dialog has no icon and no word until the setters are called.
         */
        private var iconType = ICON_TYPE_NOTHING
        private var tipWord: CharSequence? = null

        fun setIconType(iconType: Int): Builder = apply { this.iconType = iconType }

        fun setTipWord(tipWord: CharSequence?): Builder = apply { this.tipWord = tipWord }

        @JvmOverloads
        fun create(cancelable: Boolean = true): FTipDialog {
            val dialog = FTipDialog(context)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            val binding = FwidgetTipDialogLayoutBinding.inflate(LayoutInflater.from(context))
            val wrap = binding.contentWrap
            wrap.orientation = LinearLayout.VERTICAL
            wrap.gravity = Gravity.CENTER
            // Any type other than 1 to 4, including 0, adds no icon.
            when (iconType) {
                ICON_TYPE_LOADING -> wrap.addView(ProgressBar(context))
                ICON_TYPE_SUCCESS, ICON_TYPE_FAIL, ICON_TYPE_INFO -> wrap.addView(ImageView(context).apply {
                    setImageResource(
                        when (iconType) {
                            ICON_TYPE_SUCCESS -> R.drawable.fwidget_tip_done_icon
                            ICON_TYPE_FAIL -> R.drawable.fwidget_tip_error_icon
                            else -> R.drawable.fwidget_tip_info_icon
                        }
                    )
                })
            }
            // A null or empty word adds no text view, so a builder with no icon and no word gives
            // an empty wrap.
            if (!tipWord.isNullOrEmpty()) {
                wrap.addView(TextView(context).apply {
                    text = tipWord
                    // The literal is a Long, so toInt gives the opaque white ARGB int.
                    setTextColor(0xFFFFFFFF.toInt())
                    gravity = Gravity.CENTER
                })
            }
            // Each create inflates a fresh layout, so one builder can make several dialogs.
            dialog.setContentView(binding.root)
            return dialog
        }
    }

    companion object {
        const val ICON_TYPE_NOTHING = 0
        const val ICON_TYPE_LOADING = 1
        const val ICON_TYPE_SUCCESS = 2
        const val ICON_TYPE_FAIL = 3
        const val ICON_TYPE_INFO = 4
    }
}
