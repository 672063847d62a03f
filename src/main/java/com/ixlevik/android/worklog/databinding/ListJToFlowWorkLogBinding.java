/*
 * Gives typed, non-null references to every view of the list_j_to_flow_work_log layout, so a
 * work-log form can be read and filled without repeated lookups. Callers either use an inflate
 * method, which builds the layout and hands its root to bind, or call bind on a view tree that
 * already exists, such as a recycled list row. bind looks up each required ID in a fixed order and
 * constructs the holder only after all of them are found, so no public field is ever null. Fields
 * are final, so one holder always points at the same views.
 */
package com.ixlevik.android.worklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlevik.android.worklog.R;

/**
 * {@link ViewBinding} for {@link R.layout#list_j_to_flow_work_log}
 */
public final class ListJToFlowWorkLogBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to LinearLayout, so the layout's top-level
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Remarks is the only EditText here. Every other value view is a TextView.
   */
  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final AppCompatImageView ivChooseDate;

  @NonNull
  public final AppCompatImageView ivChooseEndTime;

  @NonNull
  public final AppCompatImageView ivChoosePercent;

  @NonNull
  public final AppCompatImageView ivChooseStartTime;

  /**
   * The ConstraintLayout and LinearLayout fields are required by bind just like the leaf views.
   * Deleting one from the layout makes bind throw even if no code reads that field.
   */
  @NonNull
  public final ConstraintLayout llChooseDate;

  @NonNull
  public final ConstraintLayout llChooseEndTime;

  @NonNull
  public final ConstraintLayout llChoosePercent;

  @NonNull
  public final ConstraintLayout llChooseStartTime;

  @NonNull
  public final ConstraintLayout llRemarks;

  @NonNull
  public final LinearLayout llTitleRemarks;

  @NonNull
  public final ConstraintLayout llWorkFlowName;

  @NonNull
  public final TextView tvChooseDate;

  @NonNull
  public final TextView tvChooseEndTime;

  @NonNull
  public final TextView tvChoosePercent;

  /**
   * Role type has a row and a value TextView but no AppCompatImageView and no title TextView
   * field, unlike date, times and percent.
   */
  @NonNull
  public final ConstraintLayout llChooseRoleType;

  @NonNull
  public final TextView tvChooseRoleType;

  @NonNull
  public final TextView tvChooseStartTime;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleEndTime;

  @NonNull
  public final TextView tvTitlePercent;

  @NonNull
  public final TextView tvTitleRemarks;

  @NonNull
  public final TextView tvTitleStartTime;

  @NonNull
  public final TextView tvTitleWorkFlowName;

  /**
   * Work-flow name has a row, a title and a value TextView but no icon field.
   */
  @NonNull
  public final TextView tvWorkFlowName;

  /**
   * Private so that instances come only from bind, which has already checked every view. Many
   * parameters share a type, so two swapped arguments of the same type would still compile. Keep
   * the argument order in bind's call identical to this list.
   */
  private ListJToFlowWorkLogBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemarks, @NonNull AppCompatImageView ivChooseDate, @NonNull AppCompatImageView ivChooseEndTime, @NonNull AppCompatImageView ivChoosePercent, @NonNull AppCompatImageView ivChooseStartTime, @NonNull ConstraintLayout llChooseDate, @NonNull ConstraintLayout llChooseEndTime, @NonNull ConstraintLayout llChoosePercent, @NonNull ConstraintLayout llChooseStartTime, @NonNull ConstraintLayout llRemarks, @NonNull LinearLayout llTitleRemarks, @NonNull ConstraintLayout llWorkFlowName, @NonNull TextView tvChooseDate, @NonNull TextView tvChooseEndTime, @NonNull TextView tvChoosePercent, @NonNull ConstraintLayout llChooseRoleType, @NonNull TextView tvChooseRoleType, @NonNull TextView tvChooseStartTime, @NonNull TextView tvTitleDate, @NonNull TextView tvTitleEndTime, @NonNull TextView tvTitlePercent, @NonNull TextView tvTitleRemarks, @NonNull TextView tvTitleStartTime, @NonNull TextView tvTitleWorkFlowName, @NonNull TextView tvWorkFlowName) {
    this.rootView = rootView;
    this.etRemarks = etRemarks;
    this.ivChooseDate = ivChooseDate;
    this.ivChooseEndTime = ivChooseEndTime;
    this.ivChoosePercent = ivChoosePercent;
    this.ivChooseStartTime = ivChooseStartTime;
    this.llChooseDate = llChooseDate;
    this.llChooseEndTime = llChooseEndTime;
    this.llChoosePercent = llChoosePercent;
    this.llChooseStartTime = llChooseStartTime;
    this.llRemarks = llRemarks;
    this.llTitleRemarks = llTitleRemarks;
    this.llWorkFlowName = llWorkFlowName;
    this.tvChooseDate = tvChooseDate;
    this.tvChooseEndTime = tvChooseEndTime;
    this.tvChoosePercent = tvChoosePercent;
    this.llChooseRoleType = llChooseRoleType;
    this.tvChooseRoleType = tvChooseRoleType;
    this.tvChooseStartTime = tvChooseStartTime;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleEndTime = tvTitleEndTime;
    this.tvTitlePercent = tvTitlePercent;
    this.tvTitleRemarks = tvTitleRemarks;
    this.tvTitleStartTime = tvTitleStartTime;
    this.tvTitleWorkFlowName = tvTitleWorkFlowName;
    this.tvWorkFlowName = tvWorkFlowName;
  }

  /**
   * Returns the same LinearLayout reference that bind was given. This is what callers that only
   * know the ViewBinding interface receive.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJToFlowWorkLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attachToRoot and adds the root by hand afterwards. This way
   * parent still supplies layout params, while bind receives the layout's own root rather than
   * parent. When attachToParent is true, parent must be non-null because addView is called on it
   * directly.
   */
  @NonNull
  public static ListJToFlowWorkLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_j_to_flow_work_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the layout's top-level LinearLayout. findViewById searches it and all
   * its descendants.
   */
  @NonNull
  public static ListJToFlowWorkLogBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so after a break it names the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping construction and falling
    // through to the exception below. For example, if et_remarks is found but iv_choose_date is
    // not, the block exits at the second lookup, id equals R.id.iv_choose_date, and no later ID is
    // checked.
    missingId: {
      id = R.id.et_remarks;
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.iv_choose_date;
      AppCompatImageView ivChooseDate = rootView.findViewById(id);
      if (ivChooseDate == null) {
        break missingId;
      }

      id = R.id.iv_choose_end_time;
      AppCompatImageView ivChooseEndTime = rootView.findViewById(id);
      if (ivChooseEndTime == null) {
        break missingId;
      }

      id = R.id.iv_choose_percent;
      AppCompatImageView ivChoosePercent = rootView.findViewById(id);
      if (ivChoosePercent == null) {
        break missingId;
      }

      id = R.id.iv_choose_start_time;
      AppCompatImageView ivChooseStartTime = rootView.findViewById(id);
      if (ivChooseStartTime == null) {
        break missingId;
      }

      id = R.id.ll_choose_date;
      ConstraintLayout llChooseDate = rootView.findViewById(id);
      if (llChooseDate == null) {
        break missingId;
      }

      id = R.id.ll_choose_end_time;
      ConstraintLayout llChooseEndTime = rootView.findViewById(id);
      if (llChooseEndTime == null) {
        break missingId;
      }

      id = R.id.ll_choose_percent;
      ConstraintLayout llChoosePercent = rootView.findViewById(id);
      if (llChoosePercent == null) {
        break missingId;
      }

      id = R.id.ll_choose_start_time;
      ConstraintLayout llChooseStartTime = rootView.findViewById(id);
      if (llChooseStartTime == null) {
        break missingId;
      }

      id = R.id.ll_remarks;
      ConstraintLayout llRemarks = rootView.findViewById(id);
      if (llRemarks == null) {
        break missingId;
      }

      id = R.id.ll_title_remarks;
      LinearLayout llTitleRemarks = rootView.findViewById(id);
      if (llTitleRemarks == null) {
        break missingId;
      }

      id = R.id.ll_work_flow_name;
      ConstraintLayout llWorkFlowName = rootView.findViewById(id);
      if (llWorkFlowName == null) {
        break missingId;
      }

      id = R.id.tv_choose_date;
      TextView tvChooseDate = rootView.findViewById(id);
      if (tvChooseDate == null) {
        break missingId;
      }

      id = R.id.tv_choose_end_time;
      TextView tvChooseEndTime = rootView.findViewById(id);
      if (tvChooseEndTime == null) {
        break missingId;
      }

      id = R.id.tv_choose_percent;
      TextView tvChoosePercent = rootView.findViewById(id);
      if (tvChoosePercent == null) {
        break missingId;
      }

      // Role type is looked up between the percent and start-time views, matching field order
      // rather than the alphabetical order of IDs. The order only decides which missing ID is
      // reported first.
      id = R.id.ll_choose_role_type;
      ConstraintLayout llChooseRoleType = rootView.findViewById(id);
      if (llChooseRoleType == null) {
        break missingId;
      }

      id = R.id.tv_choose_role_type;
      TextView tvChooseRoleType = rootView.findViewById(id);
      if (tvChooseRoleType == null) {
        break missingId;
      }

      id = R.id.tv_choose_start_time;
      TextView tvChooseStartTime = rootView.findViewById(id);
      if (tvChooseStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title_date;
      TextView tvTitleDate = rootView.findViewById(id);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = R.id.tv_title_end_time;
      TextView tvTitleEndTime = rootView.findViewById(id);
      if (tvTitleEndTime == null) {
        break missingId;
      }

      id = R.id.tv_title_percent;
      TextView tvTitlePercent = rootView.findViewById(id);
      if (tvTitlePercent == null) {
        break missingId;
      }

      id = R.id.tv_title_remarks;
      TextView tvTitleRemarks = rootView.findViewById(id);
      if (tvTitleRemarks == null) {
        break missingId;
      }

      id = R.id.tv_title_start_time;
      TextView tvTitleStartTime = rootView.findViewById(id);
      if (tvTitleStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title_work_flow_name;
      TextView tvTitleWorkFlowName = rootView.findViewById(id);
      if (tvTitleWorkFlowName == null) {
        break missingId;
      }

      id = R.id.tv_work_flow_name;
      TextView tvWorkFlowName = rootView.findViewById(id);
      if (tvWorkFlowName == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The LinearLayout cast happens here, after the ID
      // checks, so a root of another type fails with ClassCastException rather than the
      // missing-view message.
      return new ListJToFlowWorkLogBinding((LinearLayout) rootView, etRemarks, ivChooseDate, ivChooseEndTime, ivChoosePercent, ivChooseStartTime, llChooseDate, llChooseEndTime, llChoosePercent, llChooseStartTime, llRemarks, llTitleRemarks, llWorkFlowName, tvChooseDate, tvChooseEndTime, tvChoosePercent, llChooseRoleType, tvChooseRoleType, tvChooseStartTime, tvTitleDate, tvTitleEndTime, tvTitlePercent, tvTitleRemarks, tvTitleStartTime, tvTitleWorkFlowName, tvWorkFlowName);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. Only
    // the first missing view is reported, so adding it back can expose the next one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
