/*
 * Inflates the file-setting layout and resolves its fifteen required child views into final fields
 * in one pass. Both inflate overloads end in bind, which can also be called directly on an
 * existing root. bind looks up each ID in a fixed order and stops at the first one that is absent,
 * throwing an exception that names it. The root is kept private and reached only through getRoot.
 * As a result, a returned instance always holds a non-null reference for every view the screen
 * uses.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;

public final class ActivityFileSettingBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the layout's root to that type. Callers reach it
   * only through getRoot, which returns this narrower type rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFileSettingManage;

  @NonNull
  public final LinearLayout llFileSetting;

  @NonNull
  public final LinearLayout llFileSettingChoose;

  @NonNull
  public final LinearLayout llFileSettingDelete;

  @NonNull
  public final LinearLayout llFileSettingForward;

  @NonNull
  public final RecyclerView rvFileSetting;

  /**
   * This field is not a View but a nested binding over the included search layout. The children of
   * that layout are reached through this object's own fields.
   */
  @NonNull
  public final ItemSearchContactBinding searchView;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final TextView tvFileExpireTime;

  @NonNull
  public final TextView tvFileSettingChoose;

  @NonNull
  public final TextView tvFileSettingChooseAll;

  @NonNull
  public final TextView tvFileSettingChooseComplete;

  @NonNull
  public final TextView tvFileSettingDelete;

  @NonNull
  public final TextView tvFileSettingForward;

  /**
   * The constructor is private, so instances come only from bind, and only after every lookup has
   * succeeded. This is what keeps every field non-null.
   */
  private ActivityFileSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFileSettingManage, @NonNull LinearLayout llFileSetting,
      @NonNull LinearLayout llFileSettingChoose, @NonNull LinearLayout llFileSettingDelete,
      @NonNull LinearLayout llFileSettingForward, @NonNull RecyclerView rvFileSetting,
      @NonNull ItemSearchContactBinding searchView, @NonNull JmStatusView statusView,
      @NonNull JmTopBar topToolbar, @NonNull TextView tvFileExpireTime,
      @NonNull TextView tvFileSettingChoose, @NonNull TextView tvFileSettingChooseAll,
      @NonNull TextView tvFileSettingChooseComplete, @NonNull TextView tvFileSettingDelete,
      @NonNull TextView tvFileSettingForward) {
    this.rootView = rootView;
    this.clFileSettingManage = clFileSettingManage;
    this.llFileSetting = llFileSetting;
    this.llFileSettingChoose = llFileSettingChoose;
    this.llFileSettingDelete = llFileSettingDelete;
    this.llFileSettingForward = llFileSettingForward;
    this.rvFileSetting = rvFileSetting;
    this.searchView = searchView;
    this.statusView = statusView;
    this.topToolbar = topToolbar;
    this.tvFileExpireTime = tvFileExpireTime;
    this.tvFileSettingChoose = tvFileSettingChoose;
    this.tvFileSettingChooseAll = tvFileSettingChooseAll;
    this.tvFileSettingChooseComplete = tvFileSettingChooseComplete;
    this.tvFileSettingDelete = tvFileSettingDelete;
    this.tvFileSettingForward = tvFileSettingForward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container. Layout params declared on the XML root therefore have
    // no parent to be resolved against. Use the three-argument overload when the container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view. Passing parent still lets the XML layout
    // params be built for that container. Attaching is left to addView below, so root is always
    // the inflated layout itself and can go straight to bind.
    View root = inflater.inflate(R.layout.activity_file_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed. The message below reports that ID.
    int id;
    // Lookups run in this order, and the first null jumps past the return to the throw. For
    // example, if both ll_file_setting_delete and rv_file_setting are absent, only
    // ll_file_setting_delete is reported, because it is checked first.
    missingId: {
      id = R.id.cl_file_setting_manage;
      ConstraintLayout clFileSettingManage = ViewBindings.findChildViewById(rootView, id);
      if (clFileSettingManage == null) {
        break missingId;
      }

      id = R.id.ll_file_setting;
      LinearLayout llFileSetting = ViewBindings.findChildViewById(rootView, id);
      if (llFileSetting == null) {
        break missingId;
      }

      id = R.id.ll_file_setting_choose;
      LinearLayout llFileSettingChoose = ViewBindings.findChildViewById(rootView, id);
      if (llFileSettingChoose == null) {
        break missingId;
      }

      id = R.id.ll_file_setting_delete;
      LinearLayout llFileSettingDelete = ViewBindings.findChildViewById(rootView, id);
      if (llFileSettingDelete == null) {
        break missingId;
      }

      id = R.id.ll_file_setting_forward;
      LinearLayout llFileSettingForward = ViewBindings.findChildViewById(rootView, id);
      if (llFileSettingForward == null) {
        break missingId;
      }

      id = R.id.rv_file_setting;
      RecyclerView rvFileSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvFileSetting == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The include's root is first found as a plain View and then wrapped by its own binding.
      // That inner bind can throw for views missing inside the search layout, even when this ID
      // itself is present.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      ItemSearchContactBinding binding_searchView = ItemSearchContactBinding.bind(searchView);

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_file_expire_time;
      TextView tvFileExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_file_setting_choose;
      TextView tvFileSettingChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSettingChoose == null) {
        break missingId;
      }

      id = R.id.tv_file_setting_choose_all;
      TextView tvFileSettingChooseAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSettingChooseAll == null) {
        break missingId;
      }

      id = R.id.tv_file_setting_choose_complete;
      TextView tvFileSettingChooseComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSettingChooseComplete == null) {
        break missingId;
      }

      id = R.id.tv_file_setting_delete;
      TextView tvFileSettingDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSettingDelete == null) {
        break missingId;
      }

      id = R.id.tv_file_setting_forward;
      TextView tvFileSettingForward = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSettingForward == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. If the layout's root is not a
      // ConstraintLayout, this cast fails with a ClassCastException.
      return new ActivityFileSettingBinding((ConstraintLayout) rootView, clFileSettingManage,
          llFileSetting, llFileSettingChoose, llFileSettingDelete, llFileSettingForward,
          rvFileSetting, binding_searchView, statusView, topToolbar, tvFileExpireTime,
          tvFileSettingChoose, tvFileSettingChooseAll, tvFileSettingChooseComplete,
          tvFileSettingDelete, tvFileSettingForward);
    }
    // Converts the numeric ID into its full resource name, in package:id/entry form, so the
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a partly filled object, makes a layout that lacks a
    // required view fail at bind time instead of at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
