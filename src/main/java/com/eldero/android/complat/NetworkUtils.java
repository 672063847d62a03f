/*
 * Answers connectivity questions from ConnectivityManager's active network and passes connection
 * changes to registered listeners. Every query reads fresh state through activeInfo; nothing is
 * cached. Listeners live in one static set guarded by the class lock. One broadcast receiver
 * exists only while that set is non-empty: the first registration creates it and the last removal
 * unregisters it. The class also formats the Wi-Fi address and matches addresses against simple
 * range rules.
 */
package com.eldero.android.complat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Connection state of the device, and listeners told when it connects or drops.
 */
public final class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
    }

    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }

    /**
     * A set, so registering the same listener twice stores it once, and one unregister removes it.
     */
    private static final Set<OnNetworkStatusChangedListener> LISTENERS = new HashSet<>();
    private static BroadcastReceiver receiver;

    private NetworkUtils() {
    }

    private static NetworkInfo activeInfo() {
        ConnectivityManager cm = (ConnectivityManager) UtilsInit.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both give null, which every caller
        // treats as not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAvailable() {
        NetworkInfo info = activeInfo();
        return info != null && info.isAvailable();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = activeInfo();
        // A network that is available but not yet connected still gets a type here, unlike in
        // isConnected.
        if (info == null || !info.isAvailable()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Known 2G subtypes and LTE or NR are listed; every other mobile subtype, unknown ones
            // included, counts as 3G.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NetworkType.NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NetworkType.NETWORK_4G;
                default:
                    return NetworkType.NETWORK_3G;
            }
        }
        // Active networks that are neither Wi-Fi nor mobile end here.
        return NetworkType.NETWORK_UNKNOWN;
    }

    /** The Wi-Fi address as a.b.c.d, or "" without Wi-Fi. */
    @SuppressWarnings("deprecation")
    public static String getIpAddressByWifi() {
        WifiManager wm = (WifiManager) UtilsInit.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return "";
        }
        WifiInfo info = wm.getConnectionInfo();
        if (info == null) {
            return "";
        }
        int ip = info.getIpAddress();
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }

    /**
     * True when ip lies in the range rule: one address, a range "a.b.c.d-a.b.c.e", or a prefix
     * ending in "*" (e.g. 192.168.1.*).
     */
    public static boolean ipIsValid(String rule, String ip) {
        if (rule == null || ip == null) {
            return false;
        }
        rule = rule.trim();
        if (rule.endsWith("*")) {
            return ip.startsWith(rule.substring(0, rule.length() - 1));
        }
        int dash = rule.indexOf('-');
        if (dash > 0) {
            long from = ipToLong(rule.substring(0, dash).trim());
            long to = ipToLong(rule.substring(dash + 1).trim());
            long v = ipToLong(ip);
            return v >= 0 && v >= Math.min(from, to) && v <= Math.max(from, to);
        }
        return rule.equals(ip);
    }

    private static long ipToLong(String ip) {
        String[] parts = ip.split("\\.");
        if (parts.length != 4) {
            return -1;
        }
        long v = 0;
        try {
            for (String p : parts) {
                v = v * 256 + Integer.parseInt(p.trim());
            }
        } catch (NumberFormatException e) {
            return -1;
        }
        return v;
    }

    @SuppressWarnings("deprecation")
    public static synchronized void registerNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        LISTENERS.add(listener);
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // State is read once per broadcast, so every listener sees the same flag and
                    // type.
                    boolean connected = isConnected();
                    NetworkType type = getNetworkType();
                    // Iterates over a copy so a listener may unregister itself inside its callback
                    // without breaking the loop.
                    for (OnNetworkStatusChangedListener l : new HashSet<>(LISTENERS)) {
                        if (connected) {
                            l.onConnected(type);
                        } else {
                            l.onDisconnected();
                        }
                    }
                }
            };
            // Registered on the application context, so it outlives any one screen until the last
            // listener leaves.
            UtilsInit.getApp().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void unregisterNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        LISTENERS.remove(listener);
        // Removing an unknown listener changes nothing; the receiver goes only once the set is
        // empty.
        if (LISTENERS.isEmpty() && receiver != null) {
            UtilsInit.getApp().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
