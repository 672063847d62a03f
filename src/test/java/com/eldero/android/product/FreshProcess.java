/*
 * Puts back, through reflection, the static state that the app and its libraries keep in the JVM
 * between Robolectric tests. It runs from onSetupApplicationState, before each test's application
 * is created. Open screens are destroyed first, so their teardown still sees the old state. Then
 * the site settings, socket, router flags, startup record, click time, meeting listeners, VPN
 * status, event bus and route tables are reset in turn. Every class is loaded through this class's
 * own loader, so the fields touched are the ones the test's app uses. Any missing class, field or
 * method stops the test's setup.
 */
package com.eldero.android.product;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Each test starts the app as a new process would: the screens an earlier test left open close, the site
 * settings (BaseConfig, ChatConfig) are back as the classes first had them, an IM socket it left open is
 * closed (its callbacks would reach this test's start), the VPN it connected is down, the event bus and the
 * meeting manager's listeners that its screens still hold are dropped, and androidx.startup's record of the
 * initializers it ran, ARouter's set-up (its context, the providers it made with it, its tables) and the last
 * accepted click's time (Robolectric's clock starts over each test) live as long as the JVM, so before each
 * test's application is made they are undone, and the app's own start runs its initializers again.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    /** The screens an earlier test left open close as its process would end them (their timers stop with them). */
    private static void closeScreens(ClassLoader loader) throws ReflectiveOperationException {
        // The first test has no registered lifecycle monitor yet, so getInstance throws; that case
        // is caught below and means there is nothing to close.
        Object monitor;
        try {
            monitor = Class.forName("androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry", true, loader)
                    .getMethod("getInstance").invoke(null);
        } catch (java.lang.reflect.InvocationTargetException firstTest) {
            return;
        }
        Class<?> stage = Class.forName("androidx.test.runner.lifecycle.Stage", true, loader);
        Object instrumentation = Class.forName("android.app.Instrumentation", true, loader).getConstructor().newInstance();
        // Stages are walked by name, so only activities that were created and not yet destroyed
        // are closed.
        for (Object each : stage.getEnumConstants()) {
            String name = ((Enum<?>) each).name();
            if (name.equals("PRE_ON_CREATE") || name.equals("DESTROYED")) {
                continue;
            }
            // The activities are copied into a new list first, because destroying one changes the
            // monitor's collection while it is being read.
            for (Object activity : new java.util.ArrayList<>((java.util.Collection<?>) monitor.getClass()
                    .getMethod("getActivitiesInStage", stage).invoke(monitor, each))) {
                // A screen whose onDestroy throws is skipped, so one broken teardown does not stop
                // the others from closing.
                try {
                    instrumentation.getClass().getMethod("callActivityOnDestroy", Class.forName("android.app.Activity", true, loader))
                            .invoke(instrumentation, activity);
                } catch (java.lang.reflect.InvocationTargetException closedWithItsProcess) {
                    // what it held went with the earlier test
                }
            }
        }
    }

    /** The site settings' fields as this class loader first had them, before any test's app set them. */
    private static final java.util.Map<ClassLoader, java.util.Map<Field, Object>> SETTINGS_AT_START = new java.util.HashMap<>();

    /**
     * The first call for a loader records the values; every call, the first included, writes the
     * recorded values back.
     */
    private static void resetSettings(ClassLoader loader) throws ReflectiveOperationException {
        java.util.Map<Field, Object> atStart = SETTINGS_AT_START.get(loader);
        if (atStart == null) {
            atStart = new java.util.HashMap<>();
            for (String settings : new String[]{"com.eldero.android.base.BaseConfig", "com.eldero.android.chat.config.ChatConfig"}) {
                // Class.forName with initialize set to true runs the static initialisers, so the
                // recorded values are the ones the classes first had.
                for (Field field : Class.forName(settings, true, loader).getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Only static, non-final fields are recorded, because set on a static final
                    // field throws.
                    if (java.lang.reflect.Modifier.isStatic(modifiers) && !java.lang.reflect.Modifier.isFinal(modifiers)) {
                        field.setAccessible(true);
                        atStart.put(field, field.get(null));
                    }
                }
            }
            SETTINGS_AT_START.put(loader, atStart);
        }
        for (java.util.Map.Entry<Field, Object> field : atStart.entrySet()) {
            field.getKey().set(null, field.getValue());
        }
    }

    @Override
    public void onSetupApplicationState() {
        try {
            ClassLoader loader = getClass().getClassLoader();
            closeScreens(loader);
            resetSettings(loader);
            Class<?> handler = Class.forName("com.eldero.android.websocket.WebSocketHandler", true, loader);
            Object socket = handler.getMethod("getDefault").invoke(null);
            // A null default means no socket was ever made, so there is nothing to destroy or
            // clear.
            if (socket != null) {
                try {
                    socket.getClass().getMethod("destroy").invoke(socket);
                } catch (java.lang.reflect.InvocationTargetException closedWithItsScreen) {
                    // its listeners were the earlier test's screens
                }
                // a new process has no socket yet: screens that ask for it find none until one is made
                Field defaultManager = handler.getDeclaredField("defaultManager");
                defaultManager.setAccessible(true);
                defaultManager.set(null, null);
            }
            // Both the public facade and its inner class keep a hasInit flag; both must be
            // cleared, or ARouter.init returns without setting up for the new application.
            for (String router : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                    "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field hasInit = Class.forName(router, true, loader).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.set(null, false);
            }
            Field startup = Class.forName("androidx.startup.AppInitializer", true, loader).getDeclaredField("sInstance");
            startup.setAccessible(true);
            // With no AppInitializer instance, the next one starts with an empty record, so the
            // app's start runs every initializer again.
            startup.set(null, null);
            Field lastClick = Class.forName("com.eldero.android.complat.DoubleClickUtils", true, loader).getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            // Robolectric's clock starts over each test, so a click time left from an earlier test
            // could be ahead of the new clock; zero puts it back to its start value.
            lastClick.set(null, 0L);
            Class<?> meetingManager = Class.forName("com.eldero.android.jmeeting.manager.MeetingManager", true, loader);
            Field made = meetingManager.getDeclaredField("instance$delegate");
            made.setAccessible(true);
            Object lazy = made.get(null);
            Class<?> lazyType = Class.forName("kotlin.Lazy", true, loader);
            // The manager is held in a Kotlin lazy delegate; its listeners are only cleared if it
            // was already made, because getValue would otherwise create it here.
            if ((Boolean) lazyType.getMethod("isInitialized").invoke(lazy)) {
                Object meetings = lazyType.getMethod("getValue").invoke(lazy);
                for (String screen : new String[]{"_callback", "chooseMemberCallback", "inviteListener", "connectEvent", "refreshListener"}) {
                    Field listener = meetingManager.getDeclaredField(screen);
                    listener.setAccessible(true);
                    listener.set(meetings, null);
                }
            }
            Class<?> vpn = Class.forName("de.blinkt.openvpn.core.VpnStatus", true, loader);
            // Each pair names a VpnStatus field and the value it is set to: a not-connected state
            // with no message, resource, level or connected profile.
            Object[][] vpnAtStart = {{"lastState", "NOPROCESS"}, {"lastStateMessage", ""}, {"lastStateResId", 0},
                    {"lastLevel", Enum.valueOf((Class) Class.forName("de.blinkt.openvpn.core.ConnectionStatus", true, loader),
                            "LEVEL_NOTCONNECTED")}, {"connectedVpn", null}};
            for (Object[] field : vpnAtStart) {
                Field state = vpn.getDeclaredField((String) field[0]);
                state.setAccessible(true);
                state.set(null, field[1]);
            }
            // The listener lists are emptied in place rather than replaced, so the lists the
            // status class holds stay the same objects.
            for (String listeners : new String[]{"logListeners", "stateListeners", "byteCountListeners"}) {
                Field list = vpn.getDeclaredField(listeners);
                list.setAccessible(true);
                ((java.util.List<?>) list.get(null)).clear();
            }
            Field bus = Class.forName("com.eldero.android.complat.RxBus", true, loader).getDeclaredField("sInstance");
            bus.setAccessible(true);
            // With the bus instance dropped, subscribers that earlier screens registered are no
            // longer reachable from it.
            bus.set(null, null);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse", true, loader).getDeclaredMethod("clear");
            clear.setAccessible(true);
            // Emptying the route warehouse means the next ARouter.init loads the route tables
            // again for the new application.
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field surfaces as an IllegalStateException, which fails the
            // test at setup instead of letting it run on stale state.
            throw new IllegalStateException(e);
        }
    }
}
