/*
 * ARouter provider contract with one hook that receives the activity the app starts in.
 */
package com.eldero.android.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Push statistics of the web container, found by ARouter at "/umpush/UmPushConfig".
 */
public interface UmPushService extends IProvider {
    void onAppStart(Activity activity);
}
