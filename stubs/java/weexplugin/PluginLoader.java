/*
 * Stand-in for the Weex SDK's plugin container (loads extra modules, components and adapters that
 * plug-in libraries declare), which no registry serves. Plug-ins declare themselves in the asset
 * "weex_plugin/modules.txt" as "name=fully.qualified.ModuleClass" lines; the app ships none.
 */
package weexplugin;

import android.content.Context;
import android.util.Log;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXModule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PluginLoader {
    public static ClassLoader classLoader = PluginLoader.class.getClassLoader();

    private static final String MODULES = "weex_plugin/modules.txt";

    @SuppressWarnings("unchecked")
    public static void loadModules(Context context, ClassLoader loader) {
        ClassLoader cl = loader != null ? loader : classLoader;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(MODULES), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq <= 0) continue;
                try {
                    Class<?> cls = cl.loadClass(line.substring(eq + 1).trim());
                    WXSDKEngine.registerModule(line.substring(0, eq).trim(), (Class<? extends WXModule>) cls);
                } catch (ClassNotFoundException | ClassCastException e) {
                    Log.w("WeexPluginContainer", "skip plugin " + line + ": " + e);
                }
            }
        } catch (IOException e) {
            Log.i("WeexPluginContainer", "no module plugins");
        }
    }

    /** Components, adapters and DOM objects are drawn by the engine, which is not rebuilt: none load. */
    public static void loadComponents(Context context, ClassLoader loader) {
    }

    public static void loadAdapters(Context context, ClassLoader loader) {
    }

    public static void loadDomObjects(Context context, ClassLoader loader) {
    }
}
