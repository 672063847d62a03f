/*
 * Binds the include_schedule_notice layout: a rounded constraint layout holding a schedule title,
 * name, time and place, a divider, and three text views whose ids read accept, reject and tbd.
 * Fields are set once in the private constructor and never reassigned, so an instance stays tied
 * to the single view tree it was built from. bind checks the eight children in the alphabetical
 * order of their field names and returns only when all are found. inflate wraps layout inflation
 * around that same bind.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.eldero.android.widget.round.JmRoundConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IncludeScheduleNoticeBinding implements ViewBinding {
  @NonNull
  private final JmRoundConstraintLayout rootView;

  /**
   * Typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView tvScheduleAccept;

  @NonNull
  public final TextView tvScheduleName;

  @NonNull
  public final TextView tvSchedulePlace;

  @NonNull
  public final TextView tvScheduleReject;

  @NonNull
  public final TextView tvScheduleTbd;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvScheduleTitle;

  /**
   * Private so that instances come only from bind, which has already verified that every argument
   * is non-null.
   */
  private IncludeScheduleNoticeBinding(@NonNull JmRoundConstraintLayout rootView,
      @NonNull View dividerView, @NonNull TextView tvScheduleAccept,
      @NonNull TextView tvScheduleName, @NonNull TextView tvSchedulePlace,
      @NonNull TextView tvScheduleReject, @NonNull TextView tvScheduleTbd,
      @NonNull TextView tvScheduleTime, @NonNull TextView tvScheduleTitle) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.tvScheduleAccept = tvScheduleAccept;
    this.tvScheduleName = tvScheduleName;
    this.tvSchedulePlace = tvSchedulePlace;
    this.tvScheduleReject = tvScheduleReject;
    this.tvScheduleTbd = tvScheduleTbd;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleTitle = tvScheduleTitle;
  }

  @Override
  @NonNull
  public JmRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeScheduleNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeScheduleNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done separately by the addView
    // below.
    View root = inflater.inflate(R.layout.include_schedule_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeScheduleNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break always leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.tv_schedule_accept;
      TextView tvScheduleAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAccept == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name;
      TextView tvScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleName == null) {
        break missingId;
      }

      id = R.id.tv_schedule_place;
      TextView tvSchedulePlace = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedulePlace == null) {
        break missingId;
      }

      id = R.id.tv_schedule_reject;
      TextView tvScheduleReject = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleReject == null) {
        break missingId;
      }

      id = R.id.tv_schedule_tbd;
      TextView tvScheduleTbd = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTbd == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_title;
      TextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      // Casts the root to JmRoundConstraintLayout; a layout with any other root type throws
      // ClassCastException here.
      return new IncludeScheduleNoticeBinding((JmRoundConstraintLayout) rootView, dividerView,
          tvScheduleAccept, tvScheduleName, tvSchedulePlace, tvScheduleReject, tvScheduleTbd,
          tvScheduleTime, tvScheduleTitle);
    }
    // For example, if both tv_schedule_time and tv_schedule_title are missing, the break happens
    // at the time lookup, so the message names tv_schedule_time. Resolution is by resource name,
    // in the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
