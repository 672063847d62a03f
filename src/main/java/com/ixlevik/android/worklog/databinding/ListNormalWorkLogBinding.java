/*
 * Holds typed references to every view in the list_normal_work_log layout, including two nested
 * bindings for sub-layouts that are wrapped in their own binding classes. Callers get an instance
 * either from inflate, which inflates the layout and then binds it, or from bind, which works on a
 * view tree that is already inflated. bind looks up each required ID under the given root and
 * either builds the object or throws on the first missing view. All fields are final and set once
 * by the private constructor, so any instance that exists has every view present.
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

public final class ListNormalWorkLogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind fills it by casting the view it was given, so the layout's
   * outermost element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * etRemarks is the only EditText in the binding. Like every field here, it is set only after
   * bind has confirmed that the view exists.
   */
  @NonNull
  public final EditText etRemarks;

  /**
   * Each lookup in bind casts to the field's declared type. If the layout declares one of these
   * IDs on a view that cannot be cast to AppCompatImageView, bind fails with ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final AppCompatImageView ivChooseDate;

  @NonNull
  public final AppCompatImageView ivChooseEndTime;

  @NonNull
  public final AppCompatImageView ivChooseIteration;

  @NonNull
  public final AppCompatImageView ivChooseRoleType;

  @NonNull
  public final AppCompatImageView ivChooseSaleTaskType;

  @NonNull
  public final AppCompatImageView ivChooseServiceName;

  @NonNull
  public final AppCompatImageView ivChooseStartTime;

  @NonNull
  public final AppCompatImageView ivChooseTaskType;

  @NonNull
  public final AppCompatImageView ivChooseWorkType;

  @NonNull
  public final ConstraintLayout llChooseDate;

  @NonNull
  public final ConstraintLayout llChooseEndTime;

  /**
   * llChooseIteration is a LinearLayout, while the other llChoose fields are ConstraintLayouts. If
   * the container type for this ID changes in the layout, the type must change here, in the
   * constructor and in bind together.
   */
  @NonNull
  public final LinearLayout llChooseIteration;

  @NonNull
  public final ConstraintLayout llChooseRoleType;

  @NonNull
  public final ConstraintLayout llChooseSaleTaskType;

  @NonNull
  public final ConstraintLayout llChooseServiceName;

  @NonNull
  public final ConstraintLayout llChooseStartTime;

  @NonNull
  public final ConstraintLayout llChooseTaskType;

  @NonNull
  public final ConstraintLayout llChooseWorkType;

  @NonNull
  public final ConstraintLayout llRemarks;

  @NonNull
  public final LinearLayout llTitleRemarks;

  /**
   * saleBeyondPlan holds a binding object rather than a view. Its inner views are reached through
   * it, and it is built by bind from the view found under sale_beyond_plan.
   */
  @NonNull
  public final ListSaleBeyondPlanLogBinding saleBeyondPlan;

  @NonNull
  public final ListSaleWithinPlanLogBinding saleWithinPlan;

  @NonNull
  public final TextView tvChooseDate;

  @NonNull
  public final TextView tvChooseEndTime;

  @NonNull
  public final TextView tvChooseIteration;

  @NonNull
  public final TextView tvChooseRoleType;

  @NonNull
  public final TextView tvChooseSaleTaskType;

  @NonNull
  public final TextView tvChooseServiceName;

  @NonNull
  public final TextView tvChooseStartTime;

  @NonNull
  public final TextView tvChooseTaskType;

  @NonNull
  public final TextView tvChooseWorkType;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleEndTime;

  @NonNull
  public final TextView tvTitleIteration;

  @NonNull
  public final TextView tvTitleRemarks;

  @NonNull
  public final TextView tvTitleRoleType;

  @NonNull
  public final TextView tvTitleSaleTaskType;

  @NonNull
  public final TextView tvTitleServiceName;

  @NonNull
  public final TextView tvTitleStartTime;

  @NonNull
  public final TextView tvTitleTaskType;

  @NonNull
  public final TextView tvTitleWorkType;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and it guarantees
   * non-null arguments. Every parameter is positional and many share a type, so swapping two
   * TextView arguments in the call from bind would still compile but would wire the wrong views to
   * the fields.
   */
  private ListNormalWorkLogBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemarks,
      @NonNull AppCompatImageView ivChooseDate, @NonNull AppCompatImageView ivChooseEndTime,
      @NonNull AppCompatImageView ivChooseIteration, @NonNull AppCompatImageView ivChooseRoleType,
      @NonNull AppCompatImageView ivChooseSaleTaskType,
      @NonNull AppCompatImageView ivChooseServiceName, @NonNull AppCompatImageView ivChooseStartTime,
      @NonNull AppCompatImageView ivChooseTaskType, @NonNull AppCompatImageView ivChooseWorkType,
      @NonNull ConstraintLayout llChooseDate, @NonNull ConstraintLayout llChooseEndTime,
      @NonNull LinearLayout llChooseIteration, @NonNull ConstraintLayout llChooseRoleType,
      @NonNull ConstraintLayout llChooseSaleTaskType,
      @NonNull ConstraintLayout llChooseServiceName, @NonNull ConstraintLayout llChooseStartTime,
      @NonNull ConstraintLayout llChooseTaskType, @NonNull ConstraintLayout llChooseWorkType,
      @NonNull ConstraintLayout llRemarks, @NonNull LinearLayout llTitleRemarks,
      @NonNull ListSaleBeyondPlanLogBinding saleBeyondPlan,
      @NonNull ListSaleWithinPlanLogBinding saleWithinPlan, @NonNull TextView tvChooseDate,
      @NonNull TextView tvChooseEndTime, @NonNull TextView tvChooseIteration,
      @NonNull TextView tvChooseRoleType, @NonNull TextView tvChooseSaleTaskType,
      @NonNull TextView tvChooseServiceName, @NonNull TextView tvChooseStartTime,
      @NonNull TextView tvChooseTaskType, @NonNull TextView tvChooseWorkType,
      @NonNull TextView tvTitleDate, @NonNull TextView tvTitleEndTime,
      @NonNull TextView tvTitleIteration, @NonNull TextView tvTitleRemarks,
      @NonNull TextView tvTitleRoleType, @NonNull TextView tvTitleSaleTaskType,
      @NonNull TextView tvTitleServiceName, @NonNull TextView tvTitleStartTime,
      @NonNull TextView tvTitleTaskType, @NonNull TextView tvTitleWorkType) {
    this.rootView = rootView;
    this.etRemarks = etRemarks;
    this.ivChooseDate = ivChooseDate;
    this.ivChooseEndTime = ivChooseEndTime;
    this.ivChooseIteration = ivChooseIteration;
    this.ivChooseRoleType = ivChooseRoleType;
    this.ivChooseSaleTaskType = ivChooseSaleTaskType;
    this.ivChooseServiceName = ivChooseServiceName;
    this.ivChooseStartTime = ivChooseStartTime;
    this.ivChooseTaskType = ivChooseTaskType;
    this.ivChooseWorkType = ivChooseWorkType;
    this.llChooseDate = llChooseDate;
    this.llChooseEndTime = llChooseEndTime;
    this.llChooseIteration = llChooseIteration;
    this.llChooseRoleType = llChooseRoleType;
    this.llChooseSaleTaskType = llChooseSaleTaskType;
    this.llChooseServiceName = llChooseServiceName;
    this.llChooseStartTime = llChooseStartTime;
    this.llChooseTaskType = llChooseTaskType;
    this.llChooseWorkType = llChooseWorkType;
    this.llRemarks = llRemarks;
    this.llTitleRemarks = llTitleRemarks;
    this.saleBeyondPlan = saleBeyondPlan;
    this.saleWithinPlan = saleWithinPlan;
    this.tvChooseDate = tvChooseDate;
    this.tvChooseEndTime = tvChooseEndTime;
    this.tvChooseIteration = tvChooseIteration;
    this.tvChooseRoleType = tvChooseRoleType;
    this.tvChooseSaleTaskType = tvChooseSaleTaskType;
    this.tvChooseServiceName = tvChooseServiceName;
    this.tvChooseStartTime = tvChooseStartTime;
    this.tvChooseTaskType = tvChooseTaskType;
    this.tvChooseWorkType = tvChooseWorkType;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleEndTime = tvTitleEndTime;
    this.tvTitleIteration = tvTitleIteration;
    this.tvTitleRemarks = tvTitleRemarks;
    this.tvTitleRoleType = tvTitleRoleType;
    this.tvTitleSaleTaskType = tvTitleSaleTaskType;
    this.tvTitleServiceName = tvTitleServiceName;
    this.tvTitleStartTime = tvTitleStartTime;
    this.tvTitleTaskType = tvTitleTaskType;
    this.tvTitleWorkType = tvTitleWorkType;
  }

  /**
   * Returns the same LinearLayout that bind received, which satisfies the ViewBinding contract
   * that callers use, for example, to hand the root to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout attributes have no parent to build LayoutParams from, so
   * they are not applied until the root is added to some parent.
   */
  @NonNull
  public static ListNormalWorkLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise parent.addView throws a
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ListNormalWorkLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot true, LayoutInflater returns
    // the parent instead of the inflated root, and bind would then receive the wrong view. Passing
    // the parent still lets the root's layout attributes be turned into matching LayoutParams.
    View root = inflater.inflate(R.layout.list_normal_work_log, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child, using the LayoutParams produced
      // during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. The lookups search its subtree, so it does not need
   * to be attached to a window, but the cast at the end requires it to be a LinearLayout. Nothing
   * is cached, so each call repeats every lookup and returns a new binding.
   */
  @NonNull
  public static ListNormalWorkLogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path
    // below, while id still holds the ID that failed. For example, if et_remarks is found but
    // iv_choose_date is not, id equals R.id.iv_choose_date at the break, and the message names
    // that ID. When several views are missing, only the first one in this order is reported.
    missingId: {
      // id is reassigned before every lookup so that the error path always sees the ID of the
      // lookup that just failed.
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

      id = R.id.iv_choose_iteration;
      AppCompatImageView ivChooseIteration = rootView.findViewById(id);
      if (ivChooseIteration == null) {
        break missingId;
      }

      id = R.id.iv_choose_role_type;
      AppCompatImageView ivChooseRoleType = rootView.findViewById(id);
      if (ivChooseRoleType == null) {
        break missingId;
      }

      id = R.id.iv_choose_sale_task_type;
      AppCompatImageView ivChooseSaleTaskType = rootView.findViewById(id);
      if (ivChooseSaleTaskType == null) {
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

      id = R.id.iv_choose_task_type;
      AppCompatImageView ivChooseTaskType = rootView.findViewById(id);
      if (ivChooseTaskType == null) {
        break missingId;
      }

      id = R.id.iv_choose_work_type;
      AppCompatImageView ivChooseWorkType = rootView.findViewById(id);
      if (ivChooseWorkType == null) {
        break missingId;
      }

      // The llChoose containers are checked after all the ivChoose icons, so a layout missing both
      // kinds reports an icon ID first.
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

      id = R.id.ll_choose_iteration;
      // The generic findViewById infers LinearLayout from the variable type here. A view of
      // another type under this ID throws ClassCastException at this line rather than breaking out
      // to the error path.
      LinearLayout llChooseIteration = rootView.findViewById(id);
      if (llChooseIteration == null) {
        break missingId;
      }

      id = R.id.ll_choose_role_type;
      ConstraintLayout llChooseRoleType = rootView.findViewById(id);
      if (llChooseRoleType == null) {
        break missingId;
      }

      id = R.id.ll_choose_sale_task_type;
      ConstraintLayout llChooseSaleTaskType = rootView.findViewById(id);
      if (llChooseSaleTaskType == null) {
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

      id = R.id.ll_choose_task_type;
      ConstraintLayout llChooseTaskType = rootView.findViewById(id);
      if (llChooseTaskType == null) {
        break missingId;
      }

      id = R.id.ll_choose_work_type;
      ConstraintLayout llChooseWorkType = rootView.findViewById(id);
      if (llChooseWorkType == null) {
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

      // The included layout is fetched as a plain View because only its presence is checked here.
      // The typed access comes from the nested binding created next.
      id = R.id.sale_beyond_plan;
      View saleBeyondPlan = rootView.findViewById(id);
      if (saleBeyondPlan == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the included layout and may throw its own
      // missing-view exception. That happens before any of the outer checks that follow are
      // reached.
      ListSaleBeyondPlanLogBinding binding_saleBeyondPlan = ListSaleBeyondPlanLogBinding.bind(saleBeyondPlan);

      id = R.id.sale_within_plan;
      View saleWithinPlan = rootView.findViewById(id);
      if (saleWithinPlan == null) {
        break missingId;
      }
      // The within-plan binding is created only after the beyond-plan one succeeded, so a fault in
      // both included layouts reports the beyond-plan one.
      ListSaleWithinPlanLogBinding binding_saleWithinPlan = ListSaleWithinPlanLogBinding.bind(saleWithinPlan);

      // The TextView lookups follow, choose labels first and then title labels. Only the order
      // matters here: it decides which missing ID is reported.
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

      id = R.id.tv_choose_iteration;
      TextView tvChooseIteration = rootView.findViewById(id);
      if (tvChooseIteration == null) {
        break missingId;
      }

      id = R.id.tv_choose_role_type;
      TextView tvChooseRoleType = rootView.findViewById(id);
      if (tvChooseRoleType == null) {
        break missingId;
      }

      id = R.id.tv_choose_sale_task_type;
      TextView tvChooseSaleTaskType = rootView.findViewById(id);
      if (tvChooseSaleTaskType == null) {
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

      id = R.id.tv_choose_task_type;
      TextView tvChooseTaskType = rootView.findViewById(id);
      if (tvChooseTaskType == null) {
        break missingId;
      }

      id = R.id.tv_choose_work_type;
      TextView tvChooseWorkType = rootView.findViewById(id);
      if (tvChooseWorkType == null) {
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

      id = R.id.tv_title_iteration;
      TextView tvTitleIteration = rootView.findViewById(id);
      if (tvTitleIteration == null) {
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

      id = R.id.tv_title_sale_task_type;
      TextView tvTitleSaleTaskType = rootView.findViewById(id);
      if (tvTitleSaleTaskType == null) {
        break missingId;
      }

      id = R.id.tv_title_service_name;
      TextView tvTitleServiceName = rootView.findViewById(id);
      if (tvTitleServiceName == null) {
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

      // This is the last check. Reaching the return means every one of the required views and both
      // nested bindings were found.
      id = R.id.tv_title_work_type;
      TextView tvTitleWorkType = rootView.findViewById(id);
      if (tvTitleWorkType == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a layout whose root is not a
      // LinearLayout fails here with ClassCastException rather than with a missing-view message.
      return new ListNormalWorkLogBinding((LinearLayout) rootView, etRemarks, ivChooseDate,
          ivChooseEndTime, ivChooseIteration, ivChooseRoleType, ivChooseSaleTaskType,
          ivChooseServiceName, ivChooseStartTime, ivChooseTaskType, ivChooseWorkType, llChooseDate,
          llChooseEndTime, llChooseIteration, llChooseRoleType, llChooseSaleTaskType,
          llChooseServiceName, llChooseStartTime, llChooseTaskType, llChooseWorkType, llRemarks,
          llTitleRemarks, binding_saleBeyondPlan, binding_saleWithinPlan, tvChooseDate,
          tvChooseEndTime, tvChooseIteration, tvChooseRoleType, tvChooseSaleTaskType,
          tvChooseServiceName, tvChooseStartTime, tvChooseTaskType, tvChooseWorkType, tvTitleDate,
          tvTitleEndTime, tvTitleIteration, tvTitleRemarks, tvTitleRoleType, tvTitleSaleTaskType,
          tvTitleServiceName, tvTitleStartTime, tvTitleTaskType, tvTitleWorkType);
    }
    // The error path is reached only by a break, with id set to the ID that failed.
    // getResourceName turns it into a readable package:type/entry name and throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
