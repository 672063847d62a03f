/*
 * Shows a download's progress as one notification: the constructor makes sure its channel exists,
 * sendNotificationProgress reposts the same id with each new percentage, and clearNoticeLoad takes
 * it down.
 */
package com.eldero.android.appupdate;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The download's progress notification.
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "app_update";
    /**
     * One fixed id, so each progress call replaces the notification rather than adding one, and
     * cancel removes exactly it.
     */
    private static final int NOTIFICATION_ID = 1001;

    private final Context context;
    private final NotificationManager notificationManager;

    public NotificationUtils(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating a channel whose id already exists
        // changes nothing, so every instance can repeat this without harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void sendNotificationProgress(String title, String content, int progress, PendingIntent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(content)
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .setContentIntent(intent);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void clearNoticeLoad() {
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
