/*
 * Routes an activity-result callback to one of two static InvisibleFragment handlers, picked by
 * kind.
 */
package com.eldero.android.guosuweidev.permissionx.request;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class ResultCallbackAdapter implements ActivityResultCallback {
    public final int kind;
    public final InvisibleFragment fragment;

    public ResultCallbackAdapter(InvisibleFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        // Kind 0 casts the result to Map and any other kind casts it to ActivityResult, so pairing
        // a kind with the wrong launcher contract throws ClassCastException.
        switch (kind) {
            case 0:
                InvisibleFragment.onPermissionsResult(fragment, (Map) result);
                return;
            default:
                InvisibleFragment.onActivityResultReceived(fragment, (ActivityResult) result);
                return;
        }
    }
}
