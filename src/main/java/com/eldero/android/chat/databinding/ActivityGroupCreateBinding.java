/*
 * Builds the typed view holder for the group create layout: two avatar images, the count row and
 * its text, the create button, the name field and the top bar, all under a LinearLayout root. The
 * inflate overloads inflate the layout and hand its root to bind. bind looks up all seven children
 * by id and only then calls the private constructor, so callers never see a partly filled
 * instance.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityGroupCreateBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarEditIv;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final LinearLayout countLl;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView createBtn;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final JmTopBar topToolbar;

  private ActivityGroupCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarEditIv, @NonNull ImageView avatarIv, @NonNull LinearLayout countLl,
      @NonNull TextView countTv, @NonNull TextView createBtn, @NonNull EditText nameEdit,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.avatarEditIv = avatarEditIv;
    this.avatarIv = avatarIv;
    this.countLl = countLl;
    this.countTv = countTv;
    this.createBtn = createBtn;
    this.nameEdit = nameEdit;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams during inflation; the view joins it through
    // addView below, so the returned View stays the layout root.
    View root = inflater.inflate(R.layout.activity_group_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupCreateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // If the root holds no avatar_edit_iv, the exception names that id even when later children
      // are also absent, because each failure ends the block at once.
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

      id = R.id.create_btn;
      TextView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup succeeded, so a root of another type
      // passes all the id checks and then fails here with a ClassCastException.
      return new ActivityGroupCreateBinding((LinearLayout) rootView, avatarEditIv, avatarIv,
          countLl, countTv, createBtn, nameEdit, topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
