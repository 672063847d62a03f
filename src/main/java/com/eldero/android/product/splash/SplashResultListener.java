/*
 * Adapts three callback interfaces onto one stored target. A consumer forwards Boolean emissions
 * to SplashActivity.onVpnResult, a Weex storage result map is relayed to
 * MyStorageModule.relaySetItemResult with the target as its JSCallback, and a reload request calls
 * the target fragment's onReload.
 */
package com.eldero.android.product.splash;

import com.eldero.android.weex.intent.AbsWeexFragment;
import com.eldero.android.weex.storage.MyStorageModule;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

import io.reactivex.functions.Consumer;

public final class SplashResultListener implements Consumer<Object>, AbsWeexFragment.WxReloadListener, IWXStorageAdapter.OnResultReceivedListener {
    /**
     * Cast per callback to SplashActivity, JSCallback or AbsWeexFragment, so only the callback
     * matching the target's real type can run; the others throw ClassCastException.
     */
    public final Object target;

    public SplashResultListener(Object obj) {
        this.target = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // The stream must emit Boolean values, because any other emitted type fails this cast.
        SplashActivity.onVpnResult((SplashActivity) this.target, (Boolean) obj);
    }

    @Override // com.taobao.weex.appfram.storage.IWXStorageAdapter.OnResultReceivedListener
    public final void onReceived(Map map) {
        MyStorageModule.relaySetItemResult((JSCallback) this.target, map);
    }

    @Override // com.eldero.android.weex.intent.AbsWeexFragment.WxReloadListener
    public final void onReload() {
        ((AbsWeexFragment) this.target).onReload();
    }
}
