/*
 * Static entry points for permission handling: init wraps an activity or a fragment in a
 * PermissionMediator that carries out requests, while isGranted and areNotificationsEnabled only
 * read the current state.
 */
package com.eldero.android.guosuweidev.permissionx;

import android.content.Context;
import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.core.app.NotificationManagerCompat;

import androidx.core.content.ContextCompat;

public class PermissionX {

    public static final class permission {
        /**
         * 允许应用内显示通知的权限
         */
        public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    }

    public static PermissionMediator init(FragmentActivity activity) {
        return new PermissionMediator(activity);
    }

    public static PermissionMediator init(Fragment fragment) {
        return new PermissionMediator(fragment);
    }

    public static boolean isGranted(Context context, String permission) {
        // Every other permission counts as granted only when checkSelfPermission returns
        // PERMISSION_GRANTED.
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            // The overlay permission is granted on its settings page, not through the runtime request.
            return Settings.canDrawOverlays(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reports the app's notification switch, which is separate from the POST_NOTIFICATIONS runtime
     * grant that isGranted checks.
     */
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
