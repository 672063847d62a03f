/*
 * An RxJava consumer that sends a permission result to one of two handlers, chosen by type. Type 0
 * goes to ConfigUtil.onPermissionResult; any other value goes to
 * TakePhotoUtils.onTakeVideosPermission. Both receive the stored activity.
 */
package com.eldero.android.chat.utils;

import android.app.Activity;

import io.reactivex.functions.Consumer;
public final class PermissionCallback implements Consumer {
    public final int type;
    public final Activity activity;

    public PermissionCallback(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        switch (type) {
            case 0:
                // The result is cast to Boolean, so any other emitted type throws
                // ClassCastException here.
                ConfigUtil.onPermissionResult(activity, (Boolean) result);
                return;
            default:
                TakePhotoUtils.onTakeVideosPermission(activity, (Boolean) result);
                return;
        }
    }
}
