/*
 * Wraps the group detail layout: avatar images, the clear, count, dissolve, dropout, group name
 * and my_iid_card_ll rows, two CheckBox switches, a name text, the top bar and an included
 * settings section. bind resolves fifteen children in a fixed order and turns the included section
 * into its own ViewSettingChatContentBinding along the way. It builds the instance through the
 * private constructor only when all fifteen are present. Both inflate overloads end in bind, so
 * the result is the same whether the layout is inflated here or an inflated root is passed in.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityGroupDetialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarEditIv;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final LinearLayout clearLl;

  @NonNull
  public final LinearLayout countLl;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final LinearLayout dissolveBtn;

  /**
   * Both CheckBox fields are bound like any other child; bind neither reads nor sets their checked
   * state.
   */
  @NonNull
  public final CheckBox donotDisturbSwitch;

  @NonNull
  public final LinearLayout dropoutBtn;

  @NonNull
  public final LinearLayout dropoutBtn2;

  @NonNull
  public final LinearLayout groupNameLl;

  @NonNull
  public final LinearLayout myIidCardLl;

  @NonNull
  public final TextView nameTv;

  /**
   * Holds the binding made from the setting_chat_content view, not the view itself, so the
   * included views are reached through this object.
   */
  @NonNull
  public final ViewSettingChatContentBinding settingChatContent;

  @NonNull
  public final CheckBox topSwitch;

  @NonNull
  public final JmTopBar topToolbar;

  /**
   * Stores children that bind has already checked; the constructor does no checking of its own, so
   * it stays private and is reached only through bind.
   */
  private ActivityGroupDetialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarEditIv, @NonNull ImageView avatarIv, @NonNull LinearLayout clearLl,
      @NonNull LinearLayout countLl, @NonNull TextView countTv, @NonNull LinearLayout dissolveBtn,
      @NonNull CheckBox donotDisturbSwitch, @NonNull LinearLayout dropoutBtn,
      @NonNull LinearLayout dropoutBtn2, @NonNull LinearLayout groupNameLl,
      @NonNull LinearLayout myIidCardLl, @NonNull TextView nameTv,
      @NonNull ViewSettingChatContentBinding settingChatContent, @NonNull CheckBox topSwitch,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.avatarEditIv = avatarEditIv;
    this.avatarIv = avatarIv;
    this.clearLl = clearLl;
    this.countLl = countLl;
    this.countTv = countTv;
    this.dissolveBtn = dissolveBtn;
    this.donotDisturbSwitch = donotDisturbSwitch;
    this.dropoutBtn = dropoutBtn;
    this.dropoutBtn2 = dropoutBtn2;
    this.groupNameLl = groupNameLl;
    this.myIidCardLl = myIidCardLl;
    this.nameTv = nameTv;
    this.settingChatContent = settingChatContent;
    this.topSwitch = topSwitch;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent may be null; with it true the parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_group_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDetialBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first missing one.
    int id;
    // The lookups run in the order written, so when several ids are absent the message names the
    // earliest one in this sequence.
    missingId: {
      id = R.id.avatar_edit_iv;
      ImageView avatarEditIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarEditIv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.clear_ll;
      LinearLayout clearLl = ViewBindings.findChildViewById(rootView, id);
      if (clearLl == null) {
        break missingId;
      }

      id = R.id.count_ll;
      LinearLayout countLl = ViewBindings.findChildViewById(rootView, id);
      if (countLl == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.dissolve_btn;
      LinearLayout dissolveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dissolveBtn == null) {
        break missingId;
      }

      id = R.id.donot_disturb_switch;
      CheckBox donotDisturbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (donotDisturbSwitch == null) {
        break missingId;
      }

      id = R.id.dropout_btn;
      LinearLayout dropoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (dropoutBtn == null) {
        break missingId;
      }

      id = R.id.dropout_btn2;
      LinearLayout dropoutBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (dropoutBtn2 == null) {
        break missingId;
      }

      id = R.id.group_name_ll;
      LinearLayout groupNameLl = ViewBindings.findChildViewById(rootView, id);
      if (groupNameLl == null) {
        break missingId;
      }

      id = R.id.my_iid_card_ll;
      LinearLayout myIidCardLl = ViewBindings.findChildViewById(rootView, id);
      if (myIidCardLl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.setting_chat_content;
      // Fetched as a plain View; the typed access comes from the binding built from it just below.
      View settingChatContent = ViewBindings.findChildViewById(rootView, id);
      if (settingChatContent == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if top_switch or top_toolbar turns out to be
      // missing, this nested binding is left unused and the exception is thrown.
      ViewSettingChatContentBinding binding_settingChatContent = ViewSettingChatContentBinding.bind(settingChatContent);

      id = R.id.top_switch;
      CheckBox topSwitch = ViewBindings.findChildViewById(rootView, id);
      if (topSwitch == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      return new ActivityGroupDetialBinding((LinearLayout) rootView, avatarEditIv, avatarIv, clearLl,
          countLl, countTv, dissolveBtn, donotDisturbSwitch, dropoutBtn, dropoutBtn2, groupNameLl,
          myIidCardLl, nameTv, binding_settingChatContent, topSwitch, topToolbar);
    }
    // The name comes from the view's Resources, so it reads as package:id/entry rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
