/*
 * ARouter provider contract for face checks: the caller passes its activity, a JSON options object
 * and the Cordova callback to answer.
 */
package com.eldero.android.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

/**
 * Face authentication used by the HumanFace Cordova plugin.
 */
public interface HumanFaceService extends IProvider {
    void authWithFace(Activity activity, JSONObject options, CallbackContext callbackContext);
}
