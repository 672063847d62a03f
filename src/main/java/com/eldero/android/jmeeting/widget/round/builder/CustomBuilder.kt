/*
 * Stores stroke, fill and corner radius. applyTo builds a new GradientDrawable from them each time
 * and sets it as the view's background.
 */
package com.eldero.android.jmeeting.widget.round.builder

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.eldero.android.jmeeting.widget.round.imp.BuilderImp

/**
 * Holds the shape of an FShape* view and paints it as the view's background when set on the view.
 */
class CustomBuilder : BuilderImp {
    /**
     * All default to 0: transparent fill, no visible stroke, square corners.
     */
    var strokeWidth = 0f
    var strokeColor = 0
    var solidColor = 0
    var radius = 0f

    override fun setStrokeWidth(width: Number): BuilderImp = apply { strokeWidth = width.toFloat() }

    override fun setStrokeColor(color: Int): BuilderImp = apply { strokeColor = color }

    override fun setSolidColor(color: Int): BuilderImp = apply { solidColor = color }

    override fun setRadius(radius: Number): BuilderImp = apply { this.radius = radius.toFloat() }

    fun applyTo(view: View) {
        val drawable = GradientDrawable()
        drawable.setColor(solidColor)
        drawable.cornerRadius = radius
        // The width is truncated to whole pixels, so 1.8 draws as 1.
        drawable.setStroke(strokeWidth.toInt(), strokeColor)
        view.background = drawable
    }
}
