/*
 * Tracks the app's front activity and a count of started activities in one process-wide instance
 * that the lifecycle callbacks update; a count above zero means foreground.
 */
package com.eldero.android.chat;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Which activity of the app is in front and whether the app is in the foreground; kept up to date
 * by ChatLifecycleHandler.
 */
public class ChatActivityManager {

    private static final ChatActivityManager INSTANCE = new ChatActivityManager();

    /**
     * Weak, so a destroyed activity is not kept alive; getCurrentActivity may then return null.
     */
    private WeakReference<Activity> currentActivity;
    private int startedCount;

    public static ChatActivityManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * The class name of activity, "" for none.
     */
    public String getRunningActivityName(Activity activity) {
        return activity == null ? "" : activity.getClass().getName();
    }

    public boolean isRunningForeground(Context context) {
        return startedCount > 0;
    }

    void onActivityStarted() {
        startedCount++;
    }

    /**
     * Never goes below zero, so an unmatched stop cannot make later starts look like background.
     */
    void onActivityStopped() {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    int getStartedCount() {
        return startedCount;
    }
}
