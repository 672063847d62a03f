/*
 * Binds R.layout.forward_friend_item, a LinearLayout root holding an ImageView and a TextView,
 * both required. Either inflate overload creates the tree and calls bind. bind finds both children
 * or throws a NullPointerException naming the first one missing.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ForwardFriendItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so callers can use it without a cast.
   */
  private final LinearLayout rootView;

  public final ImageView ivFriendIcon;

  public final TextView tvFriendName;

  private ForwardFriendItemBinding(LinearLayout rootView, ImageView ivFriendIcon,
      TextView tvFriendName) {
    this.rootView = rootView;
    this.ivFriendIcon = ivFriendIcon;
    this.tvFriendName = tvFriendName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ForwardFriendItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is passed, it supplies the root's layout params even if attachToParent is false.
   * When attachToParent is true, the parent must be non-null for addView.
   */
  public static ForwardFriendItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forward_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForwardFriendItemBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // If iv_friend_icon is absent, id still holds it at the break and tv_friend_name is never
      // looked up.
      id = R.id.iv_friend_icon;
      ImageView ivFriendIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendIcon == null) {
        break missingId;
      }

      id = R.id.tv_friend_name;
      TextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendName == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ForwardFriendItemBinding((LinearLayout) rootView, ivFriendIcon, tvFriendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
