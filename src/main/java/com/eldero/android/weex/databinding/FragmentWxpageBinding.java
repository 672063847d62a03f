/*
 * View binding for fragment_wxpage, used alone or through ActivityWxpageBinding's include. bind
 * looks up the container, the loading image and the status view under the given root in that order
 * and fails on the first one absent; inflate inflates detached, attaches when asked and binds.
 */
package com.eldero.android.weex.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.weex.R;
import com.eldero.android.widget.JmStatusView;

/**
 * Holds the views of the fragment_wxpage layout: the container a Weex page renders into, the
 * loading image and the status view.
 */
public final class FragmentWxpageBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageLoading;

  @NonNull
  public final JmStatusView statusView;

  private FragmentWxpageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView imageLoading, @NonNull JmStatusView statusView) {
    this.rootView = rootView;
    this.container = container;
    this.imageLoading = imageLoading;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWxpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWxpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps layout params from parent without adding; the explicit addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_wxpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWxpageBinding bind(@NonNull View rootView) {
    int id;
    // E.g. with container and image_loading present but status_view absent, id is R.id.status_view
    // when the break leaves this block, and the message ends with that resource name.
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

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException here.
      return new FragmentWxpageBinding((FrameLayout) rootView, container, imageLoading, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
