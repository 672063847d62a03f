/*
 * Binds the mini_view layout, with a ConstraintLayout root, to typed final fields: a LiveKit
 * TextureViewRenderer, several FShape* views, and plain image and text views.
 * ParticipantItemBinding resolves the same eight ids, with the same types and order, against
 * participant_item, so code written against one binding's fields reads the same on the other. bind
 * is the only place instances are created; it checks every id and throws on the first absent one.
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

public final class MiniViewBinding implements ViewBinding {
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

  /**
   * The binding only stores this renderer; it neither initialises nor releases it.
   */
  @NonNull
  public final TextureViewRenderer renderer;

  @NonNull
  public final FShapeTextView tvCreator;

  @NonNull
  public final FShapeTextView tvMemberInitials;

  @NonNull
  public final FShapeRelativeLayout videoRl;

  /**
   * Private; bind supplies the eight views after confirming that each exists.
   */
  private MiniViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView identityText,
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
  public static MiniViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached so bind receives the mini_view root rather than parent; attachToParent true
   * with a null parent throws NullPointerException.
   */
  @NonNull
  public static MiniViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, and on break it names the first missing view in this order.
    // For example, a layout without mute_indicator reports mute_indicator even if renderer is also
    // absent.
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
      // The view under this id must be an FShapeLinearLayout or a subclass; otherwise the implicit
      // cast on assignment throws ClassCastException.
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
      // A view of any other class under this id throws ClassCastException here rather than being
      // reported as missing.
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MiniViewBinding((ConstraintLayout) rootView, identityText, ivMemberAvatar,
          llMemberInfo, muteIndicator, renderer, tvCreator, tvMemberInitials, videoRl);
    }
    // Builds the message from the name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
