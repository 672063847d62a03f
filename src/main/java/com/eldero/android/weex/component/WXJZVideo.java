/*
 * Supplies the host view for a page's video element, creating a new JiaoZi standard player on
 * every call.
 */
package com.eldero.android.weex.component;

import android.content.Context;

import cn.jzvd.JzvdStd;

/**
 * Weex "video" component, registered by WeexConfig: a page's video element is shown by the
 * JiaoZi player.
 */
public class WXJZVideo {
    public JzvdStd initComponentHostView(Context context) {
        return new JzvdStd(context);
    }
}
