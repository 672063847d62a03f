package com.eldero.android.weex.request;

import com.taobao.weex.common.WXModule;

/**
 * Weex "DHRequest" module, registered by WeexConfig. No line of the app calls a method of it.
 */
public class RequestModule extends WXModule {
}
