/*
 * Provides two device identifiers: a random one kept in preferences and the system Android id.
 */
package com.eldero.android.complat;

import android.annotation.SuppressLint;
import android.provider.Settings;

import java.util.UUID;

public final class PhoneUtils {

    private static final String KEY_UUID = "device_uuid";

    private PhoneUtils() {
    }

    /** An id of this install, made once and kept. */
    public static String getUUID() {
        SPUtils sp = SPUtils.init();
        String id = sp.getString(KEY_UUID, "");
        if (StringUtils.isEmpty(id)) {
            // The result is 32 hex characters once the dashes go. It is stored in the default
            // "utils_sp" file, so clearing app data makes a new one.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.putString(KEY_UUID, id);
        }
        return id;
    }

    /** The device id apps may read (Android id); "" when there is none. */
    @SuppressLint("HardwareIds")
    public static String getPhoneIMEI() {
        String id = Settings.Secure.getString(UtilsInit.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
