/*
 * Wraps one of two static hostname checks behind the HostnameVerifier interface, with the choice
 * fixed at construction.
 */
package com.eldero.android.platform.network.utils;

import com.eldero.android.weex.extend.DefaultWXHttpAdapter;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Delegates hostname verification to one of two checks, chosen by mode.
 */
public final class HostnameVerifierSwitch implements HostnameVerifier {
    public final int mode;

    public HostnameVerifierSwitch(int i) {
        this.mode = i;
    }

    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        // Mode 0 uses Https.verifyHostname; every other value, including negatives, goes to the
        // default branch.
        switch (this.mode) {
            case 0:
                return Https.verifyHostname(str, sSLSession);
            default:
                return DefaultWXHttpAdapter.verifyHostname(str, sSLSession);
        }
    }
}
