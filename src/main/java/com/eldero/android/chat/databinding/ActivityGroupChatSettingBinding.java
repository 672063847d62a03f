/*
 * Inflates or wraps the group chat setting layout and exposes its ConstraintLayout root, its
 * RecyclerView and its top bar as typed fields. Both inflate overloads end in bind, which finds
 * every child by id before the constructor runs, so an instance only exists with all fields
 * filled.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityGroupChatSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor, and bind passes it only after its lookup returned non-null.
   */
  @NonNull
  public final RecyclerView rvGroupChatSetting;

  @NonNull
  public final JmTopBar topToolbar;

  private ActivityGroupChatSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGroupChatSetting, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.rvGroupChatSetting = rvGroupChatSetting;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root rather than the parent; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_group_chat_setting, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupChatSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.rv_group_chat_setting;
      RecyclerView rvGroupChatSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupChatSetting == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      return new ActivityGroupChatSettingBinding((ConstraintLayout) rootView, rvGroupChatSetting,
          topToolbar);
    }
    // getResourceName turns the int id into its package:id/entry name for the message; with both
    // children absent, only rv_group_chat_setting is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
