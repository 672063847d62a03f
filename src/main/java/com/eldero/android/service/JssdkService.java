package com.eldero.android.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Sets up the Cordova JS-SDK plugins; found by ChatApplication at "/jssdk/JssdkConfig".
 */
public interface JssdkService extends IProvider {
    void initJssdk(Application application);
}
