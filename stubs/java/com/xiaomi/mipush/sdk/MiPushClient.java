// Stand-in for Xiaomi MiPush SDK's MiPushClient (not served). There is no push service here: registration, alias
// and enable state are kept in memory so the app's calls run and can be read back.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class MiPushClient {
    private static String registeredAppId;
    private static boolean enabled = true;
    private static final Set<String> aliases = new HashSet<>();

    public static void registerPush(Context context, String appId, String appKey) {
        // Only the app id is kept; the SDK would register with the push service and report the
        // result to a PushMessageReceiver.
        registeredAppId = appId;
    }

    public static void setAlias(Context context, String alias, String category) {
        aliases.add(alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        aliases.remove(alias);
    }

    public static void enablePush(Context context) {
        enabled = true;
    }

    public static void disablePush(Context context) {
        enabled = false;
    }

    public static String getRegisteredAppId() {
        return registeredAppId;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static Set<String> getAllAlias(Context context) {
        return new HashSet<>(aliases);
    }
}
