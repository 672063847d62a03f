/*
 * Sets the launcher badge count for the current device by comparing Build.MANUFACTURER with
 * MobileBrand constants and sending each matching launcher its own request. Two branches broadcast
 * an Intent and one calls a launcher ContentProvider, and all three name the app's package and
 * launch activity. Any failure is printed and swallowed, so callers never see an exception.
 */
package com.eldero.android.chat.badgenumber;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * Puts the unread count on the launcher icon through each vendor launcher's own channel. Brands
 * without such a channel, and Xiaomi, whose count travels on a notification
 * (BadgeNumberManagerXiaoMi), are left unchanged.
 */
public class BadgeNumberManager {

    private final Context context;

    private BadgeNumberManager(Context context) {
        // Keeps the application context so a manager made from an Activity does not hold that
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager(context);
    }

    /**
     * Matching ignores case; a manufacturer that matches no branch returns without sending
     * anything.
     */
    public void setBadgeNumber(int number) {
        String brand = Build.MANUFACTURER;
        try {
            if (MobileBrand.HUAWEI.equalsIgnoreCase(brand)) {
                setHuaweiBadge(number);
            } else if (MobileBrand.SAMSUNG.equalsIgnoreCase(brand) || MobileBrand.LG.equalsIgnoreCase(brand)) {
                setSamsungBadge(number);
            } else if (MobileBrand.SONY.equalsIgnoreCase(brand)) {
                setSonyBadge(number);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the class of the app's launch activity; with no launch intent or no component it
     * returns an empty string, which is then sent as the class name.
     */
    private String launcherClassName() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch == null || launch.getComponent() == null ? "" : launch.getComponent().getClassName();
    }

    private void setHuaweiBadge(int number) {
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", launcherClassName());
        extra.putInt("badgenumber", number);
        // ContentResolver.call throws when no provider owns this authority, and the catch in
        // setBadgeNumber absorbs that.
        context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, extra);
    }

    private void setSamsungBadge(int number) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", number);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName());
        context.sendBroadcast(intent);
    }

    private void setSonyBadge(int number) {
        Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcherClassName());
        // The show flag is false for 0 or below, so setting 0 hides the badge; the message is the
        // number as text, e.g. 5 becomes "5".
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", number > 0);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(number));
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
        context.sendBroadcast(intent);
    }
}
