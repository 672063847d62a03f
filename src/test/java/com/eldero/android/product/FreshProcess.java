package com.eldero.android.product;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Each test starts the app as a new process would: an IM socket an earlier test left open is closed (its
 * callbacks would reach this test's start), and androidx.startup's record of the initializers it ran,
 * ARouter's set-up (its context, the providers it made with it, its tables) and the last accepted click's time
 * (Robolectric's clock starts over each test) live as long as the JVM, so before each test's application is made
 * they are undone, and the app's own start runs its initializers again.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            ClassLoader loader = getClass().getClassLoader();
            Object socket = Class.forName("com.eldero.android.websocket.WebSocketHandler", true, loader).getMethod("getDefault").invoke(null);
            if (socket != null) {
                try {
                    socket.getClass().getMethod("destroy").invoke(socket);
                } catch (java.lang.reflect.InvocationTargetException closedWithItsScreen) {
                    // its listeners were the earlier test's screens
                }
            }
            for (String router : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                    "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field hasInit = Class.forName(router, true, loader).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.set(null, false);
            }
            Field startup = Class.forName("androidx.startup.AppInitializer", true, loader).getDeclaredField("sInstance");
            startup.setAccessible(true);
            startup.set(null, null);
            Field lastClick = Class.forName("com.eldero.android.complat.DoubleClickUtils", true, loader).getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, 0L);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse", true, loader).getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
