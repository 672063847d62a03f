/*
 * Binds the activity_live_list_item layout: a RelativeLayout root holding an avatar image, two
 * texts and a separator view. Inflating hands the tree to bind, which checks the four ids in order
 * and builds the object through the private constructor only when all are present.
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

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityLiveListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  /**
   * Declared as plain View, so any view class under group_line passes the lookup.
   */
  @NonNull
  public final View groupLine;

  @NonNull
  public final TextView sourceTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind is the only caller.
   */
  private ActivityLiveListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIv,
      @NonNull View groupLine, @NonNull TextView sourceTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.groupLine = groupLine;
    this.sourceTv = sourceTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent informs layout params only; adding is done in the next step when asked for.
    View root = inflater.inflate(R.layout.activity_live_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveListItemBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id kept in "id".
    int id;
    // If avatar_iv is found but group_line is not, id remains R.id.group_line after the break and
    // source_tv and title_tv are skipped.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.group_line;
      View groupLine = ViewBindings.findChildViewById(rootView, id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.source_tv;
      TextView sourceTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All four children exist; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ActivityLiveListItemBinding((RelativeLayout) rootView, avatarIv, groupLine,
          sourceTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the full resource name of the first missing view as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
