package com.eldero.android.weex.crypto;

import com.taobao.weex.common.WXModule;

/**
 * Weex "crypto" module, registered by WeexConfig. No line of the app calls a method of it.
 */
public class CryptoModule extends WXModule {
}
