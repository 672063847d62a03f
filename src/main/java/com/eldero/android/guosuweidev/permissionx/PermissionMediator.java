/*
 * Starts a permission request: holds the activity, and for a fragment also the fragment itself,
 * and turns the requested permissions into a PermissionBuilder for them.
 */
package com.eldero.android.guosuweidev.permissionx;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eldero.android.guosuweidev.permissionx.request.PermissionBuilder;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Starts a permission request for an activity or a fragment.
 */
public class PermissionMediator {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public PermissionMediator(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public PermissionMediator(Fragment fragment) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // constructor needs an attached fragment.
        this.activity = fragment.requireActivity();
        this.fragment = fragment;
    }

    public PermissionBuilder permissions(List<String> permissions) {
        // The LinkedHashSet drops duplicates and keeps the first order: CAMERA, CAMERA, AUDIO
        // becomes CAMERA, AUDIO.
        return new PermissionBuilder(activity, fragment, new LinkedHashSet<>(permissions));
    }

    public PermissionBuilder permissions(String... permissions) {
        return permissions(Arrays.asList(permissions));
    }
}
