/*
 * Draws one line of text centred in its bounds over a white fill. The text size is fixed when the
 * object is built, setText swaps the string, and alpha and colour filter go straight to the one
 * lazily built paint.
 */
package com.ixlevik.android.worklog.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class TextDrawable(private val textSize: Float) : Drawable() {
  private val mTextPaint by lazy {
    Paint().apply {
      isAntiAlias = true
      textSize = this@TextDrawable.textSize
      textAlign = Paint.Align.CENTER
    }
  }
  private var mText: String? = null

  override fun getOpacity(): Int {
    return PixelFormat.UNKNOWN
  }

  override fun setAlpha(alpha: Int) {
    mTextPaint.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    mTextPaint.colorFilter = colorFilter
  }

  fun setText(text: String) {
    mText = text
  }

  override fun draw(canvas: Canvas) {
    canvas.drawColor(Color.WHITE)
    val bounds: Rect = bounds
    canvas.drawText(mText ?: "", bounds.centerX().toFloat(),
        getTextBaseLineY(bounds.centerY().toFloat()),
        mTextPaint)
  }

  private fun getTextBaseLineY(centerY: Float): Float {
    val fontMetrics = mTextPaint.fontMetrics
    // Baseline that centres the glyph box vertically. For example, with top -30, bottom 8 and
    // centre 50: 50 - (38 / 2) + 30 = 61.
    return centerY - ((fontMetrics.bottom - fontMetrics.top) / 2) - fontMetrics.top
  }
}
