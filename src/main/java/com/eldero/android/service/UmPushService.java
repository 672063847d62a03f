package com.eldero.android.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Push statistics; WebviewActivity reports its start through "/umpush/UmPushConfig".
 */
public interface UmPushService extends IProvider {
    void onAppStart(Activity activity);
}
