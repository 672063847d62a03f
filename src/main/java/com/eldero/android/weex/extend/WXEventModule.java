/*
 * Exposes two JS methods. openURL keeps web and file URLs inside the app's WXPageActivity and
 * hands any other scheme to the system through ACTION_VIEW. releaseAllVideos calls
 * Jzvd.releaseAllVideos.
 */
package com.eldero.android.weex.extend;

import cn.jzvd.Jzvd;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;


import com.eldero.android.weex.intent.WXPageActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

/**
 * 自定义的动作模块,该模块可以通过js调用
 */

public class WXEventModule extends WXModule {

    @JSMethod
    public void openURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Uri uri = Uri.parse(url);

        String scheme = uri.getScheme();
        boolean isNative;
        // Only http, https and file stay in the app. A URL with no scheme gives null and is also
        // sent out, and a URL such as "tel:123" goes out as ACTION_VIEW.
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            isNative = false;
        } else {
            isNative = true;
        }

        if (isNative) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            mWXSDKInstance.getContext().startActivity(intent);
        } else {
            //内置WXPageActivity处理h5页面
            Intent intent = new Intent(this.mWXSDKInstance.getContext(), WXPageActivity.class);
            intent.setData(uri);
            // The URL is passed both as the intent data and as the "url" extra.
            intent.putExtra("url", url);
            this.mWXSDKInstance.getContext().startActivity(intent);
        }
    }

    @JSMethod
    public void releaseAllVideos(){
        Jzvd.releaseAllVideos();
    }
}
