/*
 * Binds the item_list_file_setting layout, a ConstraintLayout root, to eleven final public view
 * fields. inflate produces the tree and gives its root to bind. bind resolves ten children by ID
 * in a fixed order and throws for the first one absent. The root is also exposed as clFileItem, so
 * that field and getRoot return the same view.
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

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemListFileSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root and found by lookup, unlike clFileItem, which is the
   * root.
   */
  @NonNull
  public final ConstraintLayout clFileInfo;

  /**
   * Same object as rootView, so changes made through either reference affect the one root view.
   */
  @NonNull
  public final ConstraintLayout clFileItem;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivFileLogo;

  @NonNull
  public final ImageView ivManage;

  @NonNull
  public final LinearLayout llManage;

  @NonNull
  public final TextView tvFileExpireDay;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvFileInfoNormal;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileStateOrExpireDayNum;

  /**
   * Private: only bind creates instances, and only after all ten lookups return a view.
   */
  private ItemListFileSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFileInfo, @NonNull ConstraintLayout clFileItem,
      @NonNull ImageView ivChoose, @NonNull ImageView ivFileLogo, @NonNull ImageView ivManage,
      @NonNull LinearLayout llManage, @NonNull TextView tvFileExpireDay,
      @NonNull TextView tvFileInfo, @NonNull TextView tvFileInfoNormal,
      @NonNull TextView tvFileName, @NonNull TextView tvFileStateOrExpireDayNum) {
    this.rootView = rootView;
    this.clFileInfo = clFileInfo;
    this.clFileItem = clFileItem;
    this.ivChoose = ivChoose;
    this.ivFileLogo = ivFileLogo;
    this.ivManage = ivManage;
    this.llManage = llManage;
    this.tvFileExpireDay = tvFileExpireDay;
    this.tvFileInfo = tvFileInfo;
    this.tvFileInfoNormal = tvFileInfoNormal;
    this.tvFileName = tvFileName;
    this.tvFileStateOrExpireDayNum = tvFileStateOrExpireDayNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root, not the parent, because attaching is deferred to the addView step
    // below.
    View root = inflater.inflate(R.layout.item_list_file_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFileSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_file_info;
      // The lookup order decides which ID the exception names; cl_file_info comes first, so a root
      // with no children reports it.
      ConstraintLayout clFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (clFileInfo == null) {
        break missingId;
      }

      // Taken from the root without a check, so it never leads to the error path. A root that is
      // not a ConstraintLayout fails here with ClassCastException, before any further lookup.
      ConstraintLayout clFileItem = (ConstraintLayout) rootView;

      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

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

      id = R.id.ll_manage;
      // Typed as LinearLayout; the view with this ID must be one, or the assignment throws
      // ClassCastException.
      LinearLayout llManage = ViewBindings.findChildViewById(rootView, id);
      if (llManage == null) {
        break missingId;
      }

      id = R.id.tv_file_expire_day;
      TextView tvFileExpireDay = ViewBindings.findChildViewById(rootView, id);
      if (tvFileExpireDay == null) {
        break missingId;
      }

      id = R.id.tv_file_info;
      TextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.tv_file_info_normal;
      TextView tvFileInfoNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfoNormal == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below needs every one of the ten lookups to
      // have found a view.
      id = R.id.tv_file_state_or_expire_day_num;
      TextView tvFileStateOrExpireDayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFileStateOrExpireDayNum == null) {
        break missingId;
      }

      return new ItemListFileSettingBinding((ConstraintLayout) rootView, clFileInfo, clFileItem,
          ivChoose, ivFileLogo, ivManage, llManage, tvFileExpireDay, tvFileInfo, tvFileInfoNormal,
          tvFileName, tvFileStateOrExpireDayNum);
    }
    // Example: if only tv_file_info_normal is absent, the seven lookups before it pass. The break
    // leaves id at R.id.tv_file_info_normal, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
