/*
 * Binds the views of the simple_player_view layout to typed, non-null fields. The inflate
 * overloads parse the layout and pass its root to bind. bind treats the root itself as the video
 * box and looks up the other five children by id in a fixed order. It returns a binding only when
 * all are present, and otherwise throws with the missing id's name.
 */
package com.eldero.android.ijkplayer.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.ijkplayer.R;
import com.eldero.android.ijkplayer.widget.IjkVideoView;

public final class SimplePlayerViewBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, because bind passes the root for both, so this field needs no
     * lookup of its own.
     */
    @NonNull
    public final RelativeLayout appVideoBox;

    @NonNull
    public final RelativeLayout appVideoCenter;

    @NonNull
    public final LinearLayout appVideoLoading;

    @NonNull
    public final ImageView ivTrumb;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final IjkVideoView videoView;

    private SimplePlayerViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appVideoBox,
                                    @NonNull RelativeLayout appVideoCenter, @NonNull LinearLayout appVideoLoading,
                                    @NonNull ImageView ivTrumb, @NonNull ImageView playIcon,
                                    @NonNull IjkVideoView videoView) {
        this.rootView = rootView;
        this.appVideoBox = appVideoBox;
        this.appVideoCenter = appVideoCenter;
        this.appVideoLoading = appVideoLoading;
        this.ivTrumb = ivTrumb;
        this.playIcon = playIcon;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimplePlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimplePlayerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is given for layout params but attaching is forced off here; when asked,
        // attaching happens through addView below.
        View root = inflater.inflate(R.layout.simple_player_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimplePlayerViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root doubles as the video box; a root that is not a RelativeLayout fails this
            // cast before any lookup runs.
            RelativeLayout appVideoBox = (RelativeLayout) rootView;
            // Each step sets id before its lookup, so the first null leaves id naming the missing
            // view and falls out of the block to the throw.
            id = R.id.app_video_center;
            RelativeLayout appVideoCenter = ViewBindings.findChildViewById(rootView, id);
            if (appVideoCenter != null) {
                id = R.id.app_video_loading;
                LinearLayout appVideoLoading = ViewBindings.findChildViewById(rootView, id);
                if (appVideoLoading != null) {
                    id = R.id.iv_trumb;
                    ImageView ivTrumb = ViewBindings.findChildViewById(rootView, id);
                    if (ivTrumb != null) {
                        id = R.id.play_icon;
                        ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
                        if (playIcon != null) {
                            id = R.id.video_view;
                            IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
                            if (videoView != null) {
                                return new SimplePlayerViewBinding(appVideoBox, appVideoBox, appVideoCenter,
                                        appVideoLoading, ivTrumb, playIcon, videoView);
                            }
                        }
                    }
                }
            }
        }
        // Turns the missing id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
