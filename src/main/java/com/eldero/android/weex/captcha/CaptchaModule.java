/*
 * Static helper that turns a dismissed captcha dialog into a failed answer, with a fixed message,
 * on the page's callback.
 */
package com.eldero.android.weex.captcha;

import com.eldero.android.weex.WeexCallback;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * Weex "captcha" module, registered by WeexConfig.
 */
public class CaptchaModule extends WXModule {

    /**
     * The captcha dialog was dismissed with its negative button: the page's callback gets a failure.
     */
    public static void onNegativeClick(JSCallback callback) {
        WeexCallback.error(callback, "已取消");
    }
}
