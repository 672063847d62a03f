/*
 * A RelativeLayout whose background is painted by a CustomBuilder whenever one is assigned to
 * builder.
 */
package com.eldero.android.jmeeting.widget.round

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.eldero.android.jmeeting.widget.round.builder.CustomBuilder

/**
 * A RelativeLayout whose background is the rounded shape of its builder.
 */
open class FShapeRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    /**
     * Only assignment paints; the initial builder and later field changes leave the background as
     * it was.
     */
    var builder: CustomBuilder = CustomBuilder()
        set(value) {
            field = value
            value.applyTo(this)
        }
}
