package com.eldero.android.weex.center;

import com.taobao.weex.common.WXModule;

/**
 * Weex "DHCenterModule" module, registered by WeexConfig. No line of the app calls a method of it.
 */
public class GotoCenterModule extends WXModule {
}
