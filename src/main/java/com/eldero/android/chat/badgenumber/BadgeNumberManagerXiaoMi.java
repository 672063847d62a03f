/*
 * Sets a badge count by reflection: it reads extraNotification from the notification and calls its
 * setMessageCount(int). Any failure is printed and swallowed, so the notification still goes out
 * without a badge.
 */
package com.eldero.android.chat.badgenumber;

import android.app.Notification;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BadgeNumberManagerXiaoMi {

    public static void setBadgeNumber(Notification notification, int badgeNum) {
        try {
            // Sets the message count on the notification's extraNotification object via reflection
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            // getDeclaredMethod searches only the object's own runtime class, not its
            // superclasses.
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, badgeNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
