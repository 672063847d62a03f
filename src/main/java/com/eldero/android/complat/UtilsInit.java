/*
 * Keeps the Application in a static field for helpers such as ToastUtils that need a Context
 * without being given one.
 */
package com.eldero.android.complat;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * Holds the Application for the static helpers of complat.
 */
public final class UtilsInit {

    @SuppressLint("StaticFieldLeak")
    private static Application sApp;

    private UtilsInit() {
    }

    public static void init(Application app) {
        // A null argument leaves any earlier value in place.
        if (app != null) {
            sApp = app;
        }
    }

    /** The running Application; asked of the process each time when init was not called. */
    public static Application getApp() {
        if (sApp != null) {
            return sApp;
        }
        // Without init, the app is looked up by reflection on ActivityThread.currentApplication
        // and is not stored. Any failure there surfaces as an IllegalStateException.
        try {
            Class<?> at = Class.forName("android.app.ActivityThread");
            return (Application) at.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("UtilsInit: no application", e);
        }
    }
}
