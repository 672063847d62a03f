/*
 * Keeps the page's callback in a field from launching the scanner until its result arrives, then
 * clears it, so each scan answers once.
 */
package com.eldero.android.weex.qrcode;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.weex.WeexCallback;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * Weex "DHQRScan" module, registered by WeexConfig: after the camera permission is granted the
 * scanner opens, and its SCAN_RESULT answers the page's callback.
 */
public class QRCodeModule extends WXModule {
    /**
     * Matched in onActivityResult; results with other request codes pass through untouched.
     */
    private static final int REQUEST_SCAN = 1;
    private JSCallback mCallback;

    /**
     * granted is unboxed here, so a null value throws NullPointerException.
     */
    public static void onPermissionResult(QRCodeModule module, Activity activity, JSCallback callback, Boolean granted) {
        if (granted) {
            module.mCallback = callback;
            activity.startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_SCAN);
        } else {
            WeexCallback.error(callback, "未开启相机权限");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with an intent answers success with the scanned text; e.g.
        // RESULT_CANCELED or a null intent under REQUEST_SCAN answers the failure message instead.
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK && data != null && mCallback != null) {
            WeexCallback.success(mCallback, data.getStringExtra("SCAN_RESULT"), "");
            mCallback = null;
        } else if (requestCode == REQUEST_SCAN && mCallback != null) {
            WeexCallback.error(mCallback, "已取消扫描");
            mCallback = null;
        }
    }
}
