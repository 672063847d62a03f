/*
 * Gives typed access to the fifteen views of the activity_conversation layout, among them a
 * SmartRefreshLayout, a RecyclerView, a KeyboardXhsView, a JmSuspendButton and several TextViews
 * and image views. The inflate overloads create the layout and pass the root to bind. bind looks
 * up every child by ID in a fixed order and builds the instance only when all are found. A missing
 * view makes bind throw a NullPointerException carrying the resource name of the first ID that
 * failed, so every public field of a returned instance is non-null.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.chat.widget.keyboardxhs.KeyboardXhsView;
import com.eldero.android.suspend.JmSuspendButton;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityConversationBinding implements ViewBinding {
  /**
   * Only bind assigns this, after casting the root view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deptTv;

  @NonNull
  public final JmSuspendButton floating;

  @NonNull
  public final AppCompatImageView ivCallPhone;

  @NonNull
  public final AppCompatImageView ivVideoMeet;

  /**
   * Both listRefresh and listRv are found by searching from rootView, so neither lookup relies on
   * the other being its parent.
   */
  @NonNull
  public final SmartRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final RelativeLayout llMoreFunction;

  @NonNull
  public final LinearLayout llRemind;

  @NonNull
  public final ImageView specialFocusIv;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvLiveNotice;

  @NonNull
  public final KeyboardXhsView viewKeyboardXhs;

  /**
   * Takes sixteen views in exactly the order bind passes them. deptTv, titleTv, tvForward and
   * tvLiveNotice are all TextView, and ivCallPhone and ivVideoMeet are both AppCompatImageView, so
   * reordering either group still compiles but binds fields to the wrong views.
   */
  private ActivityConversationBinding(@NonNull RelativeLayout rootView, @NonNull TextView deptTv,
      @NonNull JmSuspendButton floating, @NonNull AppCompatImageView ivCallPhone,
      @NonNull AppCompatImageView ivVideoMeet, @NonNull SmartRefreshLayout listRefresh,
      @NonNull RecyclerView listRv, @NonNull RelativeLayout llMoreFunction,
      @NonNull LinearLayout llRemind, @NonNull ImageView specialFocusIv,
      @NonNull JmStatusView statusView, @NonNull TextView titleTv, @NonNull JmTopBar topToolbar,
      @NonNull TextView tvForward, @NonNull TextView tvLiveNotice,
      @NonNull KeyboardXhsView viewKeyboardXhs) {
    this.rootView = rootView;
    this.deptTv = deptTv;
    this.floating = floating;
    this.ivCallPhone = ivCallPhone;
    this.ivVideoMeet = ivVideoMeet;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.llMoreFunction = llMoreFunction;
    this.llRemind = llRemind;
    this.specialFocusIv = specialFocusIv;
    this.statusView = statusView;
    this.titleTv = titleTv;
    this.topToolbar = topToolbar;
    this.tvForward = tvForward;
    this.tvLiveNotice = tvLiveNotice;
    this.viewKeyboardXhs = viewKeyboardXhs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params for the root; attaching happens in the addView
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block with id holding the ID that failed; if
    // ll_remind and tv_forward were both missing, ll_remind is reported because it is checked
    // first.
    missingId: {
      id = R.id.dept_tv;
      TextView deptTv = ViewBindings.findChildViewById(rootView, id);
      if (deptTv == null) {
        break missingId;
      }

      id = R.id.floating;
      JmSuspendButton floating = ViewBindings.findChildViewById(rootView, id);
      if (floating == null) {
        break missingId;
      }

      id = R.id.iv_call_phone;
      AppCompatImageView ivCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivCallPhone == null) {
        break missingId;
      }

      id = R.id.iv_video_meet;
      AppCompatImageView ivVideoMeet = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMeet == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      SmartRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.ll_more_function;
      RelativeLayout llMoreFunction = ViewBindings.findChildViewById(rootView, id);
      if (llMoreFunction == null) {
        break missingId;
      }

      id = R.id.ll_remind;
      LinearLayout llRemind = ViewBindings.findChildViewById(rootView, id);
      if (llRemind == null) {
        break missingId;
      }

      id = R.id.special_focus_iv;
      ImageView specialFocusIv = ViewBindings.findChildViewById(rootView, id);
      if (specialFocusIv == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      TextView tvForward = ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tv_live_notice;
      TextView tvLiveNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveNotice == null) {
        break missingId;
      }

      id = R.id.view_keyboard_xhs;
      KeyboardXhsView viewKeyboardXhs = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboardXhs == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast of rootView is the last check
      // before construction.
      return new ActivityConversationBinding((RelativeLayout) rootView, deptTv, floating,
          ivCallPhone, ivVideoMeet, listRefresh, listRv, llMoreFunction, llRemind, specialFocusIv,
          statusView, titleTv, topToolbar, tvForward, tvLiveNotice, viewKeyboardXhs);
    }
    // Converts the failing numeric ID into its full resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
