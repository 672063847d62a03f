/*
 * Static helpers that read this app's package name, debuggable flag and any installed package's
 * version name through the Application held by UtilsInit. They cannot be used before that
 * Application is available.
 */
package com.eldero.android.complat;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppPackageName() {
        return UtilsInit.getApp().getPackageName();
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the app's flags, so the result follows the built manifest,
     * not any runtime switch.
     */
    public static boolean isDebug() {
        return (UtilsInit.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The version name of the given package, "" when it is not installed. */
    public static String getAppVersionName(String packageName) {
        try {
            String name = UtilsInit.getApp().getPackageManager().getPackageInfo(packageName, 0).versionName;
            // versionName may be null in a package's info, so null becomes "" as well.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
