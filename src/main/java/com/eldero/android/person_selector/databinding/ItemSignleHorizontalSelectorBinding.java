/*
 * Binds the item_signle_horizontal_selector layout, which has an avatar ImageView and a name
 * TextView under a ConstraintLayout root. Both inflate overloads create the view tree and hand its
 * root to bind. bind looks up iv_avatar, then tv_name, and constructs the instance only when both
 * are found. Otherwise it throws a NullPointerException carrying the missing view's resource name.
 */
package com.eldero.android.person_selector.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.person_selector.R;


public final class ItemSignleHorizontalSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private ItemSignleHorizontalSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignleHorizontalSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container, so the root is not attached and gets no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignleHorizontalSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root; the parent, if any, only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_signle_horizontal_selector, parent, false);
    if (attachToParent) {
      // attachToParent true requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignleHorizontalSelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The first missing child ends the block; with iv_avatar absent, tv_name is not looked up and
    // iv_avatar is reported.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ItemSignleHorizontalSelectorBinding((ConstraintLayout) rootView, ivAvatar, tvName);
    }
    // Looks up the resource name of the id left by the failed lookup for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
