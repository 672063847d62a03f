/*
 * Binds the photo_browser_activity layout: a RelativeLayout root with six required children,
 * namely a bottom RelativeLayout, three TextViews, a plain ViewPager and a JmTopBar. inflate
 * creates the tree and passes it to bind, which resolves each child by ID in order and either
 * builds the binding or throws a NullPointerException naming the first absent ID.
 */
package com.eldero.android.photobrowse.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eldero.android.photobrowse.R;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class PhotoBrowserActivityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout pictureBottom;

  public final TextView pictureCount;

  public final TextView pictureText;

  public final TextView pictureTitle;

  public final ViewPager pictureViewPager;

  public final JmTopBar topToolbar;

  /**
   * Private, so every instance is made by bind after all six references were checked non-null.
   */
  private PhotoBrowserActivityBinding(RelativeLayout rootView,
      RelativeLayout pictureBottom,
      TextView pictureCount,
      TextView pictureText,
      TextView pictureTitle,
      ViewPager pictureViewPager,
      JmTopBar topToolbar) {
    this.rootView = rootView;
    this.pictureBottom = pictureBottom;
    this.pictureCount = pictureCount;
    this.pictureText = pictureText;
    this.pictureTitle = pictureTitle;
    this.pictureViewPager = pictureViewPager;
    this.topToolbar = topToolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PhotoBrowserActivityBinding inflate(
      LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  public static PhotoBrowserActivityBinding inflate(
      LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; the root is added to parent afterwards only on request, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.photo_browser_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoBrowserActivityBinding bind(View rootView) {
    // id holds the view looked up last; the block is left early when that view is missing.
    int id;
    // Each failed check breaks out with id set to the ID of the missing view, so the throw below
    // can name it.
    missingId: {
      id = R.id.picture_bottom;
      RelativeLayout pictureBottom =
          ViewBindings.findChildViewById(rootView, R.id.picture_bottom);
      if (pictureBottom == null) {
        break missingId;
      }

      id = R.id.picture_count;
      TextView pictureCount = ViewBindings.findChildViewById(rootView, R.id.picture_count);
      if (pictureCount == null) {
        break missingId;
      }

      id = R.id.picture_text;
      TextView pictureText = ViewBindings.findChildViewById(rootView, R.id.picture_text);
      if (pictureText == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = ViewBindings.findChildViewById(rootView, R.id.picture_title);
      if (pictureTitle == null) {
        break missingId;
      }

      // Declared as a plain ViewPager, so any ViewPager subclass under this ID satisfies the
      // lookup.
      id = R.id.picture_viewPager;
      ViewPager pictureViewPager =
          ViewBindings.findChildViewById(rootView, R.id.picture_viewPager);
      if (pictureViewPager == null) {
        break missingId;
      }

      // Last lookup; a view under top_toolbar that is not a JmTopBar fails the generic cast with
      // ClassCastException.
      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, R.id.top_toolbar);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when no lookup was null; the cast requires the layout's top element to be a
      // RelativeLayout.
      return new PhotoBrowserActivityBinding((RelativeLayout) rootView, pictureBottom, pictureCount,
          pictureText, pictureTitle, pictureViewPager, topToolbar);
    }
    // getResourceName turns the ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
