package com.eldero.android.weex.storage;

import com.taobao.weex.common.WXModule;

/**
 * Weex "DHStorage" module, registered by WeexConfig. No line of the app calls a method of it.
 */
public class StorageModule extends WXModule {
}
