/*
 * Binds the fragment_wx_work_bench layout, whose ConstraintLayout root holds a content container,
 * a loading image, a status view and an included top toolbar. The toolbar include is wrapped in
 * its own ItemAppTopToolbarBinding, so its inner views are reached through includeTopToolbar. Each
 * inflate overload ends in bind, which resolves the four ids in order and throws for the first
 * missing one.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;

import androidx.viewbinding.ViewBinding;

public final class FragmentWxWorkBenchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageLoading;

  /**
   * Holds the nested binding built from the view with id include_top_toolbar, not the raw view
   * itself.
   */
  @NonNull
  public final ItemAppTopToolbarBinding includeTopToolbar;

  @NonNull
  public final JmStatusView statusView;

  private FragmentWxWorkBenchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView imageLoading,
      @NonNull ItemAppTopToolbarBinding includeTopToolbar, @NonNull JmStatusView statusView) {
    this.rootView = rootView;
    this.container = container;
    this.imageLoading = imageLoading;
    this.includeTopToolbar = includeTopToolbar;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWxWorkBenchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWxWorkBenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the addView below is the only place the root joins the
    // parent.
    View root = inflater.inflate(R.layout.fragment_wx_work_bench, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWxWorkBenchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_loading;
      ImageView imageLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.include_top_toolbar;
      // Found as a plain View; its typed children are resolved by the nested bind on the next
      // step.
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates out of this method directly rather than
      // through the missing-id path below.
      ItemAppTopToolbarBinding binding_includeTopToolbar = ItemAppTopToolbarBinding.bind(includeTopToolbar);

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with another root type fails here with
      // ClassCastException.
      return new FragmentWxWorkBenchBinding((ConstraintLayout) rootView, container, imageLoading,
          binding_includeTopToolbar, statusView);
    }
    // Converts the int id into its package:type/name resource name so the exception message
    // identifies the missing view, for example one ending in id/image_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
