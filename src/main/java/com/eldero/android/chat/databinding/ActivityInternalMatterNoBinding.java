/*
 * Binds the activity_internal_matter_no layout into one object holding its RelativeLayout root and
 * thirteen child views, among them a file type image, file name and tip texts and a
 * JmRoundTextView. Unlike ActivityInternalMatterBinding it has no web view, progress bar or edit
 * row. Every path, whether inflating or binding an existing view, runs through bind, which checks
 * all thirteen ids before the private constructor stores them as final fields.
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

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.round.JmRoundTextView;

import androidx.viewbinding.ViewBinding;

public final class ActivityInternalMatterNoBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same view bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout downloadLl;

  /**
   * Typed as RelativeLayout here, whereas ActivityInternalMatterBinding types the same id as
   * LinearLayout; a view of another class under this id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout downloadRl;

  @NonNull
  public final TextView fileDown;

  @NonNull
  public final ImageView fileDownIv;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final LinearLayout llCustomBtns;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final ImageView topCloseIv;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final JmTopBar topToolbar;

  /**
   * Declared as JmRoundTextView rather than plain TextView, so the layout must use that class for
   * tv_file_down.
   */
  @NonNull
  public final JmRoundTextView tvFileDown;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileTip;

  /**
   * Private; only bind constructs instances, after every argument has been found.
   */
  private ActivityInternalMatterNoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout downloadLl, @NonNull RelativeLayout downloadRl,
      @NonNull TextView fileDown, @NonNull ImageView fileDownIv, @NonNull ImageView ivFileType,
      @NonNull LinearLayout llCustomBtns, @NonNull JmStatusView statusView,
      @NonNull ImageView topCloseIv, @NonNull TextView topTitle, @NonNull JmTopBar topToolbar,
      @NonNull JmRoundTextView tvFileDown, @NonNull TextView tvFileName,
      @NonNull TextView tvFileTip) {
    this.rootView = rootView;
    this.downloadLl = downloadLl;
    this.downloadRl = downloadRl;
    this.fileDown = fileDown;
    this.fileDownIv = fileDownIv;
    this.ivFileType = ivFileType;
    this.llCustomBtns = llCustomBtns;
    this.statusView = statusView;
    this.topCloseIv = topCloseIv;
    this.topTitle = topTitle;
    this.topToolbar = topToolbar;
    this.tvFileDown = tvFileDown;
    this.tvFileName = tvFileName;
    this.tvFileTip = tvFileTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternalMatterNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternalMatterNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is done separately below so the view
    // is never added twice.
    View root = inflater.inflate(R.layout.activity_internal_matter_no, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternalMatterNoBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id kept in "id".
    int id;
    // Ids are searched in the order written. If, say, download_ll, download_rl and file_down are
    // present but file_down_iv is absent, id stays R.id.file_down_iv after the break and the
    // message reports that name, not any later one.
    missingId: {
      id = R.id.download_ll;
      LinearLayout downloadLl = ViewBindings.findChildViewById(rootView, id);
      if (downloadLl == null) {
        break missingId;
      }

      id = R.id.download_rl;
      RelativeLayout downloadRl = ViewBindings.findChildViewById(rootView, id);
      if (downloadRl == null) {
        break missingId;
      }

      id = R.id.file_down;
      TextView fileDown = ViewBindings.findChildViewById(rootView, id);
      if (fileDown == null) {
        break missingId;
      }

      id = R.id.file_down_iv;
      ImageView fileDownIv = ViewBindings.findChildViewById(rootView, id);
      if (fileDownIv == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.ll_custom_btns;
      LinearLayout llCustomBtns = ViewBindings.findChildViewById(rootView, id);
      if (llCustomBtns == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_close_iv;
      ImageView topCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (topCloseIv == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_file_down;
      JmRoundTextView tvFileDown = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDown == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_tip;
      TextView tvFileTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTip == null) {
        break missingId;
      }

      // Runs only when all thirteen views were found; a root that is not a RelativeLayout still
      // fails at this cast.
      return new ActivityInternalMatterNoBinding((RelativeLayout) rootView, downloadLl, downloadRl,
          fileDown, fileDownIv, ivFileType, llCustomBtns, statusView, topCloseIv, topTitle,
          topToolbar, tvFileDown, tvFileName, tvFileTip);
    }
    // The resource name spells out package, type and entry of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
