/*
 * Adapts three unrelated callback interfaces onto one stored object. An RxJava event consumer
 * forwards its message to BusinessModule.onSpringLoginResult, an agree-dialog positive click
 * forwards to SplashActivity.onAgreeDialogClick, and a status-view refresh calls the target's
 * onReload.
 */
package com.eldero.android.product.splash;

import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.product.AgreeDialog;
import com.eldero.android.weex.business.BusinessModule;
import com.eldero.android.weex.intent.WXLoginActivity;
import com.eldero.android.widget.JmStatusView;
import com.taobao.weex.bridge.JSCallback;

import io.reactivex.functions.Consumer;

public final class SplashEventListener implements AgreeDialog.Builder.OnPositiveListener, Consumer<Object>, JmStatusView.OnRefreshListener {
    /**
     * Held as Object and cast inside each callback, so it must be the type that the invoked
     * callback expects (JSCallback, SplashActivity or WXLoginActivity); any other type throws
     * ClassCastException when that callback fires.
     */
    public final Object target;

    public SplashEventListener(Object obj) {
        this.target = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        BusinessModule.onSpringLoginResult((JSCallback) this.target, (RxEventMsg) obj);
    }

    @Override // com.eldero.android.product.AgreeDialog.Builder.OnPositiveListener
    public final void onClick(int i, String str) {
        SplashActivity.onAgreeDialogClick((SplashActivity) this.target, i, str);
    }

    @Override // com.eldero.android.widget.JmStatusView.OnRefreshListener
    public final void onRefresh() {
        ((WXLoginActivity) this.target).onReload();
    }
}
