/*
 * View binding for activity_wxpage: bind finds the top bar and the included page root by ID below
 * the given root, and binds the include as its own FragmentWxpageBinding. inflate always inflates
 * detached, adds the root itself when asked, then binds.
 */
package com.eldero.android.weex.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.weex.R;
import com.eldero.android.widget.JmTopBar;

/**
 * Holds the views of the activity_wxpage layout: the top bar over the included Weex page.
 */
public final class ActivityWxpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmTopBar topbar;

  @NonNull
  public final FragmentWxpageBinding wxpage;

  private ActivityWxpageBinding(@NonNull LinearLayout rootView, @NonNull JmTopBar topbar,
      @NonNull FragmentWxpageBinding wxpage) {
    this.rootView = rootView;
    this.topbar = topbar;
    this.wxpage = wxpage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without adding; attaching then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wxpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxpageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break from the labelled block names the first
    // missing view in the exception.
    missingId: {
      id = R.id.topbar;
      JmTopBar topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.wxpage;
      View wxpage = ViewBindings.findChildViewById(rootView, id);
      if (wxpage == null) {
        break missingId;
      }
      // The include's own children are checked as well; a missing one makes that bind throw.
      FragmentWxpageBinding binding_wxpage = FragmentWxpageBinding.bind(wxpage);

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityWxpageBinding((LinearLayout) rootView, topbar, binding_wxpage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
