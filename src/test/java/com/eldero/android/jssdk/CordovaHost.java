/*
 * Hosts the Cordova plugins without a WebView. It parses config.xml from the activity, builds a
 * PluginManager over a dynamic proxy of CordovaWebView, and collects every PluginResult that a
 * plugin sends into results. exec gives each call a fresh callback id, clears results and returns
 * the last result sent during that call. Results that arrive later, after activity results or bus
 * events, stay in results for the caller to read.
 */
package com.eldero.android.jssdk;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * What a web page reaches through Cordova: the plugins that res/xml/config.xml registers, called by
 * service name and action with JSON arguments, answering into the page's callback.
 */
public class CordovaHost {
    public final AppCompatActivity activity;
    public final PluginManager pluginManager;
    public final List<PluginResult> results = new ArrayList<>();
    public final CordovaInterfaceImpl cordova;
    private int callbackId;

    public CordovaHost(AppCompatActivity activity) {
        this.activity = activity;
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        cordova = new CordovaInterfaceImpl(activity);
        // The one-element array lets the proxy's handler reach the PluginManager, which can only
        // be built after the proxy exists; the array is filled right after construction.
        PluginManager[] manager = new PluginManager[1];
        CordovaWebView webView = (CordovaWebView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CordovaWebView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "sendPluginResult":
                            results.add((PluginResult) args[0]);
                            return null;
                        case "getContext":
                            return activity;
                        case "getPreferences":
                            return parser.getPreferences();
                        case "getPluginManager":
                            return manager[0];
                        // Every other CordovaWebView method answers false, 0 or null by its return
                        // type, so plugins that call into the page see a view that does nothing.
                        default:
                            Class<?> type = method.getReturnType();
                            if (type == boolean.class) return false;
                            if (type == int.class) return 0;
                            return null;
                    }
                });
        pluginManager = new PluginManager(webView, cordova, parser.getPluginEntries());
        manager[0] = pluginManager;
        // cordova learns of the manager only after the manager is fully built and stored.
        cordova.onCordovaInit(pluginManager);
    }

    /** Calls service.action(args) as cordova.exec does and returns the last answer, or null. */
    public PluginResult exec(String service, String action, String jsonArgs) {
        results.clear();
        // Callback ids are unique for each host: the first exec uses cb1, and the third uses cb3.
        pluginManager.exec(service, action, "cb" + (++callbackId), jsonArgs);
        // A null return means the plugin sent nothing while exec was running.
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }
}
