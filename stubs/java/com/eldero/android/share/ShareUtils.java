/*
 * Stand-in for the app's social-share module (route "/share/ShareUtils"), which is not part of this code and whose
 * share and sign-in platforms (MobSDK: WeChat, QQ, Weibo ...) can't run here: a share goes to Android's own share
 * sheet, and platform sign-in reports that no platform is available.
 */
package com.eldero.android.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.bean.SharePlatform;
import com.eldero.android.callback.ShareCallback;
import com.eldero.android.service.ShareService;

import java.util.HashMap;

@Route(path = "/share/ShareUtils")
public class ShareUtils implements ShareService {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void initMobSDK(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onShare(String name, String url, String imgUrl, String id, String title, String info, boolean orientation) {
        share(name, url);
    }

    @Override
    public void onShare(String name, String url, String imgUrl, String id, String title, String info, String platform,
                        boolean platType, ShareCallback<Object> shareCallback) {
        share(name, url);
        if (shareCallback != null) {
            shareCallback.onComplete(platform, 0, new HashMap());
        }
    }

    /** The title and the link, as text, through the system's share sheet. */
    private void share(String name, String url) {
        String text = TextUtils.isEmpty(name) ? url : TextUtils.isEmpty(url) ? name : name + " " + url;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, name)
                .putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void platfomLogin(String platformName, ShareCallback<Object> shareCallback) {
        shareCallback.onError(platformName, 0, new UnsupportedOperationException("no sign-in platform " + platformName));
    }

    @Override
    public void platfomLogin2(String platformName, ShareCallback<SharePlatform> shareCallback) {
        shareCallback.onError(null, 0, new UnsupportedOperationException("no sign-in platform " + platformName));
    }

    @Override
    public boolean platfomLogout(String platformName) {
        return false;
    }

    @Override
    public void wechatLogin(String platformName, ShareCallback<Object> shareCallback) {
        platfomLogin(platformName, shareCallback);
    }
}
