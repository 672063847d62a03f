/*
 * Collects a set of permissions and optional callbacks, checks each one through
 * PermissionX.isGranted, and hands only the missing ones to an InvisibleFragment that is found or
 * added under a fixed tag. When a fragment was given, its child manager is used; otherwise the
 * activity's support manager is used. The builder passes itself into requestNow, so the fragment
 * can read the package-visible fields and call reportResult later. reportResult checks every
 * permission again, so the result shows the state at report time. The onExplainRequestReason and
 * onForwardToSettings setters only take effect when called before request.
 */
package com.eldero.android.guosuweidev.permissionx.request;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.eldero.android.guosuweidev.permissionx.PermissionX;
import com.eldero.android.guosuweidev.permissionx.callback.ExplainReasonCallback;
import com.eldero.android.guosuweidev.permissionx.callback.ForwardToSettingsCallback;
import com.eldero.android.guosuweidev.permissionx.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * One permission request: the permissions asked for, the optional explain-reason and forward-to-settings callbacks,
 * and the result
 * callback. The request runs in an InvisibleFragment added to the activity (or the fragment's child manager).
 */
public class PermissionBuilder {
    /**
     * A fixed tag lets a later request reuse the fragment already attached to this manager instead
     * of stacking another one.
     */
    private static final String FRAGMENT_TAG = "InvisibleFragment";

    /**
     * These fields are package-private so that InvisibleFragment, in the same package, can read
     * the activity, permissions and callbacks from the builder it receives.
     */
    final FragmentActivity activity;
    private final Fragment fragment;
    final Set<String> normalPermissions;
    ExplainReasonCallback explainReasonCallback;
    ForwardToSettingsCallback forwardToSettingsCallback;
    RequestCallback requestCallback;

    /**
     * fragment may be null; the activity's support fragment manager is then used.
     */
    public PermissionBuilder(FragmentActivity activity, Fragment fragment, Set<String> normalPermissions) {
        this.activity = activity;
        this.fragment = fragment;
        this.normalPermissions = normalPermissions;
    }

    public PermissionBuilder onExplainRequestReason(ExplainReasonCallback callback) {
        explainReasonCallback = callback;
        return this;
    }

    public PermissionBuilder onForwardToSettings(ForwardToSettingsCallback callback) {
        forwardToSettingsCallback = callback;
        return this;
    }

    /**
     * Asks for the permissions that are not granted yet; reports straight away when all are.
     */
    public void request(RequestCallback callback) {
        // Stored before the check so that reportResult finds it on both the early-return path and
        // the fragment path.
        requestCallback = callback;
        List<String> missing = new ArrayList<>();
        for (String permission : normalPermissions) {
            if (!PermissionX.isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        // For example, if both permissions asked for are already granted, missing stays empty and
        // the callback fires at once with allGranted true, and no fragment is added.
        if (missing.isEmpty()) {
            reportResult();
            return;
        }
        getInvisibleFragment().requestNow(this, missing);
    }

    /** Reports the current state of all the permissions to the request callback. */
    void reportResult() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : normalPermissions) {
            if (PermissionX.isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        // With no callback set, the result is dropped.
        if (requestCallback != null) {
            // The first argument is true only when denied is empty, so an empty permission set
            // reports true with two empty lists.
            requestCallback.onResult(denied.isEmpty(), granted, denied);
        }
    }

    private FragmentManager getFragmentManager() {
        return fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
    }

    private InvisibleFragment getInvisibleFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment existed = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (existed instanceof InvisibleFragment) {
            return (InvisibleFragment) existed;
        }
        InvisibleFragment invisibleFragment = new InvisibleFragment();
        // commitNow attaches the fragment before requestNow runs on it; allowing state loss lets
        // the commit go ahead even after the host has saved its state.
        fragmentManager.beginTransaction().add(invisibleFragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        return invisibleFragment;
    }
}
