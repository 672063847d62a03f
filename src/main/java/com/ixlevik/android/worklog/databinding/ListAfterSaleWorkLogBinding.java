/*
 * Holds a typed, non-null reference to each view in the list_after_sale_work_log layout, found
 * once by id so callers skip repeated lookups. Either inflate overload turns the layout into a
 * view and hands it to bind. bind also works on a view inflated elsewhere: it looks up every id in
 * turn and passes all of them to the private constructor. If any id is absent from the tree, bind
 * throws at once and names that id, so a returned binding never holds a null field. The root must
 * be a LinearLayout, which getRoot returns.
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
 * {@link ViewBinding} for {@link R.layout#list_after_sale_work_log}
 */
public final class ListAfterSaleWorkLogBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the same object passed to bind, cast to
   * LinearLayout there, so a layout whose root is another view type fails inside bind with a
   * ClassCastException rather than later.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final AppCompatImageView ivChooseAfterSaleTaskType;

  @NonNull
  public final AppCompatImageView ivChooseDate;

  @NonNull
  public final AppCompatImageView ivChooseEndTime;

  @NonNull
  public final AppCompatImageView ivChooseRelatedService;

  @NonNull
  public final AppCompatImageView ivChooseRoleType;

  @NonNull
  public final AppCompatImageView ivChooseServiceName;

  @NonNull
  public final AppCompatImageView ivChooseStartTime;

  @NonNull
  public final AppCompatImageView ivChooseWorkType;

  /**
   * Most ll fields are ConstraintLayout, but llRelatedServiceTip and llTitleRemarks are
   * LinearLayout. Each declared type must match the view used in the layout, because bind casts
   * the generic findViewById result to it when assigning the local, and a mismatch throws
   * ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout llChooseAfterSaleTaskType;

  @NonNull
  public final ConstraintLayout llChooseDate;

  @NonNull
  public final ConstraintLayout llChooseEndTime;

  @NonNull
  public final ConstraintLayout llChooseRoleType;

  @NonNull
  public final ConstraintLayout llChooseServiceName;

  @NonNull
  public final ConstraintLayout llChooseStartTime;

  @NonNull
  public final ConstraintLayout llChooseWorkType;

  @NonNull
  public final ConstraintLayout llRelatedService;

  @NonNull
  public final LinearLayout llRelatedServiceTip;

  @NonNull
  public final ConstraintLayout llRemarks;

  @NonNull
  public final ConstraintLayout llStartEarlyName;

  @NonNull
  public final ConstraintLayout llTaskType;

  @NonNull
  public final LinearLayout llTitleRemarks;

  @NonNull
  public final TextView tvChooseAfterSaleTaskType;

  @NonNull
  public final TextView tvChooseDate;

  @NonNull
  public final TextView tvChooseEndTime;

  @NonNull
  public final TextView tvChooseRoleType;

  @NonNull
  public final TextView tvChooseServiceName;

  @NonNull
  public final TextView tvChooseStartTime;

  @NonNull
  public final TextView tvChooseWorkType;

  @NonNull
  public final TextView tvRelatedServiceName;

  @NonNull
  public final TextView tvRelatedServiceTip;

  @NonNull
  public final TextView tvStartEarlyName;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTitleAfterSaleTaskType;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleEndTime;

  @NonNull
  public final TextView tvTitleRelatedService;

  @NonNull
  public final TextView tvTitleRemarks;

  @NonNull
  public final TextView tvTitleRoleType;

  @NonNull
  public final TextView tvTitleServiceName;

  @NonNull
  public final TextView tvTitleStartEarlyName;

  @NonNull
  public final TextView tvTitleStartTime;

  @NonNull
  public final TextView tvTitleTaskType;

  @NonNull
  public final TextView tvTitleWorkType;

  /**
   * Declared as a plain View, so any view class that carries this id in the layout is accepted.
   */
  @NonNull
  public final View vLineRelatedServiceTip;

  /**
   * Only bind calls this, with its arguments in exactly this order. Many neighbouring parameters
   * share a type, so two swapped arguments would still compile and would silently wire the wrong
   * view to a field.
   */
  private ListAfterSaleWorkLogBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemarks, @NonNull AppCompatImageView ivChooseAfterSaleTaskType, @NonNull AppCompatImageView ivChooseDate, @NonNull AppCompatImageView ivChooseEndTime, @NonNull AppCompatImageView ivChooseRelatedService, @NonNull AppCompatImageView ivChooseRoleType, @NonNull AppCompatImageView ivChooseServiceName, @NonNull AppCompatImageView ivChooseStartTime, @NonNull AppCompatImageView ivChooseWorkType, @NonNull ConstraintLayout llChooseAfterSaleTaskType, @NonNull ConstraintLayout llChooseDate, @NonNull ConstraintLayout llChooseEndTime, @NonNull ConstraintLayout llChooseRoleType, @NonNull ConstraintLayout llChooseServiceName, @NonNull ConstraintLayout llChooseStartTime, @NonNull ConstraintLayout llChooseWorkType, @NonNull ConstraintLayout llRelatedService, @NonNull LinearLayout llRelatedServiceTip, @NonNull ConstraintLayout llRemarks, @NonNull ConstraintLayout llStartEarlyName, @NonNull ConstraintLayout llTaskType, @NonNull LinearLayout llTitleRemarks, @NonNull TextView tvChooseAfterSaleTaskType, @NonNull TextView tvChooseDate, @NonNull TextView tvChooseEndTime, @NonNull TextView tvChooseRoleType, @NonNull TextView tvChooseServiceName, @NonNull TextView tvChooseStartTime, @NonNull TextView tvChooseWorkType, @NonNull TextView tvRelatedServiceName, @NonNull TextView tvRelatedServiceTip, @NonNull TextView tvStartEarlyName, @NonNull TextView tvTaskType, @NonNull TextView tvTitleAfterSaleTaskType, @NonNull TextView tvTitleDate, @NonNull TextView tvTitleEndTime, @NonNull TextView tvTitleRelatedService, @NonNull TextView tvTitleRemarks, @NonNull TextView tvTitleRoleType, @NonNull TextView tvTitleServiceName, @NonNull TextView tvTitleStartEarlyName, @NonNull TextView tvTitleStartTime, @NonNull TextView tvTitleTaskType, @NonNull TextView tvTitleWorkType, @NonNull View vLineRelatedServiceTip) {
    // Assignments only; the constructor does no checks and relies on bind having rejected nulls
    // first.
    this.rootView = rootView;
    this.etRemarks = etRemarks;
    this.ivChooseAfterSaleTaskType = ivChooseAfterSaleTaskType;
    this.ivChooseDate = ivChooseDate;
    this.ivChooseEndTime = ivChooseEndTime;
    this.ivChooseRelatedService = ivChooseRelatedService;
    this.ivChooseRoleType = ivChooseRoleType;
    this.ivChooseServiceName = ivChooseServiceName;
    this.ivChooseStartTime = ivChooseStartTime;
    this.ivChooseWorkType = ivChooseWorkType;
    this.llChooseAfterSaleTaskType = llChooseAfterSaleTaskType;
    this.llChooseDate = llChooseDate;
    this.llChooseEndTime = llChooseEndTime;
    this.llChooseRoleType = llChooseRoleType;
    this.llChooseServiceName = llChooseServiceName;
    this.llChooseStartTime = llChooseStartTime;
    this.llChooseWorkType = llChooseWorkType;
    this.llRelatedService = llRelatedService;
    this.llRelatedServiceTip = llRelatedServiceTip;
    this.llRemarks = llRemarks;
    this.llStartEarlyName = llStartEarlyName;
    this.llTaskType = llTaskType;
    this.llTitleRemarks = llTitleRemarks;
    this.tvChooseAfterSaleTaskType = tvChooseAfterSaleTaskType;
    this.tvChooseDate = tvChooseDate;
    this.tvChooseEndTime = tvChooseEndTime;
    this.tvChooseRoleType = tvChooseRoleType;
    this.tvChooseServiceName = tvChooseServiceName;
    this.tvChooseStartTime = tvChooseStartTime;
    this.tvChooseWorkType = tvChooseWorkType;
    this.tvRelatedServiceName = tvRelatedServiceName;
    this.tvRelatedServiceTip = tvRelatedServiceTip;
    this.tvStartEarlyName = tvStartEarlyName;
    this.tvTaskType = tvTaskType;
    this.tvTitleAfterSaleTaskType = tvTitleAfterSaleTaskType;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleEndTime = tvTitleEndTime;
    this.tvTitleRelatedService = tvTitleRelatedService;
    this.tvTitleRemarks = tvTitleRemarks;
    this.tvTitleRoleType = tvTitleRoleType;
    this.tvTitleServiceName = tvTitleServiceName;
    this.tvTitleStartEarlyName = tvTitleStartEarlyName;
    this.tvTitleStartTime = tvTitleStartTime;
    this.tvTitleTaskType = tvTitleTaskType;
    this.tvTitleWorkType = tvTitleWorkType;
    this.vLineRelatedServiceTip = vLineRelatedServiceTip;
  }

  /**
   * Returns the LinearLayout that bind received; when the binding came from inflate, this is the
   * inflated layout root, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams;
   * the caller adds the returned root wherever it is needed.
   */
  @NonNull
  public static ListAfterSaleWorkLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * A parent lets the inflater build LayoutParams for the root that suit the parent's type;
   * attachToParent then decides whether the root is also added to it. A true flag with a null
   * parent fails on the addView call.
   */
  @NonNull
  public static ListAfterSaleWorkLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and adds the view by hand below, because inflating with true
    // would return the parent instead of the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.list_after_sale_work_log, parent, false);
    if (attachToParent) {
      // The root joins the parent as its last child, using the LayoutParams the inflater built for
      // that parent.
      parent.addView(root);
    }
    // If bind throws here and attachToParent was true, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout and that contains every required id;
   * findViewById searches the root itself and all its descendants, so the views can sit at any
   * depth.
   */
  @NonNull
  public static ListAfterSaleWorkLogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value, the id being looked up when the
    // block was left, is still readable for the error message after it.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call at its end and
    // falling through to the throw. The lookups run in a fixed order, so only the first missing id
    // is reported even when several are absent.
    missingId: {
      // id is set before every lookup, never after, which keeps it pointing at the view that came
      // back null when the block is left.
      id = R.id.et_remarks;
      // findViewById returns the first match it reaches, so if an id appears more than once in the
      // tree, only one of those views is bound.
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.iv_choose_after_sale_task_type;
      AppCompatImageView ivChooseAfterSaleTaskType = rootView.findViewById(id);
      if (ivChooseAfterSaleTaskType == null) {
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

      id = R.id.iv_choose_related_service;
      AppCompatImageView ivChooseRelatedService = rootView.findViewById(id);
      if (ivChooseRelatedService == null) {
        break missingId;
      }

      id = R.id.iv_choose_role_type;
      AppCompatImageView ivChooseRoleType = rootView.findViewById(id);
      if (ivChooseRoleType == null) {
        break missingId;
      }

      id = R.id.iv_choose_service_name;
      AppCompatImageView ivChooseServiceName = rootView.findViewById(id);
      if (ivChooseServiceName == null) {
        break missingId;
      }

      id = R.id.iv_choose_start_time;
      AppCompatImageView ivChooseStartTime = rootView.findViewById(id);
      if (ivChooseStartTime == null) {
        break missingId;
      }

      id = R.id.iv_choose_work_type;
      AppCompatImageView ivChooseWorkType = rootView.findViewById(id);
      if (ivChooseWorkType == null) {
        break missingId;
      }

      // A view that exists with this id but is not a ConstraintLayout fails on this assignment
      // with ClassCastException, not with the missing-id message, since only null results break
      // out of the block.
      id = R.id.ll_choose_after_sale_task_type;
      ConstraintLayout llChooseAfterSaleTaskType = rootView.findViewById(id);
      if (llChooseAfterSaleTaskType == null) {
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

      id = R.id.ll_choose_role_type;
      ConstraintLayout llChooseRoleType = rootView.findViewById(id);
      if (llChooseRoleType == null) {
        break missingId;
      }

      id = R.id.ll_choose_service_name;
      ConstraintLayout llChooseServiceName = rootView.findViewById(id);
      if (llChooseServiceName == null) {
        break missingId;
      }

      id = R.id.ll_choose_start_time;
      ConstraintLayout llChooseStartTime = rootView.findViewById(id);
      if (llChooseStartTime == null) {
        break missingId;
      }

      id = R.id.ll_choose_work_type;
      ConstraintLayout llChooseWorkType = rootView.findViewById(id);
      if (llChooseWorkType == null) {
        break missingId;
      }

      id = R.id.ll_related_service;
      ConstraintLayout llRelatedService = rootView.findViewById(id);
      if (llRelatedService == null) {
        break missingId;
      }

      // One of the two ll lookups typed as LinearLayout rather than ConstraintLayout; the view
      // with this id must be a LinearLayout or a subclass of it.
      id = R.id.ll_related_service_tip;
      LinearLayout llRelatedServiceTip = rootView.findViewById(id);
      if (llRelatedServiceTip == null) {
        break missingId;
      }

      id = R.id.ll_remarks;
      ConstraintLayout llRemarks = rootView.findViewById(id);
      if (llRemarks == null) {
        break missingId;
      }

      id = R.id.ll_start_early_name;
      ConstraintLayout llStartEarlyName = rootView.findViewById(id);
      if (llStartEarlyName == null) {
        break missingId;
      }

      id = R.id.ll_task_type;
      ConstraintLayout llTaskType = rootView.findViewById(id);
      if (llTaskType == null) {
        break missingId;
      }

      id = R.id.ll_title_remarks;
      LinearLayout llTitleRemarks = rootView.findViewById(id);
      if (llTitleRemarks == null) {
        break missingId;
      }

      // The TextView lookups also accept subclasses of TextView, such as EditText or
      // AppCompatTextView, since the assignment only needs a TextView-compatible object.
      id = R.id.tv_choose_after_sale_task_type;
      TextView tvChooseAfterSaleTaskType = rootView.findViewById(id);
      if (tvChooseAfterSaleTaskType == null) {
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

      id = R.id.tv_choose_role_type;
      TextView tvChooseRoleType = rootView.findViewById(id);
      if (tvChooseRoleType == null) {
        break missingId;
      }

      id = R.id.tv_choose_service_name;
      TextView tvChooseServiceName = rootView.findViewById(id);
      if (tvChooseServiceName == null) {
        break missingId;
      }

      id = R.id.tv_choose_start_time;
      TextView tvChooseStartTime = rootView.findViewById(id);
      if (tvChooseStartTime == null) {
        break missingId;
      }

      id = R.id.tv_choose_work_type;
      TextView tvChooseWorkType = rootView.findViewById(id);
      if (tvChooseWorkType == null) {
        break missingId;
      }

      id = R.id.tv_related_service_name;
      TextView tvRelatedServiceName = rootView.findViewById(id);
      if (tvRelatedServiceName == null) {
        break missingId;
      }

      id = R.id.tv_related_service_tip;
      TextView tvRelatedServiceTip = rootView.findViewById(id);
      if (tvRelatedServiceTip == null) {
        break missingId;
      }

      id = R.id.tv_start_early_name;
      TextView tvStartEarlyName = rootView.findViewById(id);
      if (tvStartEarlyName == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = rootView.findViewById(id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tv_title_after_sale_task_type;
      TextView tvTitleAfterSaleTaskType = rootView.findViewById(id);
      if (tvTitleAfterSaleTaskType == null) {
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

      id = R.id.tv_title_related_service;
      TextView tvTitleRelatedService = rootView.findViewById(id);
      if (tvTitleRelatedService == null) {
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

      id = R.id.tv_title_service_name;
      TextView tvTitleServiceName = rootView.findViewById(id);
      if (tvTitleServiceName == null) {
        break missingId;
      }

      id = R.id.tv_title_start_early_name;
      TextView tvTitleStartEarlyName = rootView.findViewById(id);
      if (tvTitleStartEarlyName == null) {
        break missingId;
      }

      id = R.id.tv_title_start_time;
      TextView tvTitleStartTime = rootView.findViewById(id);
      if (tvTitleStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title_task_type;
      TextView tvTitleTaskType = rootView.findViewById(id);
      if (tvTitleTaskType == null) {
        break missingId;
      }

      id = R.id.tv_title_work_type;
      TextView tvTitleWorkType = rootView.findViewById(id);
      if (tvTitleWorkType == null) {
        break missingId;
      }

      // Last lookup; because it is typed as plain View, it can fail only for a missing id, never
      // on a cast.
      id = R.id.v_line_related_service_tip;
      View vLineRelatedServiceTip = rootView.findViewById(id);
      if (vLineRelatedServiceTip == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. rootView is first cast here, so a root that
      // is not a LinearLayout passes all the lookups and only then throws ClassCastException.
      return new ListAfterSaleWorkLogBinding((LinearLayout) rootView, etRemarks, ivChooseAfterSaleTaskType, ivChooseDate, ivChooseEndTime, ivChooseRelatedService, ivChooseRoleType, ivChooseServiceName, ivChooseStartTime, ivChooseWorkType, llChooseAfterSaleTaskType, llChooseDate, llChooseEndTime, llChooseRoleType, llChooseServiceName, llChooseStartTime, llChooseWorkType, llRelatedService, llRelatedServiceTip, llRemarks, llStartEarlyName, llTaskType, llTitleRemarks, tvChooseAfterSaleTaskType, tvChooseDate, tvChooseEndTime, tvChooseRoleType, tvChooseServiceName, tvChooseStartTime, tvChooseWorkType, tvRelatedServiceName, tvRelatedServiceTip, tvStartEarlyName, tvTaskType, tvTitleAfterSaleTaskType, tvTitleDate, tvTitleEndTime, tvTitleRelatedService, tvTitleRemarks, tvTitleRoleType, tvTitleServiceName, tvTitleStartEarlyName, tvTitleStartTime, tvTitleTaskType, tvTitleWorkType, vLineRelatedServiceTip);
    }
    // getResourceName gives the full package:type/entry name of the failing id, so the message
    // points at one view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means the @NonNull results of bind and of both inflate
    // overloads hold for every call that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
