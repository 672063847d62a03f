package com.eldero.android.weex.share;

import com.taobao.weex.common.WXModule;

/**
 * Weex "DHShare" module, registered by WeexConfig. No line of the app calls a method of it.
 */
public class ShareModule extends WXModule {
}
