/*
 * Stores and clears the signed-in user record in its own preferences file, and greys out views
 * while the static grayMode flag is on.
 */
package com.eldero.android.complat;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * The signed-in user as the hybrid pages read it (SP file "user_info": "userinfo" JSON and
 * "type"), and the app-wide grey mode.
 */
public final class ElderoUtils {

    private static final String USER_SP = "user_info";

    /** Grey mode for the whole UI (e.g. days of mourning); off unless set. */
    public static boolean grayMode = false;

    private ElderoUtils() {
    }

    public static void TransmittingUserInfo(String userInfoJson, int type) {
        SPUtils sp = SPUtils.init(USER_SP);
        sp.putString("userinfo", userInfoJson);
        sp.putInt("type", type);
    }

    public static void LoginOut() {
        // Removes every key in the user file, userinfo and type alike.
        SPUtils.init(USER_SP).clear();
    }

    public static void grayscale(View view) {
        if (view == null || !grayMode) {
            return;
        }
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        // A hardware layer painted through a zero-saturation matrix draws the view and all its
        // children grey. With grayMode off nothing is touched, so a layer set earlier stays.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
