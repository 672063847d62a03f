/*
 * Gives typed access to the item_list_setting_chat_content layout through its ConstraintLayout
 * root, an ImageView and a TextView. Every inflate path ends in bind. bind looks up the two
 * children in a fixed order and throws a NullPointerException naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;


public final class ItemListSettingChatContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvSetting;

  private ItemListSettingChatContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSetting, @NonNull ImageView ivSetting,
      @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.clSetting = clSetting;
    this.ivSetting = ivSetting;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSettingChatContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSettingChatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still sets the
    // layout params. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_list_setting_chat_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSettingChatContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // clSetting is the root itself rather than a child, so it needs no lookup and can never be
      // reported missing. clSetting and getRoot() return the same object.
      ConstraintLayout clSetting = (ConstraintLayout) rootView;

      id = R.id.iv_setting;
      // iv_setting is checked before tv_setting, so when both are absent the error names
      // iv_setting.
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      return new ItemListSettingChatContentBinding((ConstraintLayout) rootView, clSetting,
          ivSetting, tvSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
