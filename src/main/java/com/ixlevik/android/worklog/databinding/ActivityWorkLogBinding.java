/*
 * Binds the activity_work_log layout, which combines a top bar with three project widgets
 * (WorkLogCalendar, WorkLogWeekBar and WorkLogView) and some spacer and divider views. An inflate
 * overload builds the tree and passes its root to bind; bind can also be called directly on a root
 * inflated elsewhere. bind checks each required ID in turn and either returns a binding whose
 * fields all point into that one tree or throws, naming the first ID it could not find. Nothing is
 * cached between calls, so each bind performs a fresh set of lookups.
 */
package com.ixlevik.android.worklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ixlevik.android.worklog.R;
import com.ixlevik.android.worklog.widget.WorkLogCalendar;
import com.ixlevik.android.worklog.widget.WorkLogView;
import com.ixlevik.android.worklog.widget.WorkLogWeekBar;
import com.eldero.android.widget.JmStatusView;

public final class ActivityWorkLogBinding implements ViewBinding {
  /**
   * The layout root, cast to RelativeLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind accepts any kind of view under this ID as long as one exists.
   */
  @NonNull
  public final View blankView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final AppCompatImageView imgLeftBack;

  @NonNull
  public final AppCompatImageView imgRightMore;

  @NonNull
  public final AppCompatImageView ivUnfoldCalendar;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final WorkLogCalendar workLogCalendar;

  @NonNull
  public final WorkLogView workLogView;

  @NonNull
  public final WorkLogWeekBar workLogWeekBar;

  /**
   * Only bind calls this, once it has found every view, so no argument can be null.
   */
  private ActivityWorkLogBinding(@NonNull RelativeLayout rootView, @NonNull View blankView,
      @NonNull View divideLine, @NonNull AppCompatImageView imgLeftBack,
      @NonNull AppCompatImageView imgRightMore, @NonNull AppCompatImageView ivUnfoldCalendar,
      @NonNull RelativeLayout rlTop, @NonNull JmStatusView statusView, @NonNull TextView txtTitle,
      @NonNull WorkLogCalendar workLogCalendar, @NonNull WorkLogView workLogView,
      @NonNull WorkLogWeekBar workLogWeekBar) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.divideLine = divideLine;
    this.imgLeftBack = imgLeftBack;
    this.imgRightMore = imgRightMore;
    this.ivUnfoldCalendar = ivUnfoldCalendar;
    this.rlTop = rlTop;
    this.statusView = statusView;
    this.txtTitle = txtTitle;
    this.workLogCalendar = workLogCalendar;
    this.workLogView = workLogView;
    this.workLogWeekBar = workLogWeekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ActivityWorkLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; a non-null parent is still
    // used to build fitting layout params.
    View root = inflater.inflate(R.layout.activity_work_log, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break target for every failed lookup; since id is set before each search, the value left
    // in it after a break names the view that was missing.
    missingId: {
      id = R.id.blank_view;
      View blankView = rootView.findViewById(id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = rootView.findViewById(id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.img_left_back;
      AppCompatImageView imgLeftBack = rootView.findViewById(id);
      if (imgLeftBack == null) {
        break missingId;
      }

      id = R.id.img_right_more;
      AppCompatImageView imgRightMore = rootView.findViewById(id);
      if (imgRightMore == null) {
        break missingId;
      }

      id = R.id.iv_unfold_calendar;
      // Assigning to an AppCompatImageView local casts the result, so a view of an incompatible
      // class under iv_unfold_calendar throws ClassCastException here rather than returning null.
      AppCompatImageView ivUnfoldCalendar = rootView.findViewById(id);
      if (ivUnfoldCalendar == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.workLogCalendar;
      // Each R.id constant must match the layout's id exactly, including the mixed casing used for
      // the three widget IDs.
      WorkLogCalendar workLogCalendar = rootView.findViewById(id);
      if (workLogCalendar == null) {
        break missingId;
      }

      id = R.id.workLog_view;
      WorkLogView workLogView = rootView.findViewById(id);
      if (workLogView == null) {
        break missingId;
      }

      id = R.id.workLogWeekBar;
      WorkLogWeekBar workLogWeekBar = rootView.findViewById(id);
      if (workLogWeekBar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast of rootView requires the layout's top
      // element to be a RelativeLayout.
      return new ActivityWorkLogBinding((RelativeLayout) rootView, blankView, divideLine,
          imgLeftBack, imgRightMore, ivUnfoldCalendar, rlTop, statusView, txtTitle, workLogCalendar,
          workLogView, workLogWeekBar);
    }
    // getResourceName turns the leftover integer ID into a readable package:type/entry name for
    // the exception message, for example one ending in id/workLog_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
