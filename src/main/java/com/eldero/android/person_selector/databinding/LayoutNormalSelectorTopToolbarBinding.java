/*
 * Finds the four views of the top toolbar layout (a back container, a back label, a check label
 * and a title) under a ConstraintLayout root and keeps them in final fields. Both inflate
 * overloads end in bind, which also works on a view tree inflated elsewhere. A layout that lacks
 * any of the four ids makes bind throw rather than return a partly filled object.
 */
package com.eldero.android.person_selector.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.person_selector.R;

public final class LayoutNormalSelectorTopToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvTitle;

  private LayoutNormalSelectorTopToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBack, @NonNull TextView tvBack, @NonNull TextView tvCheck,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.tvBack = tvBack;
    this.tvCheck = tvCheck;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalSelectorTopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormalSelectorTopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent. The parent is still passed so the root gets layout params from it, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_normal_selector_top_toolbar, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalSelectorTopToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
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

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // view is not a ConstraintLayout.
      return new LayoutNormalSelectorTopToolbarBinding((ConstraintLayout) rootView, llBack, tvBack,
          tvCheck, tvTitle);
    }
    // id still holds the resource id that failed, so the message names the first missing view,
    // e.g. tv_title when the other three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
