/*
 * Has a single method, so it can be given as a lambda taking allGranted, the granted list and the
 * denied list.
 */
package com.eldero.android.guosuweidev.permissionx.callback;

import java.util.List;

/**
 * The outcome of a permission request: whether all were granted, and the granted and denied ones.
 */
public interface RequestCallback {
    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
