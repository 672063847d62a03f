/*
 * Adapts a click handler into a View.OnClickListener: each click is passed, together with the
 * captured view, delay and inner listener, to ViewExtUtilsKt.handleSingleClick, which decides
 * whether the inner listener runs.
 */
package com.eldero.android.jmeeting.utils;

import android.view.View;

/**
 * <p>防连点点击监听
 */
public final /* synthetic */ class DebouncedClickListener implements View.OnClickListener {
    public final /* synthetic */ View.OnClickListener clickListener;
    public final /* synthetic */ long debounceMillis;
    public final /* synthetic */ View view;

    public /* synthetic */ DebouncedClickListener(View view, View.OnClickListener onClickListener, long debounceMillis) {
        this.view = view;
        this.debounceMillis = debounceMillis;
        this.clickListener = onClickListener;
    }

    @Override
    public final void onClick(View it) {
        ViewExtUtilsKt.handleSingleClick(this.view, debounceMillis, clickListener, it);
    }
}
