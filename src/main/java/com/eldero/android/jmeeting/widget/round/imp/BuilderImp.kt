/*
 * Chained setters for a rounded background; sizes take any Number, which CustomBuilder stores as
 * floats.
 */
package com.eldero.android.jmeeting.widget.round.imp

/**
 * Sets the rounded background of an FShape* view; each setter returns the builder for chaining.
 */
interface BuilderImp {
    fun setStrokeWidth(width: Number): BuilderImp
    fun setStrokeColor(color: Int): BuilderImp
    fun setSolidColor(color: Int): BuilderImp
    fun setRadius(radius: Number): BuilderImp
}
