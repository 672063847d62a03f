package com.eldero.android.weex.utils;

/**
 * Network state for Weex pages, in the labels the JS-SDK plugins use: none, Wi-Fi, 4g, 3g, 2g, unknown.
 */
public class NetworkUtils {
    public static String getNetworkType() {
        switch (com.eldero.android.complat.NetworkUtils.getNetworkType()) {
            case NETWORK_WIFI:
                return "Wi-Fi";
            case NETWORK_4G:
                return "4g";
            case NETWORK_3G:
                return "3g";
            case NETWORK_2G:
                return "2g";
            case NETWORK_UNKNOWN:
                return "unknown";
            default:
                return "none";
        }
    }
}
