/*
 * Binds adapter_today_item, a ConstraintLayout row holding a divider, an ImageView and two
 * TextViews, to final fields. The inflate overloads inflate the row and pass it to bind. bind
 * resolves the four children in the order divider, state image, name, number, and throws a
 * NullPointerException naming the first one absent. A returned binding therefore has all four
 * fields non-null.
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

public final class AdapterTodayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View members can be used on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivMeetingState;

  @NonNull
  public final TextView tvMeetingName;

  @NonNull
  public final TextView tvMeetingNum;

  private AdapterTodayItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivMeetingState, @NonNull TextView tvMeetingName,
      @NonNull TextView tvMeetingNum) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivMeetingState = ivMeetingState;
    this.tvMeetingName = tvMeetingName;
    this.tvMeetingNum = tvMeetingNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTodayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTodayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the row itself, while a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.adapter_today_item, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTodayItemBinding bind(@NonNull View rootView) {
    int id;
    // Storing each ID before its lookup lets the code after this block name the exact view that
    // was missing.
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

      id = R.id.tv_meeting_name;
      TextView tvMeetingName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingName == null) {
        break missingId;
      }

      id = R.id.tv_meeting_num;
      TextView tvMeetingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new AdapterTodayItemBinding((ConstraintLayout) rootView, divider, ivMeetingState,
          tvMeetingName, tvMeetingNum);
    }
    // getResourceName yields the readable name, e.g. one ending in id/tv_meeting_num, used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
