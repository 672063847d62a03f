/*
 * Binds the item_list_file_setting_disabled layout, a ConstraintLayout root with fewer views than
 * the item_list_file_setting binding, to final public fields. inflate creates the tree and passes
 * its root to bind. bind resolves six children by ID and throws for the first missing one.
 * clFileItem is the root itself, so it needs no lookup.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemListFileSettingDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFileInfo;

  /**
   * Holds the same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clFileItem;

  @NonNull
  public final ImageView ivFileLogo;

  @NonNull
  public final ImageView ivManage;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileStateOrExpireDayNum;

  /**
   * All seven fields plus the root are set once here and never reassigned.
   */
  private ItemListFileSettingDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFileInfo, @NonNull ConstraintLayout clFileItem,
      @NonNull ImageView ivFileLogo, @NonNull ImageView ivManage, @NonNull TextView tvFileInfo,
      @NonNull TextView tvFileName, @NonNull TextView tvFileStateOrExpireDayNum) {
    this.rootView = rootView;
    this.clFileInfo = clFileInfo;
    this.clFileItem = clFileItem;
    this.ivFileLogo = ivFileLogo;
    this.ivManage = ivManage;
    this.tvFileInfo = tvFileInfo;
    this.tvFileName = tvFileName;
    this.tvFileStateOrExpireDayNum = tvFileStateOrExpireDayNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFileSettingDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFileSettingDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the item root. Attachment, if wanted, is done by
    // addView, so bind still receives that root.
    View root = inflater.inflate(R.layout.item_list_file_setting_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFileSettingDisabledBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_file_info;
      ConstraintLayout clFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (clFileInfo == null) {
        break missingId;
      }

      // Cast from the root with no lookup, so it cannot be reported as missing; a root of another
      // type throws ClassCastException at this point.
      ConstraintLayout clFileItem = (ConstraintLayout) rootView;

      id = R.id.iv_file_logo;
      ImageView ivFileLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFileLogo == null) {
        break missingId;
      }

      id = R.id.iv_manage;
      ImageView ivManage = ViewBindings.findChildViewById(rootView, id);
      if (ivManage == null) {
        break missingId;
      }

      id = R.id.tv_file_info;
      TextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // Checked last; when it is the only absent view, the message names
      // tv_file_state_or_expire_day_num.
      id = R.id.tv_file_state_or_expire_day_num;
      TextView tvFileStateOrExpireDayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFileStateOrExpireDayNum == null) {
        break missingId;
      }

      return new ItemListFileSettingDisabledBinding((ConstraintLayout) rootView, clFileInfo,
          clFileItem, ivFileLogo, ivManage, tvFileInfo, tvFileName, tvFileStateOrExpireDayNum);
    }
    // id always holds the ID whose lookup just failed, since each check sets it immediately before
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
