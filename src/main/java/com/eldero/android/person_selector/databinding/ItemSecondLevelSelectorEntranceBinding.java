/*
 * Binds the item_second_level_selector_entrance layout, which has an arrow ImageView and a title
 * TextView under a ConstraintLayout root. inflate creates the view tree and delegates to bind.
 * bind finds iv_arrow and then tv_title by id and passes them to the private constructor. If
 * either child is missing, bind throws a NullPointerException naming the first absent id.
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


public final class ItemSecondLevelSelectorEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTitle;

  private ItemSecondLevelSelectorEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondLevelSelectorEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps default LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondLevelSelectorEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached because attaching here would make inflate return the parent, not the root
    // that bind expects.
    View root = inflater.inflate(R.layout.item_second_level_selector_entrance, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondLevelSelectorEntranceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The id variable is updated before each lookup, so after a break it names exactly the child
    // that failed.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both children exist; the cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemSecondLevelSelectorEntranceBinding((ConstraintLayout) rootView, ivArrow,
          tvTitle);
    }
    // Converts the failing id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
