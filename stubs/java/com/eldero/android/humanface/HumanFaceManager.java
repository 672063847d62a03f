/*
 * Stand-in for the app's face authentication module (route "/humanface/HumanFaceManager"), which is not part of this
 * code and whose face recognition SDK can't be had here: the service that the HumanFace Cordova plugin is handed.
 * It answers the page that face authentication can't be used on this device.
 */
package com.eldero.android.humanface;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.service.HumanFaceService;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

@Route(path = "/humanface/HumanFaceManager")
public class HumanFaceManager implements HumanFaceService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void authWithFace(Activity activity, JSONObject options, CallbackContext callbackContext) {
        callbackContext.error("本设备不能使用人脸认证");
    }
}
