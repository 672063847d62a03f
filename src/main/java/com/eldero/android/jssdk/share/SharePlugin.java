/*
 * Cordova plugin for the "onMenuShare" action. When the share feature flag is on, it injects
 * ShareService through ARouter and copies title, URL, content and image from the first argument
 * object into fields. It then passes them to shareService.onShare. The JavaScript callback gets a
 * success message only when sharing completes.
 */
package com.eldero.android.jssdk.share;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.callback.ShareCallback;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.service.ShareService;

import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class SharePlugin extends CordovaPlugin {

    /**
     * Filled by the generated injector each time execute runs.
     */
    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;

    /**
     * These fields keep the values from the most recent call and start out empty.
     */
    private  String titleStr = "";
    private  String shareUrlStr  = "";
    private  String contentStr = "";
    private  String imageStr = "";


    /**
     * With no service, it returns at once and the callback receives no result.
     */
    private void onMenuShare(final CallbackContext callbackContext) {
        if (shareService==null)
            return;
        // The same URL is passed in two argument positions.
        shareService.onShare(titleStr, shareUrlStr, contentStr, shareUrlStr, imageStr,
                "", null, false, new ShareCallback() {
                    @Override
                    public void onCancel(Object object, int type) {
                    }

                    @Override
                    public void onComplete(Object object, int type, HashMap hashMap) {
                        //调用平台回调方法
                        callbackContext.success("分享成功!");
                    }

                    @Override
                    public void onError(Object object, int type, Throwable error) {
                    }
                });
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        // When the flag is off, it shows a toast and returns true, so the call counts as handled
        // but the callback gets no result.
        if(!JssdkConfig.GOT_SHARE_PLUGIN){
            ToastUtils.showShort("社交分享组件未被开启");
            return true;
        }
        ARouter.getInstance();
        // Injection runs before the action is dispatched, so onMenuShare sees the current service.
        ARouter.getInstance().inject(this);

        if ("onMenuShare".equals(action)) {
            JSONObject json = args.optJSONObject(0);
            titleStr = json.optString("titleStr", "");
            shareUrlStr = json.optString("shareUrlStr", "");
            contentStr = json.optString("contentStr", "");
            imageStr = json.optString("imageStr", "");
            onMenuShare(callbackContext);
            return true;
        }

        // Any other action returns false, so Cordova reports it as unhandled.
        return false;
    }

}
