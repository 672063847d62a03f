/*
 * Binds the views of the simple_player_view1 layout to typed, non-null fields so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which parse the layout and hand its root to bind, or pass an already inflated root
 * straight to bind. bind looks up each child by id in a fixed order and builds the binding only
 * when every one is found. The included top bar is wrapped in its own nested binding. A missing
 * child ends the lookup with an exception naming that id, so a half-filled binding is never
 * returned.
 */
package com.eldero.android.ijkplayer.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.ijkplayer.R;
import com.eldero.android.ijkplayer.widget.IjkVideoView;

public final class SimplePlayerView1Binding implements ViewBinding {

    /**
     * Root of the inflated layout; bind casts the passed view to RelativeLayout, so only a layout
     * whose root is a RelativeLayout can be bound here.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout appVideoCenter;

    @NonNull
    public final LinearLayout appVideoLoading;

    @NonNull
    public final ImageView contentIv;

    @NonNull
    public final RelativeLayout contentRl;

    @NonNull
    public final ImageView contentRlBack;

    @NonNull
    public final ImageView ivTrumb;

    @NonNull
    public final ImageView jlivePlay;

    @NonNull
    public final TextView jlivePlayTv;

    @NonNull
    public final ImageView playIcon;

    /**
     * Nested binding for the included top bar, built from the child found under player_topbar
     * rather than a plain view reference.
     */
    @NonNull
    public final SimplePlayerTopbarBinding playerTopbar;

    @NonNull
    public final IjkVideoView videoView;

    /**
     * Private so instances come only from bind, which checks that every argument was found before
     * calling it.
     */
    private SimplePlayerView1Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appVideoCenter,
                                     @NonNull LinearLayout appVideoLoading, @NonNull ImageView contentIv,
                                     @NonNull RelativeLayout contentRl, @NonNull ImageView contentRlBack,
                                     @NonNull ImageView ivTrumb, @NonNull ImageView jlivePlay,
                                     @NonNull TextView jlivePlayTv, @NonNull ImageView playIcon,
                                     @NonNull SimplePlayerTopbarBinding playerTopbar, @NonNull IjkVideoView videoView) {
        this.rootView = rootView;
        this.appVideoCenter = appVideoCenter;
        this.appVideoLoading = appVideoLoading;
        this.contentIv = contentIv;
        this.contentRl = contentRl;
        this.contentRlBack = contentRlBack;
        this.ivTrumb = ivTrumb;
        this.jlivePlay = jlivePlay;
        this.jlivePlayTv = jlivePlayTv;
        this.playIcon = playIcon;
        this.playerTopbar = playerTopbar;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimplePlayerView1Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimplePlayerView1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // False is passed even when attaching, so the parent still supplies layout params during
        // inflation while the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.simple_player_view1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimplePlayerView1Binding bind(@NonNull View rootView) {
        // Each step sets this before its lookup, so when a lookup returns null it still names the
        // missing view for the message below.
        int id;
        missingId:
        {
            // Each lookup nests inside the previous one's success; the first null skips every
            // later lookup and drops out of the block to the throw.
            id = R.id.app_video_center;
            RelativeLayout appVideoCenter = ViewBindings.findChildViewById(rootView, id);
            if (appVideoCenter != null) {
                id = R.id.app_video_loading;
                LinearLayout appVideoLoading = ViewBindings.findChildViewById(rootView, id);
                if (appVideoLoading != null) {
                    id = R.id.content_iv;
                    ImageView contentIv = ViewBindings.findChildViewById(rootView, id);
                    if (contentIv != null) {
                        id = R.id.content_rl;
                        RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
                        if (contentRl != null) {
                            id = R.id.content_rl_back;
                            ImageView contentRlBack = ViewBindings.findChildViewById(rootView, id);
                            if (contentRlBack != null) {
                                id = R.id.iv_trumb;
                                ImageView ivTrumb = ViewBindings.findChildViewById(rootView, id);
                                if (ivTrumb != null) {
                                    id = R.id.jlive_play;
                                    ImageView jlivePlay = ViewBindings.findChildViewById(rootView, id);
                                    if (jlivePlay != null) {
                                        id = R.id.jlive_play_tv;
                                        TextView jlivePlayTv = ViewBindings.findChildViewById(rootView, id);
                                        if (jlivePlayTv != null) {
                                            id = R.id.play_icon;
                                            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (playIcon != null) {
                                                id = R.id.player_topbar;
                                                // The top bar is fetched as a plain View and handed
                                                // to SimplePlayerTopbarBinding.bind, which resolves
                                                // its own children.
                                                View player_topbar = ViewBindings.findChildViewById(rootView, id);
                                                if (player_topbar != null) {
                                                    SimplePlayerTopbarBinding playerTopbar = SimplePlayerTopbarBinding.bind(player_topbar);
                                                    id = R.id.video_view;
                                                    IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
                                                    if (videoView != null) {
                                                        // Reached only once all ten children are found; the
                                                        // root is cast here and fails with
                                                        // ClassCastException if it is not a RelativeLayout.
                                                        return new SimplePlayerView1Binding((RelativeLayout) rootView, appVideoCenter,
                                                                appVideoLoading, contentIv, contentRl, contentRlBack, ivTrumb, jlivePlay,
                                                                jlivePlayTv, playIcon, playerTopbar, videoView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the numeric id to its resource name in package:type/entry form, so the message
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
