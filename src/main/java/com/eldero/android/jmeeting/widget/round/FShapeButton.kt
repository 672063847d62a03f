/*
 * A Button whose background is painted by a CustomBuilder when one is assigned to builder.
 */
package com.eldero.android.jmeeting.widget.round

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.eldero.android.jmeeting.widget.round.builder.CustomBuilder

/**
 * A Button whose background is the rounded shape of its builder.
 */
open class FShapeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Button(context, attrs) {
    /**
     * The initial builder is never applied. Later changes to a builder's fields repaint nothing
     * until it is assigned again.
     */
    var builder: CustomBuilder = CustomBuilder()
        set(value) {
            field = value
            value.applyTo(this)
        }
}
