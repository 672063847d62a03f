/*
 * Binds the item_single_selector layout, which has an avatar ImageView and a name TextView under a
 * ConstraintLayout root. inflate creates the view tree and passes it to bind. bind resolves
 * iv_avatar and then tv_name by id before calling the private constructor. If either view is
 * absent, bind throws a NullPointerException naming that id.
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


public final class ItemSingleSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private ItemSingleSelectorBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSingleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, so the root is detached and uses default LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that bind gets the layout's own root rather than the parent that
    // attached inflation would return.
    View root = inflater.inflate(R.layout.item_single_selector, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleSelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookup order decides the reported id: if both children were missing, iv_avatar is the one
    // named.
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

      // Only a ConstraintLayout root passes this cast; any other type throws ClassCastException.
      return new ItemSingleSelectorBinding((ConstraintLayout) rootView, ivAvatar, tvName);
    }
    // Maps the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
