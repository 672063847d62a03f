/*
 * Returns the current network type to JavaScript as a plain string. Behind the device-plugin
 * switch, execute answers "getNetworkType" by mapping the NetworkUtils enum to lowercase labels
 * and sending one success result.
 */
package com.eldero.android.jssdk.device;

import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * @className NetworkTypePlugin
 * @description 获取网络状态
 */
public class NetworkTypePlugin extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        if ("getNetworkType".equals(action)) {
            getNetworkType(callbackContext);
            return true;
        }
        // Any other action returns false, so Cordova reports an invalid action.
        return false;
    }

    /**
     * Uses the same mapping as DevicePlugin.networkType: NETWORK_WIFI gives "Wi-Fi", the cellular
     * values give "4g", "3g" or "2g", NETWORK_UNKNOWN gives "unknown", and any other value gives
     * "none".
     */
    private void getNetworkType(CallbackContext callbackContext) {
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
        callbackContext.success(networkType);
    }
}
