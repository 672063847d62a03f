/*
 * Binds the friend-apply layout, pulling an avatar image, a name label, an arrow image, a text
 * button, the top bar and an included verification section from a LinearLayout root. inflate
 * always ends in bind. bind looks up the six IDs in a fixed order and throws on the first missing
 * one. Because of this, the returned object holds all six non-null, with the included section
 * wrapped in its own binding.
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
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;

public final class ActivityFriendApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  /**
   * Holds the binding of the included verification layout rather than the raw view, so its inner
   * views are reached through this field.
   */
  @NonNull
  public final IncludeFriendVerifyBinding include;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final TextView rtsBtn;

  @NonNull
  public final JmTopBar topToolbar;

  private ActivityFriendApplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIv,
      @NonNull IncludeFriendVerifyBinding include, @NonNull TextView nameTv,
      @NonNull ImageView rightArrowIv, @NonNull TextView rtsBtn, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.include = include;
    this.nameTv = nameTv;
    this.rightArrowIv = rightArrowIv;
    this.rtsBtn = rtsBtn;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the return value is the layout root. It is
    // then attached by hand when requested, which means a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_friend_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendApplyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still set to the ID that failed.
    // The statement after the block relies on that value.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.include;
      // The include is fetched as a plain View because only its root is needed here. The typed
      // access comes from the nested bind on the next line.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind resolves the included layout's own views and throws from there if one of
      // them is missing. It runs before the remaining lookups, so it can fail before name_tv is
      // checked.
      IncludeFriendVerifyBinding binding_include = IncludeFriendVerifyBinding.bind(include);

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      id = R.id.rts_btn;
      TextView rtsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rtsBtn == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only if all six lookups succeeded. It assumes the layout root is a LinearLayout.
      return new ActivityFriendApplyBinding((LinearLayout) rootView, avatarIv, binding_include,
          nameTv, rightArrowIv, rtsBtn, topToolbar);
    }
    // Reports the failed ID by its resource name, so the exception says which required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
