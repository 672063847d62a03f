/*
 * Binds the list_pms_work_log layout's views into one holder of typed, non-null references,
 * covering project, plan, task, role type, date, times, percent and remarks. inflate builds the
 * layout and forwards its root to bind, and bind can also be called directly on an existing tree
 * such as a recycled row. bind searches for each required ID in declaration order and builds the
 * holder only when none is missing; otherwise it throws with the first absent ID. All references
 * are final, so a holder keeps pointing at the views it was bound to.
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
 * {@link ViewBinding} for {@link R.layout#list_pms_work_log}
 */
public final class ListPmsWorkLogBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled by casting the view passed to bind, so the layout's root
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only EditText. All other value views are TextViews.
   */
  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final AppCompatImageView ivChooseDate;

  @NonNull
  public final AppCompatImageView ivChooseEndTime;

  @NonNull
  public final AppCompatImageView ivChoosePercent;

  /**
   * Plan, role type and task each have an icon field alongside date, times and percent, seven icon
   * fields in all.
   */
  @NonNull
  public final AppCompatImageView ivChoosePlan;

  @NonNull
  public final AppCompatImageView ivChooseRoleType;

  @NonNull
  public final AppCompatImageView ivChooseStartTime;

  @NonNull
  public final AppCompatImageView ivChooseTask;

  @NonNull
  public final ConstraintLayout llChooseDate;

  @NonNull
  public final ConstraintLayout llChooseEndTime;

  @NonNull
  public final ConstraintLayout llChoosePercent;

  @NonNull
  public final ConstraintLayout llChoosePlan;

  @NonNull
  public final ConstraintLayout llChooseRoleType;

  @NonNull
  public final ConstraintLayout llChooseStartTime;

  @NonNull
  public final ConstraintLayout llChooseTask;

  /**
   * Project name has a row, a title and a value TextView but no icon field.
   */
  @NonNull
  public final ConstraintLayout llProjectName;

  @NonNull
  public final ConstraintLayout llRemarks;

  /**
   * The only row typed as LinearLayout rather than ConstraintLayout. If the layout element stops
   * being a LinearLayout, bind's lookup for it fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llTitleRemarks;

  @NonNull
  public final TextView tvChooseDate;

  @NonNull
  public final TextView tvChooseEndTime;

  @NonNull
  public final TextView tvChoosePercent;

  @NonNull
  public final TextView tvChoosePlan;

  @NonNull
  public final TextView tvChooseRoleType;

  @NonNull
  public final TextView tvChooseStartTime;

  @NonNull
  public final TextView tvProjectName;

  /**
   * Task's value view is named tvTaskName, not following the tvChoose pattern used by plan, role
   * type, date, times and percent.
   */
  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleEndTime;

  @NonNull
  public final TextView tvTitlePercent;

  @NonNull
  public final TextView tvTitlePlan;

  @NonNull
  public final TextView tvTitleProjectName;

  @NonNull
  public final TextView tvTitleRemarks;

  @NonNull
  public final TextView tvTitleRoleType;

  @NonNull
  public final TextView tvTitleStartTime;

  /**
   * Each row has a matching title TextView field.
   */
  @NonNull
  public final TextView tvTitleTask;

  /**
   * Private so that only bind, after finding every view, creates instances. With 36 arguments,
   * many of one type, a swap between two TextViews or two ConstraintLayouts still compiles, so the
   * call in bind must list them in exactly this order.
   */
  private ListPmsWorkLogBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemarks, @NonNull AppCompatImageView ivChooseDate, @NonNull AppCompatImageView ivChooseEndTime, @NonNull AppCompatImageView ivChoosePercent, @NonNull AppCompatImageView ivChoosePlan, @NonNull AppCompatImageView ivChooseRoleType, @NonNull AppCompatImageView ivChooseStartTime, @NonNull AppCompatImageView ivChooseTask, @NonNull ConstraintLayout llChooseDate, @NonNull ConstraintLayout llChooseEndTime, @NonNull ConstraintLayout llChoosePercent, @NonNull ConstraintLayout llChoosePlan, @NonNull ConstraintLayout llChooseRoleType, @NonNull ConstraintLayout llChooseStartTime, @NonNull ConstraintLayout llChooseTask, @NonNull ConstraintLayout llProjectName, @NonNull ConstraintLayout llRemarks, @NonNull LinearLayout llTitleRemarks, @NonNull TextView tvChooseDate, @NonNull TextView tvChooseEndTime, @NonNull TextView tvChoosePercent, @NonNull TextView tvChoosePlan, @NonNull TextView tvChooseRoleType, @NonNull TextView tvChooseStartTime, @NonNull TextView tvProjectName, @NonNull TextView tvTaskName, @NonNull TextView tvTitleDate, @NonNull TextView tvTitleEndTime, @NonNull TextView tvTitlePercent, @NonNull TextView tvTitlePlan, @NonNull TextView tvTitleProjectName, @NonNull TextView tvTitleRemarks, @NonNull TextView tvTitleRoleType, @NonNull TextView tvTitleStartTime, @NonNull TextView tvTitleTask) {
    this.rootView = rootView;
    this.etRemarks = etRemarks;
    this.ivChooseDate = ivChooseDate;
    this.ivChooseEndTime = ivChooseEndTime;
    this.ivChoosePercent = ivChoosePercent;
    this.ivChoosePlan = ivChoosePlan;
    this.ivChooseRoleType = ivChooseRoleType;
    this.ivChooseStartTime = ivChooseStartTime;
    this.ivChooseTask = ivChooseTask;
    this.llChooseDate = llChooseDate;
    this.llChooseEndTime = llChooseEndTime;
    this.llChoosePercent = llChoosePercent;
    this.llChoosePlan = llChoosePlan;
    this.llChooseRoleType = llChooseRoleType;
    this.llChooseStartTime = llChooseStartTime;
    this.llChooseTask = llChooseTask;
    this.llProjectName = llProjectName;
    this.llRemarks = llRemarks;
    this.llTitleRemarks = llTitleRemarks;
    this.tvChooseDate = tvChooseDate;
    this.tvChooseEndTime = tvChooseEndTime;
    this.tvChoosePercent = tvChoosePercent;
    this.tvChoosePlan = tvChoosePlan;
    this.tvChooseRoleType = tvChooseRoleType;
    this.tvChooseStartTime = tvChooseStartTime;
    this.tvProjectName = tvProjectName;
    this.tvTaskName = tvTaskName;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleEndTime = tvTitleEndTime;
    this.tvTitlePercent = tvTitlePercent;
    this.tvTitlePlan = tvTitlePlan;
    this.tvTitleProjectName = tvTitleProjectName;
    this.tvTitleRemarks = tvTitleRemarks;
    this.tvTitleRoleType = tvTitleRoleType;
    this.tvTitleStartTime = tvTitleStartTime;
    this.tvTitleTask = tvTitleTask;
  }

  /**
   * Same reference stored by the constructor, exposed through the ViewBinding interface.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static ListPmsWorkLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand only when
   * attachToParent is true. This keeps parent's layout params on the root while guaranteeing that
   * bind sees the layout root instead of parent. A true attachToParent needs a non-null parent,
   * since addView is called on it.
   */
  @NonNull
  public static ListPmsWorkLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_pms_work_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any tree holding these IDs. findViewById searches rootView and all of its
   * descendants.
   */
  @NonNull
  public static ListPmsWorkLogBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup fails it still holds the ID that was not
    // found.
    int id;
    // A null result exits this labelled block at once, skipping the remaining lookups and the
    // constructor. For example, if all views are present except tv_title_plan, lookups succeed
    // through tv_title_percent, the next one fails, and id is left at R.id.tv_title_plan for the
    // message below.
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

      id = R.id.iv_choose_plan;
      AppCompatImageView ivChoosePlan = rootView.findViewById(id);
      if (ivChoosePlan == null) {
        break missingId;
      }

      id = R.id.iv_choose_role_type;
      AppCompatImageView ivChooseRoleType = rootView.findViewById(id);
      if (ivChooseRoleType == null) {
        break missingId;
      }

      id = R.id.iv_choose_start_time;
      AppCompatImageView ivChooseStartTime = rootView.findViewById(id);
      if (ivChooseStartTime == null) {
        break missingId;
      }

      // The order of lookups only decides which missing view is named when several are absent. It
      // matches field declaration order.
      id = R.id.iv_choose_task;
      AppCompatImageView ivChooseTask = rootView.findViewById(id);
      if (ivChooseTask == null) {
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

      id = R.id.ll_choose_plan;
      ConstraintLayout llChoosePlan = rootView.findViewById(id);
      if (llChoosePlan == null) {
        break missingId;
      }

      id = R.id.ll_choose_role_type;
      ConstraintLayout llChooseRoleType = rootView.findViewById(id);
      if (llChooseRoleType == null) {
        break missingId;
      }

      id = R.id.ll_choose_start_time;
      ConstraintLayout llChooseStartTime = rootView.findViewById(id);
      if (llChooseStartTime == null) {
        break missingId;
      }

      id = R.id.ll_choose_task;
      ConstraintLayout llChooseTask = rootView.findViewById(id);
      if (llChooseTask == null) {
        break missingId;
      }

      id = R.id.ll_project_name;
      ConstraintLayout llProjectName = rootView.findViewById(id);
      if (llProjectName == null) {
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

      id = R.id.tv_choose_plan;
      TextView tvChoosePlan = rootView.findViewById(id);
      if (tvChoosePlan == null) {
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

      id = R.id.tv_project_name;
      TextView tvProjectName = rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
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

      id = R.id.tv_title_plan;
      TextView tvTitlePlan = rootView.findViewById(id);
      if (tvTitlePlan == null) {
        break missingId;
      }

      id = R.id.tv_title_project_name;
      TextView tvTitleProjectName = rootView.findViewById(id);
      if (tvTitleProjectName == null) {
        break missingId;
      }

      id = R.id.tv_title_remarks;
      TextView tvTitleRemarks = rootView.findViewById(id);
      if (tvTitleRemarks == null) {
        break missingId;
      }

      id = R.id.tv_title_role_type;
      TextView tvTitleRoleType = rootView.findViewById(id);
      if (tvTitleRoleType == null) {
        break missingId;
      }

      id = R.id.tv_title_start_time;
      TextView tvTitleStartTime = rootView.findViewById(id);
      if (tvTitleStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title_task;
      TextView tvTitleTask = rootView.findViewById(id);
      if (tvTitleTask == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast to LinearLayout runs here, so a root
      // of another type fails with ClassCastException rather than the missing-view message.
      return new ListPmsWorkLogBinding((LinearLayout) rootView, etRemarks, ivChooseDate, ivChooseEndTime, ivChoosePercent, ivChoosePlan, ivChooseRoleType, ivChooseStartTime, ivChooseTask, llChooseDate, llChooseEndTime, llChoosePercent, llChoosePlan, llChooseRoleType, llChooseStartTime, llChooseTask, llProjectName, llRemarks, llTitleRemarks, tvChooseDate, tvChooseEndTime, tvChoosePercent, tvChoosePlan, tvChooseRoleType, tvChooseStartTime, tvProjectName, tvTaskName, tvTitleDate, tvTitleEndTime, tvTitlePercent, tvTitlePlan, tvTitleProjectName, tvTitleRemarks, tvTitleRoleType, tvTitleStartTime, tvTitleTask);
    }
    // getResourceName gives the ID's package:type/name form, so the message names the first absent
    // view. Later absent views are not reported until that one is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
