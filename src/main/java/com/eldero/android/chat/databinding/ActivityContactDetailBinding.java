/*
 * Gives typed access to the views of the activity_contact_detail layout. The inflate overloads
 * build the layout and pass its root to bind. bind looks up each required child by ID, wraps the
 * setting_chat_content view in a ViewSettingChatContentBinding and hands them all to the private
 * constructor. Since bind is the only caller of that constructor and null-checks every lookup,
 * each field of a returned instance refers to a view found in the tree; if one is absent, bind
 * throws instead of returning.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;

public final class ActivityContactDetailBinding implements ViewBinding {
  /**
   * Set only through bind, which casts the root to LinearLayout, so binding a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contactAvatarIv;

  @NonNull
  public final LinearLayout contactClearLl;

  @NonNull
  public final CheckBox contactTopSwitch;

  @NonNull
  public final CheckBox donotDisturbSwitch;

  @NonNull
  public final ImageView groupAddIv;

  @NonNull
  public final ViewSettingChatContentBinding settingChatContent;

  @NonNull
  public final JmTopBar topToolbar;

  private ActivityContactDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contactAvatarIv, @NonNull LinearLayout contactClearLl,
      @NonNull CheckBox contactTopSwitch, @NonNull CheckBox donotDisturbSwitch,
      @NonNull ImageView groupAddIv, @NonNull ViewSettingChatContentBinding settingChatContent,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.contactAvatarIv = contactAvatarIv;
    this.contactClearLl = contactClearLl;
    this.contactTopSwitch = contactTopSwitch;
    this.donotDisturbSwitch = donotDisturbSwitch;
    this.groupAddIv = groupAddIv;
    this.settingChatContent = settingChatContent;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params for the root, while false leaves attaching to
    // the explicit addView below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID that failed,
    // so the exception names the first missing view in this order: if contact_clear_ll and
    // top_toolbar are both absent, only contact_clear_ll is reported.
    missingId: {
      id = R.id.contact_avatar_iv;
      ImageView contactAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatarIv == null) {
        break missingId;
      }

      id = R.id.contact_clear_ll;
      LinearLayout contactClearLl = ViewBindings.findChildViewById(rootView, id);
      if (contactClearLl == null) {
        break missingId;
      }

      id = R.id.contact_top_switch;
      CheckBox contactTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (contactTopSwitch == null) {
        break missingId;
      }

      id = R.id.donot_disturb_switch;
      CheckBox donotDisturbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (donotDisturbSwitch == null) {
        break missingId;
      }

      id = R.id.group_add_iv;
      ImageView groupAddIv = ViewBindings.findChildViewById(rootView, id);
      if (groupAddIv == null) {
        break missingId;
      }

      id = R.id.setting_chat_content;
      View settingChatContent = ViewBindings.findChildViewById(rootView, id);
      if (settingChatContent == null) {
        break missingId;
      }
      // The included view is found as a plain View and then bound by
      // ViewSettingChatContentBinding.bind, so the field exposes that nested binding rather than
      // the View.
      ViewSettingChatContentBinding binding_settingChatContent = ViewSettingChatContentBinding.bind(settingChatContent);

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      return new ActivityContactDetailBinding((LinearLayout) rootView, contactAvatarIv,
          contactClearLl, contactTopSwitch, donotDisturbSwitch, groupAddIv,
          binding_settingChatContent, topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
