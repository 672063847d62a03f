/*
 * InvisibleFragment calls this only when the explain step showed no dialog; if this callback shows
 * none either, the request finishes at once.
 */
package com.eldero.android.guosuweidev.permissionx.callback;

import com.eldero.android.guosuweidev.permissionx.request.ForwardScope;

import java.util.List;

/**
 * Told of the permissions that were denied for good (the system asks no more), so that the caller can send the
 * user to the app's settings through the scope.
 */
public interface ForwardToSettingsCallback {
    void onForwardToSettings(ForwardScope scope, List<String> deniedList);
}
