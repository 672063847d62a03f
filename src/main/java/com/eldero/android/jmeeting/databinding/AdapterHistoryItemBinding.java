/*
 * Binds adapter_history_item, a ConstraintLayout row holding a divider, an ImageView and two
 * TextViews, to final fields. The inflate overloads inflate the row and delegate to bind. bind
 * resolves the four children in declaration order and throws a NullPointerException naming the
 * first one it cannot find. Fields are fixed at construction, so one instance belongs to one
 * inflated row.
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

import com.eldero.android.jmeeting.R;

import androidx.viewbinding.ViewBinding;

public final class AdapterHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivMeetingState;

  @NonNull
  public final TextView tvMeetingInfo;

  @NonNull
  public final TextView tvMeetingName;

  private AdapterHistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivMeetingState, @NonNull TextView tvMeetingInfo,
      @NonNull TextView tvMeetingName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivMeetingState = ivMeetingState;
    this.tvMeetingInfo = tvMeetingInfo;
    this.tvMeetingName = tvMeetingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row itself, not the parent, while a non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.adapter_history_item, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Updating id before each lookup lets the code after this block report exactly which required
    // view was absent.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_meeting_state;
      ImageView ivMeetingState = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingState == null) {
        break missingId;
      }

      id = R.id.tv_meeting_info;
      TextView tvMeetingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingInfo == null) {
        break missingId;
      }

      id = R.id.tv_meeting_name;
      TextView tvMeetingName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a ConstraintLayout.
      return new AdapterHistoryItemBinding((ConstraintLayout) rootView, divider, ivMeetingState,
          tvMeetingInfo, tvMeetingName);
    }
    // The thrown message carries the full resource name of the missing ID, e.g. one ending in
    // id/tv_meeting_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
