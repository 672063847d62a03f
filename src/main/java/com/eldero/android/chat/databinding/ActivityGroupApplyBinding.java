/*
 * Binds the group-apply layout, resolving an avatar image, an apply button, a name label and the
 * top bar under a LinearLayout root. Either inflate overload inflates the layout and passes the
 * root to bind. bind checks the four IDs in a fixed order and throws at the first one not found.
 * Because the constructor is reachable only from bind, every field of a returned instance is
 * non-null.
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

public final class ActivityGroupApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView groupApplyBtn;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final JmTopBar topToolbar;

  /**
   * Private, so no instance can be built with a missing view; bind calls this only after all four
   * lookups succeed.
   */
  private ActivityGroupApplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIv,
      @NonNull TextView groupApplyBtn, @NonNull TextView nameTv, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.groupApplyBtn = groupApplyBtn;
    this.nameTv = nameTv;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false builds the layout params without attaching, so root
    // is the inflated layout. addView below does the attaching and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupApplyBinding bind(@NonNull View rootView) {
    int id;
    // The checks run avatar_iv, group_apply_btn, name_tv, top_toolbar, and the first null leaves
    // the block. If both group_apply_btn and name_tv are missing, the error names group_apply_btn.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.group_apply_btn;
      TextView groupApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupApplyBtn == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here.
      return new ActivityGroupApplyBinding((LinearLayout) rootView, avatarIv, groupApplyBtn, nameTv,
          topToolbar);
    }
    // id still holds the ID that was not found, and it is reported by its resource name in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
