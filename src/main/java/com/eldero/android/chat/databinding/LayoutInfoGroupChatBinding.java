/*
 * Binds the layout_info_group_chat layout: a ConstraintLayout root with two ImageViews, iv_avatar
 * and iv_avatar_edit. inflate creates the tree and defers to bind. bind takes the root as
 * clAvatarLayout, then looks up both images and throws on the first one missing. A returned
 * binding always holds both images.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;

public final class LayoutInfoGroupChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAvatarLayout;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivAvatarEdit;

    private LayoutInfoGroupChatBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAvatarLayout, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivAvatarEdit) {
        this.rootView = rootView;
        this.clAvatarLayout = clAvatarLayout;
        this.ivAvatar = ivAvatar;
        this.ivAvatarEdit = ivAvatarEdit;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInfoGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInfoGroupChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A null parent combined with attachToParent true reaches addView on null, so attaching
        // requires a parent.
        View root = inflater.inflate(R.layout.layout_info_group_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInfoGroupChatBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // clAvatarLayout is the root cast before any lookup, so it is the same object
            // getRoot() returns. A root that is not a ConstraintLayout fails with
            // ClassCastException before either image is checked.
            ConstraintLayout clAvatarLayout = (ConstraintLayout) rootView;

            // iv_avatar is searched first. If it is missing, the error names it and iv_avatar_edit
            // is never looked up.
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_edit;
            ImageView ivAvatarEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarEdit == null) {
                break missingId;
            }

            return new LayoutInfoGroupChatBinding((ConstraintLayout) rootView, clAvatarLayout,
                    ivAvatar, ivAvatarEdit);
        }
        // id holds the image id whose lookup returned null. The message is built from its resource
        // name, for example the name of R.id.iv_avatar_edit when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
