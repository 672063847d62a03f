/*
 * Holds the views of an organization item: a ConstraintLayout root that also serves as
 * clOrganizationItem, a logo image, a state image and a name text. inflate loads
 * item_list_organization_pop_window_current and calls bind. bind casts the root first and then
 * looks up the three children, so only those three can trigger the missing-view exception.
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

public final class ItemListOrganizationPopWindowCurrentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clOrganizationItem;

  @NonNull
  public final ImageView ivOrganizationLogo;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvOrganizationName;

  private ItemListOrganizationPopWindowCurrentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrganizationItem, @NonNull ImageView ivOrganizationLogo,
      @NonNull ImageView ivState, @NonNull TextView tvOrganizationName) {
    this.rootView = rootView;
    this.clOrganizationItem = clOrganizationItem;
    this.ivOrganizationLogo = ivOrganizationLogo;
    this.ivState = ivState;
    this.tvOrganizationName = tvOrganizationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOrganizationPopWindowCurrentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOrganizationPopWindowCurrentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. The explicit addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_organization_pop_window_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOrganizationPopWindowCurrentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup happens here, since the cast runs before any ID is assigned. Every break follows
      // an assignment to id, so id is always set when the error path reads it.
      ConstraintLayout clOrganizationItem = (ConstraintLayout) rootView;

      id = R.id.iv_organization_logo;
      ImageView ivOrganizationLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOrganizationLogo == null) {
        break missingId;
      }

      // This state image is the one view this item has beyond the others-variant binding in
      // ItemListOrganizationPopWindowOthersBinding. Its absence is reported by name like the rest.
      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_organization_name;
      TextView tvOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationName == null) {
        break missingId;
      }

      return new ItemListOrganizationPopWindowCurrentBinding((ConstraintLayout) rootView,
          clOrganizationItem, ivOrganizationLogo, ivState, tvOrganizationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
