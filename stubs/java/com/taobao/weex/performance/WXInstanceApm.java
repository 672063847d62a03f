/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no registry serves. Only the members the app calls,
 * plus the module bridge a page would use: modules are registered by name and their @JSMethod methods are
 * called with their arguments and a JSCallback. No JavaScript engine or renderer is rebuilt.
 */
package com.taobao.weex.performance;

/** Per-page counters. */
public class WXInstanceApm {
    private int imgLoadCount;

    public void actionLoadImg() {
        imgLoadCount++;
    }

    public int getImgLoadCount() {
        return imgLoadCount;
    }
}
