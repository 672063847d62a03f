/*
 * Binds the layout_multi_selector_top_toolbar layout, which has a LinearLayout ll_back and three
 * TextViews, tv_back, tv_confirm and tv_title, under a ConstraintLayout root. Both inflate
 * overloads create the view tree and pass the root to bind. bind finds the four children by id in
 * that order and calls the private constructor only once all four are found. A
 * NullPointerException naming the first missing resource ends the process otherwise.
 */
package com.eldero.android.person_selector.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.person_selector.R;


public final class LayoutMultiSelectorTopToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The LinearLayout found under ll_back, held separately from the tv_back TextView.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private LayoutMultiSelectorTopToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBack, @NonNull TextView tvBack, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.tvBack = tvBack;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiSelectorTopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the toolbar gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiSelectorTopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the root bind receives is the toolbar's own ConstraintLayout, not
    // the parent that attached inflation would return.
    View root = inflater.inflate(R.layout.layout_multi_selector_top_toolbar, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiSelectorTopToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The search order is ll_back, tv_back, tv_confirm, tv_title. If ll_back is found but tv_back
    // and tv_title are both missing, the break at tv_back leaves id at tv_back, and only that name
    // appears in the message.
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

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LayoutMultiSelectorTopToolbarBinding((ConstraintLayout) rootView, llBack, tvBack,
          tvConfirm, tvTitle);
    }
    // Maps the numeric id of the failed lookup to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
