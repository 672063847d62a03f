/*
 * Binds an organization item with a ConstraintLayout root, a logo image and a name text. It has
 * the same shape as the current-organization binding, minus the state image. inflate loads
 * item_list_organization_pop_window_others and passes the root to bind. bind casts the root to
 * ConstraintLayout, checks the two children, and returns a holder or throws naming the first one
 * missing.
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

public final class ItemListOrganizationPopWindowOthersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOrganizationItem;

  @NonNull
  public final ImageView ivOrganizationLogo;

  @NonNull
  public final TextView tvOrganizationName;

  private ItemListOrganizationPopWindowOthersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrganizationItem, @NonNull ImageView ivOrganizationLogo,
      @NonNull TextView tvOrganizationName) {
    this.rootView = rootView;
    this.clOrganizationItem = clOrganizationItem;
    this.ivOrganizationLogo = ivOrganizationLogo;
    this.tvOrganizationName = tvOrganizationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOrganizationPopWindowOthersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOrganizationPopWindowOthersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to create layout params. Attaching happens explicitly
    // afterwards, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_list_organization_pop_window_others, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOrganizationPopWindowOthersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clOrganizationItem is the root itself, so it needs no null check and always equals
      // getRoot(). A root of any other type fails this cast before any lookup runs.
      ConstraintLayout clOrganizationItem = (ConstraintLayout) rootView;

      id = R.id.iv_organization_logo;
      ImageView ivOrganizationLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOrganizationLogo == null) {
        break missingId;
      }

      // Reached only when the logo was found. If the logo is missing, tv_organization_name is
      // never searched and the message names iv_organization_logo.
      id = R.id.tv_organization_name;
      TextView tvOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationName == null) {
        break missingId;
      }

      return new ItemListOrganizationPopWindowOthersBinding((ConstraintLayout) rootView,
          clOrganizationItem, ivOrganizationLogo, tvOrganizationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
