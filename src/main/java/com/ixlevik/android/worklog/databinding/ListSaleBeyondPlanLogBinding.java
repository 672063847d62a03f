/*
 * Holds typed, non-null references to the views of list_sale_beyond_plan_log, whose rows cover
 * contact, customer, train number and task. inflate creates the layout and passes its root to
 * bind, which can also be called on an existing tree. bind finds each required ID in turn and
 * constructs the holder only when all are present. References are final and no EditText field is
 * declared, so the holder only exposes rows, icons and text views.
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
 * {@link ViewBinding} for {@link R.layout#list_sale_beyond_plan_log}
 */
public final class ListSaleBeyondPlanLogBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout to fill this, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only contact and customer have icon and title fields. Train number and task have just a row
   * and a value TextView.
   */
  @NonNull
  public final AppCompatImageView ivChooseBeyondContact;

  @NonNull
  public final AppCompatImageView ivChooseBeyondCustomer;

  @NonNull
  public final ConstraintLayout llChooseBeyondContact;

  @NonNull
  public final ConstraintLayout llChooseBeyondCustomer;

  @NonNull
  public final ConstraintLayout llChooseBeyondTrainNo;

  @NonNull
  public final ConstraintLayout llChooseBeyondTask;

  @NonNull
  public final TextView tvChooseBeyondTask;

  @NonNull
  public final TextView tvChooseBeyondTrainNo;

  @NonNull
  public final TextView tvChooseBeyondContact;

  @NonNull
  public final TextView tvChooseBeyondCustomer;

  @NonNull
  public final TextView tvTitleBeyondContact;

  @NonNull
  public final TextView tvTitleBeyondCustomer;

  /**
   * Private so that only bind, after every lookup succeeded, creates instances. The argument order
   * must match this list exactly, because several arguments share a type.
   */
  private ListSaleBeyondPlanLogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivChooseBeyondContact, @NonNull AppCompatImageView ivChooseBeyondCustomer, @NonNull ConstraintLayout llChooseBeyondContact, @NonNull ConstraintLayout llChooseBeyondCustomer, @NonNull ConstraintLayout llChooseBeyondTrainNo, @NonNull ConstraintLayout llChooseBeyondTask, @NonNull TextView tvChooseBeyondTask, @NonNull TextView tvChooseBeyondTrainNo, @NonNull TextView tvChooseBeyondContact, @NonNull TextView tvChooseBeyondCustomer, @NonNull TextView tvTitleBeyondContact, @NonNull TextView tvTitleBeyondCustomer) {
    this.rootView = rootView;
    this.ivChooseBeyondContact = ivChooseBeyondContact;
    this.ivChooseBeyondCustomer = ivChooseBeyondCustomer;
    this.llChooseBeyondContact = llChooseBeyondContact;
    this.llChooseBeyondCustomer = llChooseBeyondCustomer;
    this.llChooseBeyondTrainNo = llChooseBeyondTrainNo;
    this.llChooseBeyondTask = llChooseBeyondTask;
    this.tvChooseBeyondTask = tvChooseBeyondTask;
    this.tvChooseBeyondTrainNo = tvChooseBeyondTrainNo;
    this.tvChooseBeyondContact = tvChooseBeyondContact;
    this.tvChooseBeyondCustomer = tvChooseBeyondCustomer;
    this.tvTitleBeyondContact = tvTitleBeyondContact;
    this.tvTitleBeyondCustomer = tvTitleBeyondCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSaleBeyondPlanLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then adds the root by hand if asked, so bind receives the
   * layout root rather than parent. attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static ListSaleBeyondPlanLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_sale_beyond_plan_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSaleBeyondPlanLogBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that was not found.
    int id;
    // The first null lookup breaks out of this block, skipping the rest. For instance, if the
    // train-number row is found but the task row is not, id keeps the task row's ID and the
    // exception names it.
    missingId: {
      id = R.id.iv_choose_beyond_contact;
      AppCompatImageView ivChooseBeyondContact = rootView.findViewById(id);
      if (ivChooseBeyondContact == null) {
        break missingId;
      }

      id = R.id.iv_choose_beyond_customer;
      AppCompatImageView ivChooseBeyondCustomer = rootView.findViewById(id);
      if (ivChooseBeyondCustomer == null) {
        break missingId;
      }

      id = R.id.ll_choose_beyond_contact;
      ConstraintLayout llChooseBeyondContact = rootView.findViewById(id);
      if (llChooseBeyondContact == null) {
        break missingId;
      }

      id = R.id.ll_choose_beyond_customer;
      ConstraintLayout llChooseBeyondCustomer = rootView.findViewById(id);
      if (llChooseBeyondCustomer == null) {
        break missingId;
      }

      id = R.id.ll_choose_beyond_train_no;
      ConstraintLayout llChooseBeyondTrainNo = rootView.findViewById(id);
      if (llChooseBeyondTrainNo == null) {
        break missingId;
      }

      // This ID and the next two are read from a different R class than the others. Whatever value
      // that class holds is what findViewById searches for.
      id = com.eldero.android.product.R.id.ll_choose_beyond_task;
      ConstraintLayout llChooseBeyondTask = rootView.findViewById(id);
      if (llChooseBeyondTask == null) {
        break missingId;
      }

      id = com.eldero.android.product.R.id.tv_choose_beyond_task;
      TextView tvChooseBeyondTask = rootView.findViewById(id);
      if (tvChooseBeyondTask == null) {
        break missingId;
      }

      id = com.eldero.android.product.R.id.tv_choose_beyond_train_no;
      TextView tvChooseBeyondTrainNo = rootView.findViewById(id);
      if (tvChooseBeyondTrainNo == null) {
        break missingId;
      }

      id = R.id.tv_choose_beyond_contact;
      TextView tvChooseBeyondContact = rootView.findViewById(id);
      if (tvChooseBeyondContact == null) {
        break missingId;
      }

      id = R.id.tv_choose_beyond_customer;
      TextView tvChooseBeyondCustomer = rootView.findViewById(id);
      if (tvChooseBeyondCustomer == null) {
        break missingId;
      }

      id = R.id.tv_title_beyond_contact;
      TextView tvTitleBeyondContact = rootView.findViewById(id);
      if (tvTitleBeyondContact == null) {
        break missingId;
      }

      id = R.id.tv_title_beyond_customer;
      TextView tvTitleBeyondCustomer = rootView.findViewById(id);
      if (tvTitleBeyondCustomer == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. The LinearLayout cast happens here.
      return new ListSaleBeyondPlanLogBinding((LinearLayout) rootView, ivChooseBeyondContact, ivChooseBeyondCustomer, llChooseBeyondContact, llChooseBeyondCustomer, llChooseBeyondTrainNo, llChooseBeyondTask, tvChooseBeyondTask, tvChooseBeyondTrainNo, tvChooseBeyondContact, tvChooseBeyondCustomer, tvTitleBeyondContact, tvTitleBeyondCustomer);
    }
    // getResourceName converts the ID to its package:type/name form, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
