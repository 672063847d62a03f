/*
 * Turns activity lifecycle callbacks into the app's foreground state: started and stopped adjust
 * ChatActivityManager's count, and the listener hears only the transitions, when the count reaches
 * 1 or falls to 0. Created and resumed record the front activity.
 */
package com.eldero.android.chat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by ChatApplication: tells ChatActivityManager which activity is in front and tells
 * the listener when the app comes to the foreground (true) or goes to the background (false).
 */
public class ChatLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    public interface OnForegroundListener {
        void onForegroundChanged(boolean foreground);
    }

    private OnForegroundListener onForegroundListener;

    public void setOnForegroundListener(OnForegroundListener listener) {
        this.onForegroundListener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Recorded on creation too, so an activity counts as current before its first resume.
        ChatActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ChatActivityManager manager = ChatActivityManager.getInstance();
        manager.onActivityStarted();
        // Only the step from 0 to 1 reports foreground: going from A to B starts B (count 2)
        // before A stops (count 1), so nothing is reported.
        if (manager.getStartedCount() == 1 && onForegroundListener != null) {
            onForegroundListener.onForegroundChanged(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ChatActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ChatActivityManager manager = ChatActivityManager.getInstance();
        manager.onActivityStopped();
        // Reaches 0 only when the last started activity stops, e.g. when the user leaves with
        // Home.
        if (manager.getStartedCount() == 0 && onForegroundListener != null) {
            onForegroundListener.onForegroundChanged(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
