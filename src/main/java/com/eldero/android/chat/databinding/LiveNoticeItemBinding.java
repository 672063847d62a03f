/*
 * Binds the live_notice_item layout: a FrameLayout root holding an ImageView ivRemindClose, a
 * LinearLayout llRemind and a TextView tvLiveNotice. inflate creates the tree and hands it to
 * bind. bind resolves the three children in order and constructs the binding only after all are
 * found, so every field of a returned binding is non-null. The root is kept privately and exposed
 * through getRoot().
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;

public final class LiveNoticeItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivRemindClose;

    @NonNull
    public final LinearLayout llRemind;

    @NonNull
    public final TextView tvLiveNotice;

    private LiveNoticeItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRemindClose,
            @NonNull LinearLayout llRemind, @NonNull TextView tvLiveNotice) {
        this.rootView = rootView;
        this.ivRemindClose = ivRemindClose;
        this.llRemind = llRemind;
        this.tvLiveNotice = tvLiveNotice;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params even when not attaching. When attachToParent is true
        // the root is added afterwards, so a null parent in that case fails at addView.
        View root = inflater.inflate(R.layout.live_notice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveNoticeItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // The lookup order is iv_remind_close, ll_remind, tv_live_notice. id is reassigned
            // before each step so the error path knows which one failed.
            id = R.id.iv_remind_close;
            ImageView ivRemindClose = ViewBindings.findChildViewById(rootView, id);
            if (ivRemindClose == null) {
                break missingId;
            }

            id = R.id.ll_remind;
            LinearLayout llRemind = ViewBindings.findChildViewById(rootView, id);
            if (llRemind == null) {
                break missingId;
            }

            // Reaching this lookup means the first two children were found. A missing
            // tv_live_notice alone yields a message ending in the resource name of
            // R.id.tv_live_notice.
            id = R.id.tv_live_notice;
            TextView tvLiveNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveNotice == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, after every child lookup has succeeded.
            return new LiveNoticeItemBinding((FrameLayout) rootView, ivRemindClose, llRemind,
                    tvLiveNotice);
        }
        // Reached only by break. The resource name comes from the root's Resources for the last id
        // that was tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
