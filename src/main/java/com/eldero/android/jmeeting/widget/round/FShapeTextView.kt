/*
 * A TextView whose background is painted by a CustomBuilder whenever one is assigned to builder.
 */
package com.eldero.android.jmeeting.widget.round

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.eldero.android.jmeeting.widget.round.builder.CustomBuilder

/**
 * A TextView whose background is the rounded shape of its builder.
 */
open class FShapeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {
    /**
     * The default builder is not applied. A field change needs reassignment to show.
     */
    var builder: CustomBuilder = CustomBuilder()
        set(value) {
            field = value
            value.applyTo(this)
        }
}
