/*
 * Wraps the list_sale_work_log layout in an object that holds typed references to its LinearLayout
 * root and twenty-seven child views with IDs: one EditText, three image views, nine containers and
 * fourteen text views. Both inflate overloads feed the inflated root into bind, which can also be
 * called on a view inflated elsewhere. bind checks each ID in turn and calls the private
 * constructor only once every lookup has succeeded. It never returns a binding with a null field.
 * Every field is final, so a binding always points at the views found when it was built.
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
 * {@link ViewBinding} for {@link R.layout#list_sale_work_log}
 */
public final class ListSaleWorkLogBinding implements ViewBinding {
  /**
   * The root as found by bind, already cast to LinearLayout; getRoot returns exactly this
   * reference.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable view in this binding; its content is read and changed through the standard
   * EditText text methods rather than through another field.
   */
  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final AppCompatImageView ivChooseDate;

  @NonNull
  public final AppCompatImageView ivChooseEndTime;

  @NonNull
  public final AppCompatImageView ivChooseStartTime;

  /**
   * The ll* containers are not all the same class: llOpportunity and llTitleRemarks are
   * LinearLayout, while the other seven are ConstraintLayout. Changing a container's class in the
   * layout requires changing its field type here, or the lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llChooseDate;

  @NonNull
  public final ConstraintLayout llChooseEndTime;

  @NonNull
  public final ConstraintLayout llChooseStartTime;

  @NonNull
  public final ConstraintLayout llContractName;

  @NonNull
  public final ConstraintLayout llCustomerName;

  @NonNull
  public final LinearLayout llOpportunity;

  @NonNull
  public final ConstraintLayout llRemarks;

  @NonNull
  public final ConstraintLayout llTaskName;

  @NonNull
  public final LinearLayout llTitleRemarks;

  @NonNull
  public final TextView tvChooseDate;

  @NonNull
  public final TextView tvChooseEndTime;

  @NonNull
  public final TextView tvChooseStartTime;

  @NonNull
  public final TextView tvContractName;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvOpportunity;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTitleContractName;

  @NonNull
  public final TextView tvTitleCustomerName;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleEndTime;

  @NonNull
  public final TextView tvTitleRemarks;

  @NonNull
  public final TextView tvTitleStartTime;

  @NonNull
  public final TextView tvTitleTaskName;

  /**
   * Twenty-eight arguments, the root plus one per lookup in bind, stored in the same order;
   * private so instances can only come from bind.
   */
  private ListSaleWorkLogBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemarks,
      @NonNull AppCompatImageView ivChooseDate, @NonNull AppCompatImageView ivChooseEndTime,
      @NonNull AppCompatImageView ivChooseStartTime, @NonNull ConstraintLayout llChooseDate,
      @NonNull ConstraintLayout llChooseEndTime, @NonNull ConstraintLayout llChooseStartTime,
      @NonNull ConstraintLayout llContractName, @NonNull ConstraintLayout llCustomerName,
      @NonNull LinearLayout llOpportunity, @NonNull ConstraintLayout llRemarks,
      @NonNull ConstraintLayout llTaskName, @NonNull LinearLayout llTitleRemarks,
      @NonNull TextView tvChooseDate, @NonNull TextView tvChooseEndTime,
      @NonNull TextView tvChooseStartTime, @NonNull TextView tvContractName,
      @NonNull TextView tvCustomerName, @NonNull TextView tvOpportunity,
      @NonNull TextView tvTaskName, @NonNull TextView tvTitleContractName,
      @NonNull TextView tvTitleCustomerName, @NonNull TextView tvTitleDate,
      @NonNull TextView tvTitleEndTime, @NonNull TextView tvTitleRemarks,
      @NonNull TextView tvTitleStartTime, @NonNull TextView tvTitleTaskName) {
    this.rootView = rootView;
    this.etRemarks = etRemarks;
    this.ivChooseDate = ivChooseDate;
    this.ivChooseEndTime = ivChooseEndTime;
    this.ivChooseStartTime = ivChooseStartTime;
    this.llChooseDate = llChooseDate;
    this.llChooseEndTime = llChooseEndTime;
    this.llChooseStartTime = llChooseStartTime;
    this.llContractName = llContractName;
    this.llCustomerName = llCustomerName;
    this.llOpportunity = llOpportunity;
    this.llRemarks = llRemarks;
    this.llTaskName = llTaskName;
    this.llTitleRemarks = llTitleRemarks;
    this.tvChooseDate = tvChooseDate;
    this.tvChooseEndTime = tvChooseEndTime;
    this.tvChooseStartTime = tvChooseStartTime;
    this.tvContractName = tvContractName;
    this.tvCustomerName = tvCustomerName;
    this.tvOpportunity = tvOpportunity;
    this.tvTaskName = tvTaskName;
    this.tvTitleContractName = tvTitleContractName;
    this.tvTitleCustomerName = tvTitleCustomerName;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleEndTime = tvTitleEndTime;
    this.tvTitleRemarks = tvTitleRemarks;
    this.tvTitleStartTime = tvTitleStartTime;
    this.tvTitleTaskName = tvTitleTaskName;
  }

  /**
   * Returns the LinearLayout subtype instead of the View declared by ViewBinding, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching; the root element's
   * layout_* attributes have no parent to produce LayoutParams from.
   */
  @NonNull
  public static ListSaleWorkLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since the attach branch calls addView
   * on it.
   */
  @NonNull
  public static ListSaleWorkLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent serves only to generate the root's LayoutParams,
    // and attaching is handled below so the binding is built the same way whether or not it is
    // attached.
    View root = inflater.inflate(R.layout.list_sale_work_log, parent, false);
    // With the one-argument overload this branch never runs, so the returned root has no parent
    // and the caller must add it somewhere.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twenty-seven lookups in field order and stops at the first miss. For example, if
   * et_remarks is absent the first check fails, id stays at R.id.et_remarks, and none of the other
   * twenty-six IDs are searched.
   */
  @NonNull
  public static ListSaleWorkLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Reaching the statements after this block means some lookup returned null, because the only
    // normal exit from inside the block is the return.
    missingId: {
      id = R.id.et_remarks;
      // findViewById checks rootView itself and all of its descendants, and the result is cast to
      // EditText on assignment.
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

      id = R.id.ll_choose_start_time;
      ConstraintLayout llChooseStartTime = rootView.findViewById(id);
      if (llChooseStartTime == null) {
        break missingId;
      }

      id = R.id.ll_contract_name;
      ConstraintLayout llContractName = rootView.findViewById(id);
      if (llContractName == null) {
        break missingId;
      }

      id = R.id.ll_customer_name;
      ConstraintLayout llCustomerName = rootView.findViewById(id);
      if (llCustomerName == null) {
        break missingId;
      }

      // One of only two containers looked up as LinearLayout; a ConstraintLayout under this ID
      // would throw ClassCastException here instead of reaching the missing-view message.
      id = R.id.ll_opportunity;
      LinearLayout llOpportunity = rootView.findViewById(id);
      if (llOpportunity == null) {
        break missingId;
      }

      id = R.id.ll_remarks;
      ConstraintLayout llRemarks = rootView.findViewById(id);
      if (llRemarks == null) {
        break missingId;
      }

      id = R.id.ll_task_name;
      ConstraintLayout llTaskName = rootView.findViewById(id);
      if (llTaskName == null) {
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

      id = R.id.tv_choose_start_time;
      TextView tvChooseStartTime = rootView.findViewById(id);
      if (tvChooseStartTime == null) {
        break missingId;
      }

      id = R.id.tv_contract_name;
      TextView tvContractName = rootView.findViewById(id);
      if (tvContractName == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_opportunity;
      TextView tvOpportunity = rootView.findViewById(id);
      if (tvOpportunity == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_title_contract_name;
      TextView tvTitleContractName = rootView.findViewById(id);
      if (tvTitleContractName == null) {
        break missingId;
      }

      id = R.id.tv_title_customer_name;
      TextView tvTitleCustomerName = rootView.findViewById(id);
      if (tvTitleCustomerName == null) {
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

      id = R.id.tv_title_task_name;
      TextView tvTitleTaskName = rootView.findViewById(id);
      if (tvTitleTaskName == null) {
        break missingId;
      }

      // The cast only succeeds when the layout's root element is a LinearLayout; otherwise
      // ClassCastException is thrown after all lookups have passed.
      return new ListSaleWorkLogBinding((LinearLayout) rootView, etRemarks, ivChooseDate,
          ivChooseEndTime, ivChooseStartTime, llChooseDate, llChooseEndTime, llChooseStartTime,
          llContractName, llCustomerName, llOpportunity, llRemarks, llTaskName, llTitleRemarks,
          tvChooseDate, tvChooseEndTime, tvChooseStartTime, tvContractName, tvCustomerName,
          tvOpportunity, tvTaskName, tvTitleContractName, tvTitleCustomerName, tvTitleDate,
          tvTitleEndTime, tvTitleRemarks, tvTitleStartTime, tvTitleTaskName);
    }
    // id was left at the failed lookup when the block was exited. The full resource name, e.g.
    // "com.ixlevik.android.worklog:id/ll_opportunity", makes the mismatched layout identifiable from
    // the message alone.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so no ListSaleWorkLogBinding with unset fields can exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
