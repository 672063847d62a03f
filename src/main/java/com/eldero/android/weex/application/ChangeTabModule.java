/*
 * Exposes two Weex JS methods: one posts the requested tab index as a "changeTabBarIndex" RxBus
 * event for any subscriber to act on, and the other switches the status bar style of the host
 * Activity.
 */
package com.eldero.android.weex.application;

import android.app.Activity;
import android.content.Context;

import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;

public class ChangeTabModule extends WeexModule {
    @JSMethod()
    public void changeTabBarIndex(String str) {
        RxBus.getInstace().post("changeTabBarIndex", str);
    }

    @JSMethod()
    public void setStatusBarStyle(String type, boolean status) {
        Context context = mWXSDKInstance.getContext();
        if (context == null) {
            return;
        }
        // Only the exact string "Dark" passes true.
        BarUtils.setStatusBarMode(((Activity) context), "Dark".equals(type));
    }
}
