/*
 * Stand-in for the app's text recognition module (route "/ocr/OcrManager"), which is not part of this code and whose
 * OCR SDK can't be had here: the service that the Ocr Cordova plugin is handed. It answers the page that text
 * recognition can't be used on this device.
 */
package com.eldero.android.ocr;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.service.OcrService;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

@Route(path = "/ocr/OcrManager")
public class OcrManager implements OcrService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void toOcr(Activity activity, JSONObject options, CallbackContext callbackContext) {
        callbackContext.error("本设备不能使用文字识别");
    }
}
