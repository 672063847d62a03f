/*
 * ARouter provider contract for text recognition: it takes the calling activity, a JSON options
 * object and the Cordova callback to answer.
 */
package com.eldero.android.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

/**
 * Text recognition used by the Ocr Cordova plugin.
 */
public interface OcrService extends IProvider {
    void toOcr(Activity activity, JSONObject options, CallbackContext callbackContext);
}
