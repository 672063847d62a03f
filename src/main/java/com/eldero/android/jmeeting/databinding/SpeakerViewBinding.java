/*
 * Wraps the speaker_view layout, exposing eight required child views, including a
 * TextureViewRenderer for video and the text and image views around it, as final fields. The
 * inflate overloads build the view tree and hand it to bind, which finds each child by id in a
 * fixed order and either returns a complete binding or throws a NullPointerException naming the
 * first id it could not find. The root is cast to ConstraintLayout, so the layout's top element
 * must be of that type or bind fails with a ClassCastException.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeLinearLayout;
import com.eldero.android.jmeeting.widget.round.FShapeRelativeLayout;
import com.eldero.android.jmeeting.widget.round.FShapeTextView;

import io.livekit.android.renderer.TextureViewRenderer;

public final class SpeakerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView identityText;

  @NonNull
  public final ImageView ivMemberAvatar;

  @NonNull
  public final FShapeLinearLayout llMemberInfo;

  @NonNull
  public final ImageView muteIndicator;

  @NonNull
  public final TextureViewRenderer renderer;

  @NonNull
  public final FShapeTextView tvCreator;

  @NonNull
  public final FShapeTextView tvMemberInitials;

  @NonNull
  public final FShapeRelativeLayout videoRl;

  private SpeakerViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView identityText,
      @NonNull ImageView ivMemberAvatar, @NonNull FShapeLinearLayout llMemberInfo,
      @NonNull ImageView muteIndicator, @NonNull TextureViewRenderer renderer,
      @NonNull FShapeTextView tvCreator, @NonNull FShapeTextView tvMemberInitials,
      @NonNull FShapeRelativeLayout videoRl) {
    this.rootView = rootView;
    this.identityText = identityText;
    this.ivMemberAvatar = ivMemberAvatar;
    this.llMemberInfo = llMemberInfo;
    this.muteIndicator = muteIndicator;
    this.renderer = renderer;
    this.tvCreator = tvCreator;
    this.tvMemberInitials = tvMemberInitials;
    this.videoRl = videoRl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root, which bind needs; with true
    // it would return the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.speaker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves the failing id there for
    // the message below. The lookups run in declaration order, so if several views are missing,
    // only the first is named.
    missingId: {
      id = R.id.identity_text;
      TextView identityText = ViewBindings.findChildViewById(rootView, id);
      if (identityText == null) {
        break missingId;
      }

      id = R.id.iv_member_avatar;
      ImageView ivMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvatar == null) {
        break missingId;
      }

      id = R.id.ll_member_info;
      FShapeLinearLayout llMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMemberInfo == null) {
        break missingId;
      }

      id = R.id.mute_indicator;
      ImageView muteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (muteIndicator == null) {
        break missingId;
      }

      id = R.id.renderer;
      // The declared type must match the view in the layout with this id; a different type fails
      // with a ClassCastException, not with the missing-view message.
      TextureViewRenderer renderer = ViewBindings.findChildViewById(rootView, id);
      if (renderer == null) {
        break missingId;
      }

      id = R.id.tv_creator;
      FShapeTextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tv_member_initials;
      FShapeTextView tvMemberInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberInitials == null) {
        break missingId;
      }

      id = R.id.video_rl;
      FShapeRelativeLayout videoRl = ViewBindings.findChildViewById(rootView, id);
      if (videoRl == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every field of the binding is non-null.
      return new SpeakerViewBinding((ConstraintLayout) rootView, identityText, ivMemberAvatar,
          llMemberInfo, muteIndicator, renderer, tvCreator, tvMemberInitials, videoRl);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
