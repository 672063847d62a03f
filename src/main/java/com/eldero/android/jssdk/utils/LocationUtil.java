/*
 * Checks only whether a positioning provider is switched on, not whether this app holds location
 * permission.
 */
package com.eldero.android.jssdk.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtil {
    /** True when the system location switch is on: GPS or network positioning. */
    public static boolean isLocationEnabled(Context context) {
        // A missing LocationManager counts as off.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
