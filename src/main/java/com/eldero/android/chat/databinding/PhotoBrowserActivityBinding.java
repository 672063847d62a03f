/*
 * Binds the photo_browser_activity layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind looks up six required child views by id and wraps them, with the
 * RelativeLayout root, in one holder whose fields cannot be reassigned. Callers may inflate here
 * or pass an already-inflated root to bind. Both paths end in the same lookups, so a missing view
 * fails the same way.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;

public final class PhotoBrowserActivityBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it as a RelativeLayout rather than the plain View that
   * ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout pictureBottom;

  @NonNull
  public final TextView pictureCount;

  @NonNull
  public final TextView pictureText;

  @NonNull
  public final TextView pictureTitle;

  @NonNull
  public final ViewPager pictureViewPager;

  @NonNull
  public final JmTopBar topToolbar;

  private PhotoBrowserActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout pictureBottom, @NonNull TextView pictureCount,
      @NonNull TextView pictureText, @NonNull TextView pictureTitle,
      @NonNull ViewPager pictureViewPager, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.pictureBottom = pictureBottom;
    this.pictureCount = pictureCount;
    this.pictureText = pictureText;
    this.pictureTitle = pictureTitle;
    this.pictureViewPager = pictureViewPager;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoBrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoBrowserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build the root's layout params.
    // Attaching happens below through addView, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.photo_browser_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoBrowserActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first required view not found. For example, if picture_bottom exists but
    // picture_count does not, id holds R.id.picture_count when control reaches the throw.
    missingId: {
      id = R.id.picture_bottom;
      RelativeLayout pictureBottom = ViewBindings.findChildViewById(rootView, id);
      if (pictureBottom == null) {
        break missingId;
      }

      id = R.id.picture_count;
      TextView pictureCount = ViewBindings.findChildViewById(rootView, id);
      if (pictureCount == null) {
        break missingId;
      }

      id = R.id.picture_text;
      TextView pictureText = ViewBindings.findChildViewById(rootView, id);
      if (pictureText == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (pictureTitle == null) {
        break missingId;
      }

      id = R.id.picture_viewPager;
      ViewPager pictureViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewPager == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new PhotoBrowserActivityBinding((RelativeLayout) rootView, pictureBottom, pictureCount,
          pictureText, pictureTitle, pictureViewPager, topToolbar);
    }
    // Reached only through a break, so id is always the failed lookup's id. getResourceName turns
    // it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
