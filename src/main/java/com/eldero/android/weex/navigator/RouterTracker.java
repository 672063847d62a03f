/*
 * One instance for the process keeps a list used as a stack, newest screen last; every method
 * locks it, and pop(url) and popAll re-enter that lock through pop, which Java allows. An entry is
 * removed before its activity is finished.
 */
package com.eldero.android.weex.navigator;

import android.app.Activity;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录weex页面栈
 * Each Weex screen pushes itself with its page path when it opens; the navigator module's pop,
 * pop(url) and popAll close screens from the top of this stack.
 */
public class RouterTracker {
    private static final RouterTracker INSTANCE = new RouterTracker();

    private final List<Entry> stack = new ArrayList<>();

    private static final class Entry {
        final Activity activity;
        final String path;

        Entry(Activity activity, String path) {
            this.activity = activity;
            // Null becomes empty so pop(url) can compare with equals without a null check.
            this.path = path == null ? "" : path;
        }
    }

    public static RouterTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity, String path) {
        stack.add(new Entry(activity, path));
    }

    /** Closes the top screen. */
    public synchronized void pop() {
        if (stack.isEmpty()) {
            return;
        }
        Entry top = stack.remove(stack.size() - 1);
        if (!top.activity.isFinishing()) {
            top.activity.finish();
        }
    }

    /** Closes the screens above the one showing url's path; nothing is closed when no screen shows it. */
    public synchronized void pop(String url) {
        String path = Uri.parse(url).getPath();
        int index = -1;
        // Searching from the top keeps the nearest screen when two show the same path.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).path.equals(path)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        while (stack.size() > index + 1) {
            pop();
        }
    }

    /** Closes every screen but the first, the container's start page. */
    public synchronized void popAll() {
        while (stack.size() > 1) {
            pop();
        }
    }

    public synchronized int size() {
        return stack.size();
    }
}
