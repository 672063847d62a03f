/*
 * Centers a drawable on a point using bounds built from its intrinsic size.
 */
package com.ixlevik.android.worklog.utils

import android.graphics.Rect
import android.graphics.drawable.Drawable

class DrawableUtil {
    companion object {
        /**
         * Integer halving drops odd pixels: width 5 at centerX 10 gives left 8, right 12.
         */
        @JvmStatic fun getDrawableBounds(centerX: Int, centerY: Int, drawable: Drawable):Rect =
                Rect(centerX - drawable.intrinsicWidth / 2, centerY - drawable.intrinsicHeight / 2, centerX + drawable.intrinsicWidth / 2, centerY + drawable.intrinsicHeight / 2)

    }
}
