/*
 * Bridges the page's "toOcr" call to an OcrService obtained from ARouter, handing it the current
 * activity, the first argument object and the callback, so the service answers the page itself;
 * with the device-plugin switch off it only shows a toast.
 */
package com.eldero.android.jssdk.ocr;

import com.alibaba.android.arouter.launcher.ARouter;


import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.service.OcrService;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ocr智能文字识别
 */
public class OcrPlugin extends CordovaPlugin {
    public OcrService service;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        // The service is looked up on every call, and if none is registered it stays null and the
        // action is reported as not handled.
        service = (OcrService) ARouter.getInstance().navigation(OcrService.class);
        if ("toOcr".equals(action) && service != null){
            JSONObject options = args.getJSONObject(0);
            service.toOcr(cordova.getActivity(), options, callbackContext);
            return true;
        }
        return false;
    }
}
