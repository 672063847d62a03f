/*
 * Stand-in for the Weex SDK's plugin container (see PluginLoader): loads the plug-ins off the main thread.
 */
package weexplugin;

import android.content.Context;

public class PluginLoadRunnable implements Runnable {
    private final Context context;

    public PluginLoadRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        PluginLoader.loadModules(context, null);
        PluginLoader.loadComponents(context, null);
        PluginLoader.loadAdapters(context, null);
        PluginLoader.loadDomObjects(context, null);
    }
}
