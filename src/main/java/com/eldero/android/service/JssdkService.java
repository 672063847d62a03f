/*
 * ARouter provider contract whose one set-up method receives the whole Application rather than an
 * activity.
 */
package com.eldero.android.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * JS-SDK (web container) set-up, found by ARouter at "/jssdk/JssdkConfig"; the application calls it once at start.
 */
public interface JssdkService extends IProvider {
    void initJssdk(Application application);
}
