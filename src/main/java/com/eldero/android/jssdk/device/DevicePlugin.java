/*
 * Reports device and app facts to JavaScript. Behind the shared device-plugin switch, execute
 * answers "getSystemInformation" by calling getDeviceInfo. getDeviceInfo collects values from the
 * small accessor methods, which read Build fields, PhoneUtils and NetworkUtils. It adds the app
 * name and version from BaseConfig and sends everything as one JSON object through the callback.
 */
package com.eldero.android.jssdk.device;

import android.annotation.SuppressLint;
import android.os.Build;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className DevicePlugin
 * @description 设备能力
 */
public class DevicePlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // This is the same gate as in the other plugins: a toast and true, with no callback
        // result.
        if (!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        if ("getSystemInformation".equals(action)) {
            getDeviceInfo(callbackContext);
            return true;
        }

        // Unrecognized actions return false, so Cordova reports an invalid action.
        return false;
    }

    public static String deviceBrand() {
        // 设备品牌
        String deviceBrand = Build.BRAND;
        return deviceBrand;
    }

    public String systemVersion() {
        // 系统版本号
        String systemVersion = Build.VERSION.RELEASE;
        return systemVersion;
    }

    public String deviceModel() {
        // 设备型号
        String deviceModel = Build.MODEL;
        return deviceModel;
    }

    public String deviceType() {
        // 设备类型 android
        return "android";
    }

    /**
     * The value comes from PhoneUtils.getUUID; the annotation only silences the lint warning about
     * hardware identifiers.
     */
    @SuppressLint("HardwareIds")
    private String deviceUUID() {
        String androidId = PhoneUtils.getUUID();
        return androidId;
    }

    /**
     * Maps the NetworkUtils enum to the lowercase labels the front end expects; for example,
     * NETWORK_4G becomes "4g", and any enum value not listed keeps the default "none".
     */
    private String networkType() {
        String networkType = "none";
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        switch (type) {
            case NETWORK_WIFI:
                networkType = "Wi-Fi";
                break;
            case NETWORK_4G:
                networkType = "4g";
                break;
            case NETWORK_3G:
                networkType = "3g";
                break;
            case NETWORK_2G:
                networkType = "2g";
                break;
            case NETWORK_UNKNOWN:
                networkType = "unknown";
                break;
        }
        return networkType;
    }

    /**
     * Sends a single success result with eight keys; a JSONException from put abandons the object,
     * and the error string is sent instead.
     */
    private void getDeviceInfo(CallbackContext callbackContext) {
        try {
            JSONObject obj = new JSONObject();
            // 设备唯一标识
            obj.put("uuid", deviceUUID());
            // 网络状态 none Wi-Fi 2g 3g 4g unknown
            obj.put("networkType", networkType());
            // 系统版本号
            obj.put("systemVersion", systemVersion());
            // 设备型号
            obj.put("deviceModel", deviceModel());
            // 设备品牌
            obj.put("deviceBrand", deviceBrand());
            // 设备类型 android
            obj.put("deviceType", deviceType());
            // 应用名称
            obj.put("appName", BaseConfig.APP_NAME);
            // 应用版本号
            obj.put("appVersion", BaseConfig.VERSION_NAME);
            callbackContext.success(obj);
        } catch (JSONException exception) {
            exception.printStackTrace();
            callbackContext.error("获取设备信息失败");
        }
    }
}
