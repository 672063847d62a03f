/*
 * Binds the meeting_notice_item layout: a FrameLayout root containing an ImageView ivRemindClose,
 * a LinearLayout llRemind and a TextView tvMeetingNotice. inflate builds the view tree and calls
 * bind. bind looks the children up in order and throws at the first missing one. A binding
 * returned from here therefore has all three children set, and getRoot() returns the FrameLayout
 * passed to bind.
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

public final class MeetingNoticeItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivRemindClose;

    @NonNull
    public final LinearLayout llRemind;

    @NonNull
    public final TextView tvMeetingNotice;

    private MeetingNoticeItemBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivRemindClose, @NonNull LinearLayout llRemind,
            @NonNull TextView tvMeetingNotice) {
        this.rootView = rootView;
        this.ivRemindClose = ivRemindClose;
        this.llRemind = llRemind;
        this.tvMeetingNotice = tvMeetingNotice;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeetingNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeetingNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent only lends layout params and the caller decides
        // when to add the view. With true, addView runs here, which needs a non-null parent.
        View root = inflater.inflate(R.layout.meeting_notice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeetingNoticeItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // The first two ids match the ones used by the live notice item. Each is written into
            // id before its lookup so a failure can be reported by name.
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

            // Only after ivRemindClose and llRemind are found is tv_meeting_notice searched. If it
            // is missing, the message names R.id.tv_meeting_notice.
            id = R.id.tv_meeting_notice;
            TextView tvMeetingNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingNotice == null) {
                break missingId;
            }

            // The cast to FrameLayout happens last, so a wrong root type surfaces only when all
            // three children exist.
            return new MeetingNoticeItemBinding((FrameLayout) rootView, ivRemindClose, llRemind,
                    tvMeetingNotice);
        }
        // Reached only via break. id names the single child lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
