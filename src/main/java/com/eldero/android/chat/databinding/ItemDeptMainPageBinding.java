/*
 * Gives typed access to the arrow ImageView and the name TextView of an inflated row whose root is
 * a ConstraintLayout. Both inflate overloads end in bind. bind looks up each child by id and
 * throws if any child is absent, so a returned instance always has every field set.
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

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDeptMainPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvDeptName;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemDeptMainPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull TextView tvDeptName) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.tvDeptName = tvDeptName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeptMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeptMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only supplies layout params and the inflater returns the
    // row root for bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dept_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeptMainPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_dept_name;
      TextView tvDeptName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ItemDeptMainPageBinding((ConstraintLayout) rootView, ivRightArrow, tvDeptName);
    }
    // This line is reached only through a break, so id still holds the id that failed. For
    // example, it is R.id.tv_dept_name when the arrow was found but the name view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
