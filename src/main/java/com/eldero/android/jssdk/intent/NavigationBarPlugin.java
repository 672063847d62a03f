/*
 * Cordova plugin that lets the page set the navigation bar's right button and receive its clicks.
 * setRightItem posts the button config on the customNavbar RxBus topic from the UI thread. It then
 * subscribes to the clickCallback topic and forwards each click to the same callback with
 * keepCallback set, so the callback can fire repeatedly. Only one subscription is kept: a new
 * setRightItem call disposes the previous one, and onDestroy disposes the last.
 */
package com.eldero.android.jssdk.intent;

import io.reactivex.disposables.Disposable;


import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;


import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 设置导航栏插件
 * 1. 设置导航栏右上按钮
 */
public class NavigationBarPlugin extends CordovaPlugin {

    private Disposable disposable;

    /**
     * 通过 rxBus 传递内容
     *
     * @param content 字符串
     */
    public static void postNavbarContent(String content) {
        RxBus.getInstace().post("customNavbar", content);
    }

    public static void sendNavbarResult(final CallbackContext callbackContext, RxEventMsg rxEventMsg) {
        String content = (String) rxEventMsg.getContent();
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, content);
        // Keeping the callback lets every later click reach JavaScript through the same Cordova
        // callback id.
        pluginResult.setKeepCallback(true);
        if (callbackContext != null) {
            callbackContext.sendPluginResult(pluginResult);
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        if ("setRightItem".equals(action)) {
            // 按钮配置
            final String params = args.getString(0);
            // 设置按钮
            cordova.getActivity().runOnUiThread(() -> postNavbarContent(params));
            // 判断是否存在
            if (disposable != null) {
                // Disposing stops clicks from also going to the callback of an earlier
                // setRightItem call.
                disposable.dispose();
                disposable = null;
            }
            // 开始监听
            disposable = RxBus.getInstace().toObservable("clickCallback")
                    .subscribe(msg -> sendNavbarResult(callbackContext, msg));
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }
}
