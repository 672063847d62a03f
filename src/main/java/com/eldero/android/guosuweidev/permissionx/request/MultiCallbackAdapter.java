/*
 * One adapter class plugs a target object into four listener interfaces: activity results, Rx
 * consumers, load-more and status-view refresh. The interface that fires fixes the target's
 * expected type, and accept also checks kind. A target of the wrong type fails with
 * ClassCastException when the callback runs.
 */
package com.eldero.android.guosuweidev.permissionx.request;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.jmeeting.ui.MeetingMainActivity;
import com.eldero.android.jssdk.camera.ChooseImagePlugin;
import com.eldero.android.jssdk.intent.NavigationBarPlugin;
import com.eldero.android.weex.intent.AbsWeexFragment;
import com.eldero.android.weex.intent.WXPageFragment;
import com.eldero.android.widget.JmStatusView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.functions.Consumer;

import org.apache.cordova.CallbackContext;

public final class MultiCallbackAdapter implements ActivityResultCallback, Consumer, OnLoadMoreListener, JmStatusView.OnRefreshListener {
    public final int kind;
    public final Object target;

    public MultiCallbackAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        // Ignores kind, as do onLoadMore and onRefresh. Only accept switches on it.
        InvisibleFragment.onLauncherResultReceived((InvisibleFragment) this.target, (ActivityResult) result);
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        // Kind 2 expects a ChooseImagePlugin target and a Boolean event, 3 expects a
        // CallbackContext target and an RxEventMsg, and any other value expects an AbsWeexFragment
        // target with an RxEventMsg.
        switch (kind) {
            case 2:
                ((ChooseImagePlugin) target).onChooseAlbumPermission((Boolean) obj);
                return;
            case 3:
                NavigationBarPlugin.sendNavbarResult((CallbackContext) target, (RxEventMsg) obj);
                return;
            default:
                AbsWeexFragment.notifyOrderSuccess((AbsWeexFragment) target, (RxEventMsg) obj);
                return;
        }
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
    public final void onLoadMore(RefreshLayout source) {
        // The target must be a MeetingMainActivity, and the RefreshLayout is passed unchanged to
        // its static handler.
        MeetingMainActivity.onHistoryLoadMore((MeetingMainActivity) this.target, source);
    }

    /**
     * The target must be a WXPageFragment; the refresh event carries no data, so only onReload is
     * called.
     */
    @Override // com.eldero.android.widget.JmStatusView.OnRefreshListener
    public final void onRefresh() {
        ((WXPageFragment) this.target).onReload();
    }
}
