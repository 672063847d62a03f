/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no registry serves. Only the members the app calls,
 * plus the module bridge a page would use: modules are registered by name and their @JSMethod methods are
 * called with their arguments and a JSCallback. No JavaScript engine or renderer is rebuilt.
 */
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.appfram.storage.DefaultWXStorage;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.common.WXModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Initialisation and the registries of modules and components. */
public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> MODULES = new ConcurrentHashMap<>();
    private static final Map<String, Class<?>> COMPONENTS = new ConcurrentHashMap<>();
    private static final Map<String, Object> CUSTOM_OPTIONS = new ConcurrentHashMap<>();
    private static Application application;
    private static InitConfig config;
    private static IWXStorageAdapter storageAdapter;

    /**
     * Only keeps the app and the config, and no JS framework starts. isInitialized is therefore
     * true at once, while Weex reports true only after its framework has loaded in the background.
     */
    public static synchronized void initialize(Application app, InitConfig initConfig) {
        application = app;
        config = initConfig;
    }

    public static boolean isInitialized() {
        return application != null;
    }

    public static InitConfig getInitConfig() {
        return config;
    }

    public static void addCustomOptions(String key, String value) {
        CUSTOM_OPTIONS.put(key, value);
    }

    public static Map<String, Object> getCustomOptions() {
        return CUSTOM_OPTIONS;
    }

    /** Registers a module class under the name pages call it by; a later registration replaces it. */
    public static boolean registerModule(String name, Class<? extends WXModule> moduleClass) {
        if (name == null || moduleClass == null) {
            return false;
        }
        MODULES.put(name, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<?> componentClass, boolean appendTree) {
        if (type == null || componentClass == null) {
            return false;
        }
        COMPONENTS.put(type, componentClass);
        return true;
    }

    public static Class<? extends WXModule> getModuleClass(String name) {
        return MODULES.get(name);
    }

    public static Class<?> getComponentClass(String type) {
        return COMPONENTS.get(type);
    }

    /** The configured storage, else the engine's own once initialised; null before initialisation. */
    public static synchronized IWXStorageAdapter getIWXStorageAdapter() {
        if (storageAdapter == null) {
            if (config != null && config.getStorageAdapter() != null) {
                storageAdapter = config.getStorageAdapter();
            } else if (application != null) {
                storageAdapter = new DefaultWXStorage(application);
            }
        }
        return storageAdapter;
    }
}
