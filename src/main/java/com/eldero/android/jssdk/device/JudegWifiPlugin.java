/*
 * Cordova plugin that answers the "checkNetworkRange" action with true only when Wi-Fi is
 * connected, the network is available and the device's Wi-Fi IP matches one of the entries stored
 * under "VpnIp". The static checkVpnIp can also be called on its own outside Cordova.
 */
package com.eldero.android.jssdk.device;

import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.SPUtils;

import java.util.Set;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;

public class JudegWifiPlugin extends CordovaPlugin {

    /**
     * 判断是否ip网段
     */
    public static boolean checkVpnIp(){
        SPUtils spUtils=SPUtils.init();
        // A missing or empty set makes the method return false.
        Set<String> ips=spUtils.getStringSet("VpnIp");
        String myIP= NetworkUtils.getIpAddressByWifi();
        if(ips!=null &&ips.size()>0){
            for (String ip:ips){
                // The stored entry goes first and the device IP second; the first match returns
                // true.
                if(NetworkUtils.ipIsValid(ip,myIP)){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if ("checkNetworkRange".equals(action)) {
            NetworkUtils.getIpAddressByWifi();
            // Because of short-circuiting, checkVpnIp runs only when the first two checks pass.
            if (NetworkUtils.isWifiConnected() && NetworkUtils.isAvailable() && checkVpnIp()) {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, true));
            } else {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, false));
            }
            // The status is OK either way; the boolean payload carries the answer.
            return true;
        }

        // Any other action returns false, so Cordova treats it as unhandled.
        return false;
    }

}
