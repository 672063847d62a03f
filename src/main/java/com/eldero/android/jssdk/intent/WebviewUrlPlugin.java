/*
 * Cordova plugin that lets page script open another web container or close the current one.
 * execute checks JssdkConfig.GOT_WINDOW_PLUGIN and then dispatches on the action name;
 * intentWebview turns the arguments into an ARouter navigation.
 */
package com.eldero.android.jssdk.intent;

import com.alibaba.android.arouter.launcher.ARouter;

import android.text.TextUtils;

import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;


public class WebviewUrlPlugin extends CordovaPlugin {

    private void intentWebview(String topType, String loadUrl, String title, String isgoback) {
        if (TextUtils.isEmpty(loadUrl)) {
            return;
        }
        // The page address travels under the key "url" to the chat route.
        ARouter.getInstance()
                .build("/chat/InternalMatterActivity")
                .withString("url", loadUrl)
                .withString("title", title)
                .withString("isgoback", isgoback)
                .withString("topType", topType)
                .navigation();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // With the switch off it shows a toast and returns true, so the call counts as handled but
        // the page gets no callback.
        if (!JssdkConfig.GOT_WINDOW_PLUGIN) {
            ToastUtils.showShort("页面窗口控制组件未被开启");
            return true;
        }
        if ("showOrHiddenNav".endsWith(action)) {
            // Arguments are positional: topType, url, title, isgoback; a missing index makes
            // getString throw JSONException.
            String topType = args.getString(0);
            String url = args.getString(1);
            String title = args.getString(2);
            String isgoback = args.getString(3);
            intentWebview(topType, url, title, isgoback);
            // Success is reported even when an empty url made intentWebview return without
            // navigating.
            callbackContext.success("打开新容器成功");
            return true;
        }
        if ("closeWebView".endsWith(action)) {
            cordova.getActivity().finish();
            callbackContext.success("关闭容器成功");
            return true;
        }
        // Returning false tells Cordova the action is unknown, so the page's error callback fires.
        return false;
    }
}
