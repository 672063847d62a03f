/*
 * Binds the activity_main_page layout, rooted in a ConstraintLayout, to twenty-three typed child
 * fields: text and image views, LinearLayout containers, a RecyclerView, a ConstraintLayout Group,
 * a run of SuperTextView fields and a JmTopBar. inflate builds the tree from the layout resource
 * and passes the root to bind. bind resolves every id before calling the private constructor,
 * which only copies references. The binding keeps no other state, so after a successful bind
 * callers read views straight from the public final fields.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.widget.supertv.SuperTextView;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so whatever view carries iv_call_phone must be a TextView or a
   * subclass. bind casts the lookup result to this type through inference.
   */
  @NonNull
  public final TextView ivCallPhone;

  /**
   * A ConstraintLayout Group is itself a View, so bind finds it by id the same way as the other
   * children.
   */
  @NonNull
  public final Group ivGroup;

  @NonNull
  public final TextView ivRecommend;

  @NonNull
  public final TextView ivSendMessage;

  @NonNull
  public final ImageView ivSpeFocus;

  @NonNull
  public final LinearLayout llDept;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llSchedule;

  @NonNull
  public final LinearLayout llSpeFocus;

  @NonNull
  public final RecyclerView rvDept;

  @NonNull
  public final LinearLayout scheduleLl;

  @NonNull
  public final SuperTextView stvAvatarName;

  @NonNull
  public final SuperTextView stvCard;

  @NonNull
  public final SuperTextView stvEmail;

  @NonNull
  public final SuperTextView stvHireDate;

  @NonNull
  public final SuperTextView stvJobNo;

  @NonNull
  public final SuperTextView stvName;

  @NonNull
  public final SuperTextView stvPhone;

  @NonNull
  public final SuperTextView stvPosition;

  @NonNull
  public final SuperTextView stvRemark;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final TextView tvDept;

  @NonNull
  public final TextView tvInfoTitle;

  /**
   * Takes the root plus the twenty-three children in the same order bind checks them. Any
   * reordering here must also be made in the argument list at the end of bind, because several
   * adjacent parameters share a type and a swap would still compile.
   */
  private ActivityMainPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivCallPhone, @NonNull Group ivGroup, @NonNull TextView ivRecommend,
      @NonNull TextView ivSendMessage, @NonNull ImageView ivSpeFocus,
      @NonNull LinearLayout llDept, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llSchedule, @NonNull LinearLayout llSpeFocus,
      @NonNull RecyclerView rvDept, @NonNull LinearLayout scheduleLl,
      @NonNull SuperTextView stvAvatarName, @NonNull SuperTextView stvCard,
      @NonNull SuperTextView stvEmail, @NonNull SuperTextView stvHireDate,
      @NonNull SuperTextView stvJobNo, @NonNull SuperTextView stvName,
      @NonNull SuperTextView stvPhone, @NonNull SuperTextView stvPosition,
      @NonNull SuperTextView stvRemark, @NonNull JmTopBar topToolbar, @NonNull TextView tvDept,
      @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.ivCallPhone = ivCallPhone;
    this.ivGroup = ivGroup;
    this.ivRecommend = ivRecommend;
    this.ivSendMessage = ivSendMessage;
    this.ivSpeFocus = ivSpeFocus;
    this.llDept = llDept;
    this.llInfo = llInfo;
    this.llSchedule = llSchedule;
    this.llSpeFocus = llSpeFocus;
    this.rvDept = rvDept;
    this.scheduleLl = scheduleLl;
    this.stvAvatarName = stvAvatarName;
    this.stvCard = stvCard;
    this.stvEmail = stvEmail;
    this.stvHireDate = stvHireDate;
    this.stvJobNo = stvJobNo;
    this.stvName = stvName;
    this.stvPhone = stvPhone;
    this.stvPosition = stvPosition;
    this.stvRemark = stvRemark;
    this.topToolbar = topToolbar;
    this.tvDept = tvDept;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout narrowed from the View that ViewBinding declares, so callers
    // can use ConstraintLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the branch below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There are 23 checks in field order. The first null from findChildViewById ends the block, so a layout
    // missing both stv_email and tv_dept reports only stv_email.
    missingId: {
      id = R.id.iv_call_phone;
      // The lookup searches rootView's descendants, not rootView itself, so an id set on the root
      // does not satisfy any check.
      TextView ivCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivCallPhone == null) {
        break missingId;
      }

      id = R.id.iv_group;
      Group ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.iv_recommend;
      TextView ivRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.iv_send_message;
      TextView ivSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMessage == null) {
        break missingId;
      }

      id = R.id.iv_spe_focus;
      ImageView ivSpeFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeFocus == null) {
        break missingId;
      }

      id = R.id.ll_dept;
      LinearLayout llDept = ViewBindings.findChildViewById(rootView, id);
      if (llDept == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_schedule;
      LinearLayout llSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.ll_spe_focus;
      LinearLayout llSpeFocus = ViewBindings.findChildViewById(rootView, id);
      if (llSpeFocus == null) {
        break missingId;
      }

      id = R.id.rv_dept;
      // The RecyclerView is only checked for presence here; the binding does not touch its adapter
      // or layout manager.
      RecyclerView rvDept = ViewBindings.findChildViewById(rootView, id);
      if (rvDept == null) {
        break missingId;
      }

      id = R.id.schedule_ll;
      LinearLayout scheduleLl = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLl == null) {
        break missingId;
      }

      id = R.id.stv_avatar_name;
      // The nine SuperTextView lookups run back to back from stv_avatar_name to stv_remark. Each
      // one assigns id before its lookup, which keeps the error message pointing at the right
      // view.
      SuperTextView stvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (stvAvatarName == null) {
        break missingId;
      }

      id = R.id.stv_card;
      SuperTextView stvCard = ViewBindings.findChildViewById(rootView, id);
      if (stvCard == null) {
        break missingId;
      }

      id = R.id.stv_email;
      SuperTextView stvEmail = ViewBindings.findChildViewById(rootView, id);
      if (stvEmail == null) {
        break missingId;
      }

      id = R.id.stv_hire_date;
      SuperTextView stvHireDate = ViewBindings.findChildViewById(rootView, id);
      if (stvHireDate == null) {
        break missingId;
      }

      id = R.id.stv_job_no;
      SuperTextView stvJobNo = ViewBindings.findChildViewById(rootView, id);
      if (stvJobNo == null) {
        break missingId;
      }

      id = R.id.stv_name;
      SuperTextView stvName = ViewBindings.findChildViewById(rootView, id);
      if (stvName == null) {
        break missingId;
      }

      id = R.id.stv_phone;
      SuperTextView stvPhone = ViewBindings.findChildViewById(rootView, id);
      if (stvPhone == null) {
        break missingId;
      }

      id = R.id.stv_position;
      SuperTextView stvPosition = ViewBindings.findChildViewById(rootView, id);
      if (stvPosition == null) {
        break missingId;
      }

      id = R.id.stv_remark;
      SuperTextView stvRemark = ViewBindings.findChildViewById(rootView, id);
      if (stvRemark == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_dept;
      TextView tvDept = ViewBindings.findChildViewById(rootView, id);
      if (tvDept == null) {
        break missingId;
      }

      // tv_info_title is the last check, so reaching the return below means all twenty-three
      // lookups were non-null.
      id = R.id.tv_info_title;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found. A wrong root type
      // therefore surfaces as a ClassCastException, not as a missing-view message.
      return new ActivityMainPageBinding((ConstraintLayout) rootView, ivCallPhone, ivGroup,
          ivRecommend, ivSendMessage, ivSpeFocus, llDept, llInfo, llSchedule, llSpeFocus, rvDept,
          scheduleLl, stvAvatarName, stvCard, stvEmail, stvHireDate, stvJobNo, stvName, stvPhone,
          stvPosition, stvRemark, topToolbar, tvDept, tvInfoTitle);
    }
    // id holds the last id assigned before the break. getResourceName turns it into a
    // package:type/entry string, for example one ending in id/stv_remark when only stv_remark is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
