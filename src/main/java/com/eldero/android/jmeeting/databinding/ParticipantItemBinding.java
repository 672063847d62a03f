/*
 * Binds the participant_item layout, with a ConstraintLayout root, to typed final fields: a
 * LiveKit renderer, FShape* layouts and text views, and plain image and text views. Its fields,
 * types and lookup order match MiniViewBinding exactly; only the inflated layout resource differs.
 * inflate builds the tree and passes it to bind. bind yields either a fully populated instance or
 * a NullPointerException naming the first missing id.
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

public final class ParticipantItemBinding implements ViewBinding {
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
   * Stored only; no video setup or teardown happens in this class.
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
   * Private; reached only from bind after every lookup has succeeded.
   */
  private ParticipantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView identityText, @NonNull ImageView ivMemberAvatar,
      @NonNull FShapeLinearLayout llMemberInfo, @NonNull ImageView muteIndicator,
      @NonNull TextureViewRenderer renderer, @NonNull FShapeTextView tvCreator,
      @NonNull FShapeTextView tvMemberInitials, @NonNull FShapeRelativeLayout videoRl) {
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
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout_* attributes yield no layout params here and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root itself; attaching, when requested,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.participant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipantItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run top to bottom and the first failure wins. For example, if only video_rl is
    // absent, seven lookups succeed and the error names video_rl.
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
      // If this id holds a view that is not a TextureViewRenderer, the implicit cast throws
      // ClassCastException instead of the missing-view error.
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

      // Throws ClassCastException if the item root is not a ConstraintLayout.
      return new ParticipantItemBinding((ConstraintLayout) rootView, identityText, ivMemberAvatar,
          llMemberInfo, muteIndicator, renderer, tvCreator, tvMemberInitials, videoRl);
    }
    // getResourceName returns the package:type/entry form; in the example above, the message ends
    // in id/video_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
