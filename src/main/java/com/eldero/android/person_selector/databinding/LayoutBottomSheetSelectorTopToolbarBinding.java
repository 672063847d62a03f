/*
 * Binds the layout_bottom_sheet_selector_top_toolbar layout, which has a close ImageView and two
 * TextViews, tv_check and tv_title, under a ConstraintLayout root. inflate builds the view tree
 * and delegates to bind, which finds the three children by id and constructs the instance.
 * FragmentBottomSheetSelectorBinding.bind calls this bind on its included top_toolbar view, so a
 * missing child here also makes that outer bind fail.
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


public final class LayoutBottomSheetSelectorTopToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvTitle;

  private LayoutBottomSheetSelectorTopToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvCheck, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCheck = tvCheck;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetSelectorTopToolbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the toolbar detached with no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetSelectorTopToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation ensures the returned view is the toolbar root; attaching to the parent,
    // if asked, happens through addView.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_selector_top_toolbar, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetSelectorTopToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Children are checked in the order iv_close, tv_check, tv_title. A miss at iv_close means the
    // other two are never searched, and iv_close is the reported id.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // When called from FragmentBottomSheetSelectorBinding, rootView is the included top_toolbar
      // view, so that view must be a ConstraintLayout for this cast to pass.
      return new LayoutBottomSheetSelectorTopToolbarBinding((ConstraintLayout) rootView, ivClose,
          tvCheck, tvTitle);
    }
    // Converts the id kept from the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
