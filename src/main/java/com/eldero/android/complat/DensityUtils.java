/*
 * Converts between dp and pixels with the system display density, adding 0.5 before truncating to
 * round; for example, 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
 */
package com.eldero.android.complat;

import android.content.res.Resources;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2vp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
