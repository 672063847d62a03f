/*
 * Resolves and creates per-type app storage folders; getCachePath gives the same folder as an
 * absolute path.
 */
package com.eldero.android.complat;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's own storage folders by type (Environment.DIRECTORY_*): external when mounted, else
 * internal.
 */
public final class SDCardUtils {

    private SDCardUtils() {
    }

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getCacheDirectory(String type) {
        Context app = UtilsInit.getApp();
        File dir = null;
        if (isSDCardEnable()) {
            // getExternalFilesDir can still return null, and the internal fallback below then runs
            // as well.
            dir = app.getExternalFilesDir(type);
        }
        if (dir == null) {
            // A null type means the root of the files folder in both branches.
            dir = type == null ? app.getFilesDir() : new File(app.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getCachePath(String type) {
        return getCacheDirectory(type).getAbsolutePath();
    }
}
