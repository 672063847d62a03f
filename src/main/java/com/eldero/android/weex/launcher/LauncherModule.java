package com.eldero.android.weex.launcher;

import com.taobao.weex.common.WXModule;

/**
 * Weex "DHLauncher" module, registered by WeexConfig. No line of the app calls a method of it.
 */
public class LauncherModule extends WXModule {
}
