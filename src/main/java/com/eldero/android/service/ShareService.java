/*
 * ARouter provider contract for third-party platforms: setting up the SDK with a Context, sharing
 * content, and logging in or out by platform name.
 */
package com.eldero.android.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.bean.SharePlatform;
import com.eldero.android.callback.ShareCallback;

public interface ShareService extends IProvider {
    void initMobSDK(Context context);

    void onShare(String name, String url, String imgUrl, String id, String title, String info, boolean orientation);

    /**
     * This overload adds a target platform, a platType flag and a ShareCallback for the outcome,
     * which the other overload does not report.
     */
    void onShare(String name, String url, String imgUrl, String id, String title, String info, String platform, boolean platType, ShareCallback<Object> shareCallback);

    void platfomLogin(String platformName, ShareCallback<Object> shareCallback);

    void platfomLogin2(String platformName, ShareCallback<SharePlatform> shareCallback);

    /**
     * The only member with a return value; the outcome comes back directly instead of through a
     * callback.
     */
    boolean platfomLogout(String platformName);

    void wechatLogin(String platformName, ShareCallback<Object> shareCallback);
}
