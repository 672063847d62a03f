/*
 * InvisibleFragment calls this after a denial, and before the overlay settings page opens. If it
 * shows no dialog through the scope, the request goes on by itself.
 */
package com.eldero.android.guosuweidev.permissionx.callback;

import com.eldero.android.guosuweidev.permissionx.request.ExplainScope;

import java.util.List;

/**
 * Told of the permissions that were denied but may still be asked for, so that the caller can explain why they are
 * needed and ask again through the scope.
 */
public interface ExplainReasonCallback {
    void onExplainReason(ExplainScope scope, List<String> deniedList);
}
