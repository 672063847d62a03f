/*
 * Adapts one held object to three callback interfaces by casting it inside each method. The OkHttp
 * factory hands back the object itself as the event listener for every call, while both refresh
 * and reload callbacks call onReload on it. A target that is not of the type a method casts to
 * throws ClassCastException only when that method runs.
 */
package com.eldero.android.weex.intent;

import com.eldero.android.widget.JmStatusView;

import okhttp3.Call;
import okhttp3.EventListener;

public final class ReloadForwarder implements AbsWeexActivity.WxReloadListener, JmStatusView.OnRefreshListener, EventListener.Factory {

    /**
     * Never reassigned; every callback reads this same object.
     */
    public final Object target;

    public ReloadForwarder(Object obj) {
        this.target = obj;
    }

    @Override // okhttp3.EventListener.Factory
    public final EventListener create(Call call) {
        // No new listener per call: every Call shares this one object.
        return (EventListener) this.target;
    }

    @Override // com.eldero.android.widget.JmStatusView.OnRefreshListener
    public final void onRefresh() {
        ((WXPageActivity) this.target).onReload();
    }

    @Override // com.eldero.android.weex.intent.AbsWeexActivity.WxReloadListener
    public final void onReload() {
        ((AbsWeexActivity) this.target).onReload();
    }
}
