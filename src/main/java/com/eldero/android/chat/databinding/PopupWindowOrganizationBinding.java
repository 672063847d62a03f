/*
 * Binds the popup_window_organization layout, a ConstraintLayout root with a plain background View
 * and a RecyclerView. inflate creates the tree and delegates to bind. bind finds both children by
 * id and fails with a named NullPointerException if either is absent.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;

public final class PopupWindowOrganizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers can use generic View operations on it but nothing more
   * specific.
   */
  @NonNull
  public final View bgRootView;

  @NonNull
  public final RecyclerView rvOrganization;

  private PopupWindowOrganizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgRootView, @NonNull RecyclerView rvOrganization) {
    this.rootView = rootView;
    this.bgRootView = bgRootView;
    this.rvOrganization = rvOrganization;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.popup_window_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowOrganizationBinding bind(@NonNull View rootView) {
    int id;
    // bg_root_view is checked first, so if both children are missing the error names bg_root_view.
    missingId: {
      id = R.id.bg_root_view;
      View bgRootView = ViewBindings.findChildViewById(rootView, id);
      if (bgRootView == null) {
        break missingId;
      }

      id = R.id.rv_organization;
      RecyclerView rvOrganization = ViewBindings.findChildViewById(rootView, id);
      if (rvOrganization == null) {
        break missingId;
      }

      // Succeeds only when the root is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new PopupWindowOrganizationBinding((ConstraintLayout) rootView, bgRootView,
          rvOrganization);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
