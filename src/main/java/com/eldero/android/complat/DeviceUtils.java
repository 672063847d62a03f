/*
 * Reads device identity values from android.os.Build.
 */
package com.eldero.android.complat;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        String model = Build.MODEL;
        // Removes all whitespace, so "A 12 B" becomes "A12B"; a null model gives an empty string.
        return model == null ? "" : model.trim().replaceAll("\\s*", "");
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }
}
