/*
 * Wraps the list_sale_within_plan_log layout in an object that holds typed references to its
 * LinearLayout root and sixteen child views with IDs. Callers reach it either through an inflate
 * overload or by passing an already-inflated view to bind. Both inflate overloads end in bind,
 * which looks up each child once and hands the results to the private constructor. Every field is
 * final and is set only there, so a binding keeps the views it was built from. A layout missing
 * any of the IDs makes bind throw rather than return a partly filled binding.
 */
package com.ixlevik.android.worklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlevik.android.worklog.R;

/**
 * {@link ViewBinding} for {@link R.layout#list_sale_within_plan_log}
 */
public final class ListSaleWithinPlanLogBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to LinearLayout; getRoot hands it back so callers can place
   * it in a hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The sixteen public fields form four groups of four (image, container, choose text, title text)
   * sharing the suffixes Action, WeeklyTask, WithinContact and WithinCustomer; each comes from a
   * lookup that bind checked for null.
   */
  @NonNull
  public final AppCompatImageView ivChooseAction;

  @NonNull
  public final AppCompatImageView ivChooseWeeklyTask;

  @NonNull
  public final AppCompatImageView ivChooseWithinContact;

  @NonNull
  public final AppCompatImageView ivChooseWithinCustomer;

  @NonNull
  public final ConstraintLayout llChooseAction;

  @NonNull
  public final ConstraintLayout llChooseWeeklyTask;

  @NonNull
  public final ConstraintLayout llChooseWithinContact;

  @NonNull
  public final ConstraintLayout llChooseWithinCustomer;

  @NonNull
  public final TextView tvChooseAction;

  @NonNull
  public final TextView tvChooseWeeklyTask;

  @NonNull
  public final TextView tvChooseWithinContact;

  @NonNull
  public final TextView tvChooseWithinCustomer;

  @NonNull
  public final TextView tvTitleAction;

  @NonNull
  public final TextView tvTitleWeeklyTask;

  @NonNull
  public final TextView tvTitleWithinContact;

  @NonNull
  public final TextView tvTitleWithinCustomer;

  /**
   * Private, so every instance goes through bind's null checks first; the arguments are stored
   * with no further validation.
   */
  private ListSaleWithinPlanLogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivChooseAction, @NonNull AppCompatImageView ivChooseWeeklyTask,
      @NonNull AppCompatImageView ivChooseWithinContact,
      @NonNull AppCompatImageView ivChooseWithinCustomer,
      @NonNull ConstraintLayout llChooseAction, @NonNull ConstraintLayout llChooseWeeklyTask,
      @NonNull ConstraintLayout llChooseWithinContact,
      @NonNull ConstraintLayout llChooseWithinCustomer, @NonNull TextView tvChooseAction,
      @NonNull TextView tvChooseWeeklyTask, @NonNull TextView tvChooseWithinContact,
      @NonNull TextView tvChooseWithinCustomer, @NonNull TextView tvTitleAction,
      @NonNull TextView tvTitleWeeklyTask, @NonNull TextView tvTitleWithinContact,
      @NonNull TextView tvTitleWithinCustomer) {
    this.rootView = rootView;
    this.ivChooseAction = ivChooseAction;
    this.ivChooseWeeklyTask = ivChooseWeeklyTask;
    this.ivChooseWithinContact = ivChooseWithinContact;
    this.ivChooseWithinCustomer = ivChooseWithinCustomer;
    this.llChooseAction = llChooseAction;
    this.llChooseWeeklyTask = llChooseWeeklyTask;
    this.llChooseWithinContact = llChooseWithinContact;
    this.llChooseWithinCustomer = llChooseWithinCustomer;
    this.tvChooseAction = tvChooseAction;
    this.tvChooseWeeklyTask = tvChooseWeeklyTask;
    this.tvChooseWithinContact = tvChooseWithinContact;
    this.tvChooseWithinCustomer = tvChooseWithinCustomer;
    this.tvTitleAction = tvTitleAction;
    this.tvTitleWeeklyTask = tvTitleWeeklyTask;
    this.tvTitleWithinContact = tvTitleWithinContact;
    this.tvTitleWithinCustomer = tvTitleWithinCustomer;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, which the cast in bind
   * guarantees.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams can be generated from a parent for the root
   * element's layout_* attributes; use the three-argument overload when the target container is
   * known.
   */
  @NonNull
  public static ListSaleWithinPlanLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ListSaleWithinPlanLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent without attaching it, so adding it is left to the branch below.
    View root = inflater.inflate(R.layout.list_sale_within_plan_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view from any source as long as it is a LinearLayout containing all sixteen IDs.
   * Lookups run in field order and stop at the first miss: if both tv_title_action and
   * tv_title_weekly_task were absent, only tv_title_action would be named in the exception.
   */
  @NonNull
  public static ListSaleWithinPlanLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // A labeled block instead of nested ifs: success returns from inside it, so control reaches
    // the code after the block only when a lookup returned null.
    missingId: {
      id = R.id.iv_choose_action;
      // findViewById searches rootView and its descendants, and the generic result is cast to the
      // local's type, so a view of a different class under this ID throws ClassCastException
      // rather than breaking out.
      AppCompatImageView ivChooseAction = rootView.findViewById(id);
      if (ivChooseAction == null) {
        break missingId;
      }

      id = R.id.iv_choose_weekly_task;
      AppCompatImageView ivChooseWeeklyTask = rootView.findViewById(id);
      if (ivChooseWeeklyTask == null) {
        break missingId;
      }

      id = R.id.iv_choose_within_contact;
      AppCompatImageView ivChooseWithinContact = rootView.findViewById(id);
      if (ivChooseWithinContact == null) {
        break missingId;
      }

      id = R.id.iv_choose_within_customer;
      AppCompatImageView ivChooseWithinCustomer = rootView.findViewById(id);
      if (ivChooseWithinCustomer == null) {
        break missingId;
      }

      id = R.id.ll_choose_action;
      ConstraintLayout llChooseAction = rootView.findViewById(id);
      if (llChooseAction == null) {
        break missingId;
      }

      id = R.id.ll_choose_weekly_task;
      ConstraintLayout llChooseWeeklyTask = rootView.findViewById(id);
      if (llChooseWeeklyTask == null) {
        break missingId;
      }

      id = R.id.ll_choose_within_contact;
      ConstraintLayout llChooseWithinContact = rootView.findViewById(id);
      if (llChooseWithinContact == null) {
        break missingId;
      }

      id = R.id.ll_choose_within_customer;
      ConstraintLayout llChooseWithinCustomer = rootView.findViewById(id);
      if (llChooseWithinCustomer == null) {
        break missingId;
      }

      id = R.id.tv_choose_action;
      TextView tvChooseAction = rootView.findViewById(id);
      if (tvChooseAction == null) {
        break missingId;
      }

      id = R.id.tv_choose_weekly_task;
      TextView tvChooseWeeklyTask = rootView.findViewById(id);
      if (tvChooseWeeklyTask == null) {
        break missingId;
      }

      id = R.id.tv_choose_within_contact;
      TextView tvChooseWithinContact = rootView.findViewById(id);
      if (tvChooseWithinContact == null) {
        break missingId;
      }

      id = R.id.tv_choose_within_customer;
      TextView tvChooseWithinCustomer = rootView.findViewById(id);
      if (tvChooseWithinCustomer == null) {
        break missingId;
      }

      id = R.id.tv_title_action;
      TextView tvTitleAction = rootView.findViewById(id);
      if (tvTitleAction == null) {
        break missingId;
      }

      id = R.id.tv_title_weekly_task;
      TextView tvTitleWeeklyTask = rootView.findViewById(id);
      if (tvTitleWeeklyTask == null) {
        break missingId;
      }

      id = R.id.tv_title_within_contact;
      TextView tvTitleWithinContact = rootView.findViewById(id);
      if (tvTitleWithinContact == null) {
        break missingId;
      }

      id = R.id.tv_title_within_customer;
      TextView tvTitleWithinCustomer = rootView.findViewById(id);
      if (tvTitleWithinCustomer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new ListSaleWithinPlanLogBinding((LinearLayout) rootView, ivChooseAction,
          ivChooseWeeklyTask, ivChooseWithinContact, ivChooseWithinCustomer, llChooseAction,
          llChooseWeeklyTask, llChooseWithinContact, llChooseWithinCustomer, tvChooseAction,
          tvChooseWeeklyTask, tvChooseWithinContact, tvChooseWithinCustomer, tvTitleAction,
          tvTitleWeeklyTask, tvTitleWithinContact, tvTitleWithinCustomer);
    }
    // id still holds the ID of the lookup that failed. getResourceName renders it as
    // package:type/entry, e.g. "com.ixlevik.android.worklog:id/tv_title_action".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never receive an object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
