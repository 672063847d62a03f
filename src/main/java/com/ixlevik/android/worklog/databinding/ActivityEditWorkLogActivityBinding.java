/*
 * Binds the views of the activity_edit_work_log_activity layout to typed fields, so callers reach
 * them without their own lookups. Callers either use an inflate overload, which creates the view
 * tree and hands it to bind, or pass an already inflated root straight to bind. bind looks up each
 * required child by ID in a fixed order. It wraps each included section in that section's own
 * binding class, so those fields expose the nested views. An instance only holds references into
 * one view tree and keeps no other state.
 */
package com.ixlevik.android.worklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ixlevik.android.worklog.R;
import com.eldero.android.widget.JmStatusView;

public final class ActivityEditWorkLogActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; bind casts it to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppCompatImageView imgLeftBack;

  /**
   * Holds a nested binding rather than a View, so this section's views are reached through the
   * members of the object stored here.
   */
  @NonNull
  public final ListAfterSaleWorkLogBinding llAfterSaleWorkLog;

  @NonNull
  public final ListDmsWorkLogBinding llDmsWorkLog;

  @NonNull
  public final ListJToDoWorkLogBinding llJToDoWorkLog;

  @NonNull
  public final ListJToFlowWorkLogBinding llJToFlowWorkLog;

  @NonNull
  public final ListNormalWorkLogBinding llNormalWorkLog;

  @NonNull
  public final ListPmsWorkLogBinding llPmsWorkLog;

  @NonNull
  public final ListSaleWorkLogBinding llSaleWorkLog;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the constructor just stores them.
   */
  private ActivityEditWorkLogActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSave, @NonNull AppCompatImageView imgLeftBack,
      @NonNull ListAfterSaleWorkLogBinding llAfterSaleWorkLog,
      @NonNull ListDmsWorkLogBinding llDmsWorkLog,
      @NonNull ListJToDoWorkLogBinding llJToDoWorkLog,
      @NonNull ListJToFlowWorkLogBinding llJToFlowWorkLog,
      @NonNull ListNormalWorkLogBinding llNormalWorkLog,
      @NonNull ListPmsWorkLogBinding llPmsWorkLog,
      @NonNull ListSaleWorkLogBinding llSaleWorkLog, @NonNull RelativeLayout rlTop,
      @NonNull JmStatusView statusView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imgLeftBack = imgLeftBack;
    this.llAfterSaleWorkLog = llAfterSaleWorkLog;
    this.llDmsWorkLog = llDmsWorkLog;
    this.llJToDoWorkLog = llJToDoWorkLog;
    this.llJToFlowWorkLog = llJToFlowWorkLog;
    this.llNormalWorkLog = llNormalWorkLog;
    this.llPmsWorkLog = llPmsWorkLog;
    this.llSaleWorkLog = llSaleWorkLog;
    this.rlTop = rlTop;
    this.statusView = statusView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must place getRoot() in the view hierarchy itself.
   */
  @NonNull
  public static ActivityEditWorkLogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWorkLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, yet a non-null parent is still passed so LayoutInflater
    // builds layout params that suit that parent's type; attaching is done separately below, which
    // keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_edit_work_log_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditWorkLogActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each step stores its resource ID in id before searching, so a null result
    // breaks out with id naming exactly that view for the error below. The return at the end of
    // the block means the code after it runs only when a view is missing.
    missingId: {
      id = R.id.btn_save;
      // findViewById searches rootView and its descendants; if the layout repeats an ID, the first
      // view found in the tree wins.
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.img_left_back;
      AppCompatImageView imgLeftBack = rootView.findViewById(id);
      if (imgLeftBack == null) {
        break missingId;
      }

      id = R.id.ll_after_sale_work_log;
      View llAfterSaleWorkLog = rootView.findViewById(id);
      if (llAfterSaleWorkLog == null) {
        break missingId;
      }
      // The view found under this ID is passed to the section's own binding class, which then
      // looks up that section's children; the null check above covers only the section's root.
      ListAfterSaleWorkLogBinding binding_llAfterSaleWorkLog = ListAfterSaleWorkLogBinding.bind(llAfterSaleWorkLog);

      id = R.id.ll_dms_work_log;
      View llDmsWorkLog = rootView.findViewById(id);
      if (llDmsWorkLog == null) {
        break missingId;
      }
      ListDmsWorkLogBinding binding_llDmsWorkLog = ListDmsWorkLogBinding.bind(llDmsWorkLog);

      id = R.id.ll_j_to_do_work_log;
      View llJToDoWorkLog = rootView.findViewById(id);
      if (llJToDoWorkLog == null) {
        break missingId;
      }
      ListJToDoWorkLogBinding binding_llJToDoWorkLog = ListJToDoWorkLogBinding.bind(llJToDoWorkLog);

      id = R.id.ll_j_to_flow_work_log;
      View llJToFlowWorkLog = rootView.findViewById(id);
      if (llJToFlowWorkLog == null) {
        break missingId;
      }
      ListJToFlowWorkLogBinding binding_llJToFlowWorkLog = ListJToFlowWorkLogBinding.bind(llJToFlowWorkLog);

      id = R.id.ll_normal_work_log;
      View llNormalWorkLog = rootView.findViewById(id);
      if (llNormalWorkLog == null) {
        break missingId;
      }
      ListNormalWorkLogBinding binding_llNormalWorkLog = ListNormalWorkLogBinding.bind(llNormalWorkLog);

      id = R.id.ll_pms_work_log;
      View llPmsWorkLog = rootView.findViewById(id);
      if (llPmsWorkLog == null) {
        break missingId;
      }
      ListPmsWorkLogBinding binding_llPmsWorkLog = ListPmsWorkLogBinding.bind(llPmsWorkLog);

      id = R.id.ll_sale_work_log;
      View llSaleWorkLog = rootView.findViewById(id);
      if (llSaleWorkLog == null) {
        break missingId;
      }
      ListSaleWorkLogBinding binding_llSaleWorkLog = ListSaleWorkLogBinding.bind(llSaleWorkLog);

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

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new ActivityEditWorkLogActivityBinding((RelativeLayout) rootView, btnSave,
          imgLeftBack, binding_llAfterSaleWorkLog, binding_llDmsWorkLog, binding_llJToDoWorkLog, binding_llJToFlowWorkLog,
          binding_llNormalWorkLog, binding_llPmsWorkLog, binding_llSaleWorkLog, rlTop, statusView,
          txtTitle);
    }
    // getResourceName turns the failing integer ID into its package:type/entry form, so a missing
    // R.id.txt_title gives a message ending in id/txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
