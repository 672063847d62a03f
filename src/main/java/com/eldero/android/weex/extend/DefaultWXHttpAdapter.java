/*
 * Network adapter for the Weex engine whose static helper reads the default verifier on each call,
 * so a default replaced through setDefaultHostnameVerifier applies to later checks.
 */
package com.eldero.android.weex.extend;

import com.taobao.weex.adapter.IWXHttpAdapter;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * The network adapter WeexConfig hands to the engine.
 */
public class DefaultWXHttpAdapter implements IWXHttpAdapter {

    /**
     * Host names of Weex requests are checked as the platform checks any HTTPS host.
     */
    public static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
