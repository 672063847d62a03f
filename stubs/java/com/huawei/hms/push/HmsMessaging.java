// Stand-in for Huawei HMS Push Kit's HmsMessaging (not served). There is no HMS core here: turning push on or
// off only keeps the state the app asked for.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private static HmsMessaging instance;
    private boolean pushOn = true;

    private HmsMessaging() {
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    /**
     * Returns void, while Push Kit's turnOnPush returns a Task.
     */
    public void turnOnPush() {
        pushOn = true;
    }

    public void turnOffPush() {
        pushOn = false;
    }

    public boolean isPushOn() {
        return pushOn;
    }
}
