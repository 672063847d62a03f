/*
 * Binds the nav_custom_btn layout: a RelativeLayout root holding an ImageView ivBtnIcon and a
 * TextView tvBtnTitle. inflate creates the tree and delegates to bind, which finds both children
 * by id and returns a binding only when both exist. Callers set the icon and title through the two
 * public final fields.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;

public final class NavCustomBtnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBtnIcon;

    @NonNull
    public final TextView tvBtnTitle;

    private NavCustomBtnBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBtnIcon,
            @NonNull TextView tvBtnTitle) {
        this.rootView = rootView;
        this.ivBtnIcon = ivBtnIcon;
        this.tvBtnTitle = tvBtnTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavCustomBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavCustomBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached even when attaching, then added by addView below.
        // attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.nav_custom_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavCustomBtnBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // iv_btn_icon is checked first. If it is absent, the error names it and tv_btn_title
            // is not searched.
            id = R.id.iv_btn_icon;
            ImageView ivBtnIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnIcon == null) {
                break missingId;
            }

            id = R.id.tv_btn_title;
            TextView tvBtnTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnTitle == null) {
                break missingId;
            }

            // The cast to RelativeLayout is the last step. A root of another type throws
            // ClassCastException only after both children have been found.
            return new NavCustomBtnBinding((RelativeLayout) rootView, ivBtnIcon, tvBtnTitle);
        }
        // Only the breaks lead here, so id is the first child id not found under the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
