/*
 * Scans a QR code for the page. execute stores the callback and, on the UI thread, asks for camera
 * permission through RxPermissions; when it is granted, CaptureActivity opens under request code 1
 * and onActivityResult returns the scanned text. Refused permission and cancelled scans both go
 * through error(), which uses the success channel with a {"result": message} object. The
 * permission subscription is disposed in onDestroy.
 */
package com.eldero.android.jssdk.qrcode;

import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;


import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;
/**
 * 二维码插件
 */
public class QRCodePlugin extends CordovaPlugin {
    /**
     * Shared by every path that answers the page; execute overwrites it before checking the
     * action, so only the latest call is answered.
     */
    protected CallbackContext mCallbackContext;
    private Disposable mDisposable;

    private void getQRCode() {
        mDisposable = new RxPermissions(cordova.getActivity()).request(Manifest.permission.CAMERA).subscribe(permission -> {
            if (permission) {
                intentQRCode();
            } else {
                error("未开启相机权限");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void intentQRCode() {
        Intent intent = new Intent(cordova.getActivity(), CaptureActivity.class);
        cordova.startActivityForResult(this, intent, 1);
    }

    private void error(String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", msg);
            mCallbackContext.success(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        mCallbackContext = callbackContext;
        if ("getQRCode".equals(action)) {
            // The permission request and the activity launch are started from the activity's UI
            // thread rather than the thread that runs execute.
            cordova.getActivity().runOnUiThread(this::getQRCode);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code is not checked here; an OK result sends the raw SCAN_RESULT string rather
        // than a JSON object.
        if (resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("SCAN_RESULT");
            mCallbackContext.success(result);
        } else {
            error("已取消扫描");
        }
    }

    // called by MultiCallbackRouter: the camera permission result of getQRCode
    public static void handlePermissionResult(QRCodePlugin plugin, Boolean permission) {
        // Same branching as getQRCode's subscriber, for callers that already hold the permission
        // outcome.
        if (permission) {
            plugin.intentQRCode();
        } else {
            plugin.error("未开启相机权限");
        }
    }
}
