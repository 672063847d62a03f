/*
 * Wraps the layout_work_log_item_edit layout, whose root is the custom WorkLogEdit view, and
 * exposes its eleven child views as typed, final fields. Besides seven text views and the
 * ll_full_content container, it holds two plain View fields for top_touch and bottom_touch and a
 * FrameLayout for edit_touch. Callers either inflate a new tree, which is passed straight to bind,
 * or call bind on an existing tree. bind checks every child by id and throws before any holder is
 * created if one is absent.
 */
package com.ixlevik.android.worklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlevik.android.worklog.R;
import com.ixlevik.android.worklog.widget.WorkLogEdit;

public final class LayoutWorkLogItemEditBinding implements ViewBinding {
  @NonNull
  private final WorkLogEdit rootView;

  /**
   * This is declared as a plain View, so callers get no widget-specific methods on it, and the
   * lookup in bind accepts whatever view type the layout puts under bottom_touch. The same holds
   * for topTouch.
   */
  @NonNull
  public final View bottomTouch;

  @NonNull
  public final FrameLayout editTouch;

  @NonNull
  public final LinearLayout llFullContent;

  @NonNull
  public final View topTouch;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSimpleContent;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkDuration;

  @NonNull
  public final TextView tvWorkName;

  @NonNull
  public final TextView tvWorkType;

  private LayoutWorkLogItemEditBinding(@NonNull WorkLogEdit rootView,
      @NonNull View bottomTouch, @NonNull FrameLayout editTouch,
      @NonNull LinearLayout llFullContent, @NonNull View topTouch,
      @NonNull TextView tvEndTime, @NonNull TextView tvSimpleContent,
      @NonNull TextView tvStartTime, @NonNull TextView tvTitle,
      @NonNull TextView tvWorkDuration, @NonNull TextView tvWorkName,
      @NonNull TextView tvWorkType) {
    this.rootView = rootView;
    this.bottomTouch = bottomTouch;
    this.editTouch = editTouch;
    this.llFullContent = llFullContent;
    this.topTouch = topTouch;
    this.tvEndTime = tvEndTime;
    this.tvSimpleContent = tvSimpleContent;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvWorkDuration = tvWorkDuration;
    this.tvWorkName = tvWorkName;
    this.tvWorkType = tvWorkType;
  }

  @Override
  @NonNull
  public WorkLogEdit getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkLogItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkLogItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the WorkLogEdit root, not the parent. That is why the
    // separate addView is needed, and why attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_work_log_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkLogItemEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id holds the most recent one, so a break reports the first id
    // in this sequence that findViewById could not find in the root or its descendants. With
    // bottom_touch present and edit_touch missing, the block exits at the second check and the
    // message names edit_touch.
    missingId: {
      id = R.id.bottom_touch;
      View bottomTouch = rootView.findViewById(id);
      if (bottomTouch == null) {
        break missingId;
      }

      id = R.id.edit_touch;
      FrameLayout editTouch = rootView.findViewById(id);
      if (editTouch == null) {
        break missingId;
      }

      id = R.id.ll_full_content;
      LinearLayout llFullContent = rootView.findViewById(id);
      if (llFullContent == null) {
        break missingId;
      }

      id = R.id.top_touch;
      View topTouch = rootView.findViewById(id);
      if (topTouch == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_simple_content;
      TextView tvSimpleContent = rootView.findViewById(id);
      if (tvSimpleContent == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_duration;
      TextView tvWorkDuration = rootView.findViewById(id);
      if (tvWorkDuration == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      TextView tvWorkName = rootView.findViewById(id);
      if (tvWorkName == null) {
        break missingId;
      }

      id = R.id.tv_work_type;
      TextView tvWorkType = rootView.findViewById(id);
      if (tvWorkType == null) {
        break missingId;
      }

      // The cast assumes the inflated tree's top element is a WorkLogEdit. A tree with matching
      // children but another root type throws ClassCastException here rather than the missing-view
      // exception.
      return new LayoutWorkLogItemEditBinding((WorkLogEdit) rootView, bottomTouch, editTouch,
          llFullContent, topTouch, tvEndTime, tvSimpleContent, tvStartTime, tvTitle,
          tvWorkDuration, tvWorkName, tvWorkType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
