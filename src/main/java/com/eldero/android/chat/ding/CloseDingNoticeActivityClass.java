/*
 * Keeps a shared static list of open popup activities, filled by code outside this class, and
 * closes them all in one call.
 */
package com.eldero.android.chat.ding;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open ding popups so that all of them can be closed at once.
 */
public class CloseDingNoticeActivityClass {

    /**
     * Shared and static for the whole process; the ArrayList has no locking, so it should be
     * touched from the main thread only.
     */
    public static final List<Activity> activityList = new ArrayList<>();

    /**
     * Finishes every registered popup and forgets them.
     */
    public static void exitClient() {
        // The loop walks a copy, so a change to activityList made while an activity finishes
        // cannot break the iteration.
        for (Activity activity : new ArrayList<>(activityList)) {
            // Null entries and activities already finishing are skipped, so none gets finish
            // called twice.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing drops every reference at the end, including null entries, so finished
        // activities are not held.
        activityList.clear();
    }
}
