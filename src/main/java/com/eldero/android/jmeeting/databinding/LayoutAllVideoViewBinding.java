/*
 * Binds the video tile layout, whose root is an FShapeRelativeLayout, to typed fields for its
 * eight named child views. inflate creates the tile and passes its root to bind. bind looks up
 * each ID in order and either builds the binding or throws, naming the first ID it could not find.
 */
package com.eldero.android.jmeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.eldero.android.jmeeting.widget.indicators.AVLoadingIndicatorView;
import com.eldero.android.jmeeting.widget.round.FShapeRelativeLayout;
import com.eldero.android.jmeeting.widget.round.FShapeTextView;

public final class LayoutAllVideoViewBinding implements ViewBinding {
  @NonNull
  private final FShapeRelativeLayout rootView;

  @NonNull
  public final ImageView ivItemAudio;

  @NonNull
  public final ImageView ivMemberAvatar;

  /**
   * The declared type is AVLoadingIndicatorView, so the layout must use that class under
   * loading_state.
   */
  @NonNull
  public final AVLoadingIndicatorView loadingState;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final FShapeRelativeLayout rlVideoItem;

  @NonNull
  public final FShapeTextView tvAnchor;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final ConstraintLayout userinfoItem;

  /**
   * Values arrive in the order bind resolves them, and rlVideoItem is the root itself rather than
   * a found child.
   */
  private LayoutAllVideoViewBinding(@NonNull FShapeRelativeLayout rootView,
      @NonNull ImageView ivItemAudio, @NonNull ImageView ivMemberAvatar,
      @NonNull AVLoadingIndicatorView loadingState, @NonNull RelativeLayout rlState,
      @NonNull FShapeRelativeLayout rlVideoItem, @NonNull FShapeTextView tvAnchor,
      @NonNull TextView tvMemberName, @NonNull TextView tvState,
      @NonNull ConstraintLayout userinfoItem) {
    this.rootView = rootView;
    this.ivItemAudio = ivItemAudio;
    this.ivMemberAvatar = ivMemberAvatar;
    this.loadingState = loadingState;
    this.rlState = rlState;
    this.rlVideoItem = rlVideoItem;
    this.tvAnchor = tvAnchor;
    this.tvMemberName = tvMemberName;
    this.tvState = tvState;
    this.userinfoItem = userinfoItem;
  }

  @Override
  @NonNull
  public FShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the tile root itself. parent only supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.layout_all_video_view, parent, false);
    // A true attachToParent needs a non-null parent; with null, this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllVideoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves this block with id set to the searched ID, and the lines after the
    // block turn it into an error.
    missingId: {
      id = R.id.iv_item_audio;
      ImageView ivItemAudio = rootView.findViewById(id);
      if (ivItemAudio == null) {
        break missingId;
      }

      id = R.id.iv_member_avatar;
      ImageView ivMemberAvatar = rootView.findViewById(id);
      if (ivMemberAvatar == null) {
        break missingId;
      }

      id = R.id.loading_state;
      AVLoadingIndicatorView loadingState = rootView.findViewById(id);
      if (loadingState == null) {
        break missingId;
      }

      id = R.id.rl_state;
      RelativeLayout rlState = rootView.findViewById(id);
      if (rlState == null) {
        break missingId;
      }

      // The tile root is cast rather than searched, so it never takes the missing-ID path. A root
      // of any other class throws ClassCastException.
      FShapeRelativeLayout rlVideoItem = (FShapeRelativeLayout) rootView;

      id = R.id.tv_anchor;
      FShapeTextView tvAnchor = rootView.findViewById(id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.userinfo_item;
      ConstraintLayout userinfoItem = rootView.findViewById(id);
      if (userinfoItem == null) {
        break missingId;
      }

      // rootView appears twice because the root fills both the private getRoot field and
      // rlVideoItem.
      return new LayoutAllVideoViewBinding((FShapeRelativeLayout) rootView, ivItemAudio,
          ivMemberAvatar, loadingState, rlState, rlVideoItem, tvAnchor, tvMemberName, tvState,
          userinfoItem);
    }
    // For example, a layout without tv_state passes the six lookups before it, and the name of the
    // tv_state ID is reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
