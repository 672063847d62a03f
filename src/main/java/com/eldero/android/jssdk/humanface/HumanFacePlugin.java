/*
 * Cordova plugin for the authWithFace action. Each call looks up a HumanFaceService through
 * ARouter and hands it the activity, the first argument as a JSON object, and the callback. With
 * the device-capability flag off it shows a toast and returns true without answering the callback;
 * with no service found or any other action it returns false.
 */
package com.eldero.android.jssdk.humanface;

import com.alibaba.android.arouter.launcher.ARouter;


import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.service.HumanFaceService;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸识别插件
 * */
public class HumanFacePlugin extends CordovaPlugin {

    public HumanFaceService service;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!JssdkConfig.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        service = ARouter.getInstance().navigation(HumanFaceService.class);
        if ("authWithFace".equals(action) && service != null) {
            JSONObject jsonObject = args.getJSONObject(0);
            service.authWithFace(cordova.getActivity(), jsonObject, callbackContext);
            return true;
        }
        return false;
    }
}
