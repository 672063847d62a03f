/*
 * Logging sink with Android-style levels: verbose, debug, info, warn, wtf and error. Most take a
 * tag and a message with an optional throwable, w takes only a throwable, and wtf also accepts a
 * throwable alone.
 */
package com.eldero.android.websocket.util;

public interface Logable {
    void v(String tag,String msg);
    void v(String tag,String msg,Throwable throwable);
    void d(String tag,String msg);
    void d(String tag,String msg,Throwable throwable);
    void i(String tag,String msg);
    void i(String tag,String msg,Throwable throwable);
    void w(String tag,Throwable throwable);
    void wtf(String tag,String msg);
    void wtf(String tag,Throwable throwable);
    void wtf(String tag,String msg,Throwable throwable);
    void e(String tag,String msg);
    void e(String tag,String msg,Throwable throwable);
}
