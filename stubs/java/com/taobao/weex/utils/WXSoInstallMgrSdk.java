/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no registry serves. Only the members the app calls,
 * plus the module bridge a page would use: modules are registered by name and their @JSMethod methods are
 * called with their arguments and a JSCallback. No JavaScript engine or renderer is rebuilt.
 */
package com.taobao.weex.utils;

/** The stand-in needs no native library, so every CPU is supported. */
public class WXSoInstallMgrSdk {
    /**
     * Always true here, whereas Weex checks the device's CPU ABI.
     */
    public static boolean isCPUSupport() {
        return true;
    }
}
