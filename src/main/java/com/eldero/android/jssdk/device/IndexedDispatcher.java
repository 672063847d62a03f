/*
 * A Kotlin function object that routes one String argument by id: 0 goes to GetLocationPlugin's
 * location-enabled handler, and any other id goes to GetLocationModule's location callback, with
 * target cast to match.
 */
package com.eldero.android.jssdk.device;

import kotlin.jvm.functions.Function1;

import com.eldero.android.weex.device.GetLocationModule;


public final class IndexedDispatcher implements Function1 {
    public final int id;
    public final Object target;

    public IndexedDispatcher(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    // 按 id 把回调分发给对应的目标对象
    @Override
    public final Object invoke(Object arg) {
        // target must be of the class that matches the id, or the cast throws ClassCastException.
        switch (id) {
            case 0:
                return GetLocationPlugin.invokeLocationEnabled((GetLocationPlugin) target, (String) arg);
            default:
                return GetLocationModule.invokeLocationCallback((GetLocationModule) target, (String) arg);
        }
    }
}
