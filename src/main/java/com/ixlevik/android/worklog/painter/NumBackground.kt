/*
 * Draws a date's month number as a calendar background, reusing one tinted TextDrawable whose
 * alpha follows the ratio of current to total distance.
 */
package com.ixlevik.android.worklog.painter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

import com.ixlevik.android.worklog.drawable.TextDrawable

import org.joda.time.LocalDate

/**
 * 以月份数字作为背景，透明度随距离变化
 */
class NumBackground: CalendarBackground {

    private val color:Int
    private val textSize:Float
    private val alphaColor:Int

    constructor(textSize:Float,color:Int,alphaColor:Int){
        this.color = color
        this.textSize = textSize
        this.alphaColor = alphaColor
    }

    /**
     * Built on first use, after the constructor has set textSize and color; SRC_IN paints the text
     * in color.
     */
    private val mTextDrawable: TextDrawable by lazy {
        TextDrawable(textSize).apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
    }

    override fun getBackgroundDrawable(localDate: LocalDate, currentDistance: Int, totalDistance: Int): Drawable? {
        // Every call returns this same drawable, so an earlier result changes too.
        return mTextDrawable.apply {
            // Integer math: alphaColor 255 at distance 3 of 6 gives 127; totalDistance 0 throws
            // ArithmeticException.
            alpha = alphaColor * currentDistance / totalDistance
            // Joda monthOfYear runs 1 to 12.
            setText(localDate.monthOfYear.toString())
        }
    }
}
