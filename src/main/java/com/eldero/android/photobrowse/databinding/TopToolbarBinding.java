/*
 * Binds the top_toolbar layout: a RelativeLayout root with four required children, a left and a
 * right ImageView, a TextView title and a plain View line. inflate builds the tree and passes it
 * to bind, which resolves each child by ID in order and either builds the binding or throws a
 * NullPointerException naming the first missing ID.
 */
package com.eldero.android.photobrowse.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.photobrowse.R;

import androidx.viewbinding.ViewBinding;

public final class TopToolbarBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView topLeftIv;

  /**
   * Typed only as View, so any widget class under top_line_view satisfies the lookup.
   */
  public final View topLineView;

  public final ImageView topRightIv;

  public final TextView topTitleTv;

  /**
   * Private; bind is the only caller and passes references already checked non-null.
   */
  private TopToolbarBinding(RelativeLayout rootView,
      ImageView topLeftIv, View topLineView,
      ImageView topRightIv, TextView topTitleTv) {
    this.rootView = rootView;
    this.topLeftIv = topLeftIv;
    this.topLineView = topLineView;
    this.topRightIv = topRightIv;
    this.topTitleTv = topTitleTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TopToolbarBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static TopToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added afterwards when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.top_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TopToolbarBinding bind(View rootView) {
    // id holds the view looked up last; the block is left early when that view is missing.
    int id;
    // Each failed check breaks out with id still set to the failing ID, so the throw below can
    // name that view.
    missingId: {
      // A rootView that is not a ViewGroup has no children, so the first lookup fails for it at
      // once.
      id = R.id.top_left_iv;
      ImageView topLeftIv = ViewBindings.findChildViewById(rootView, R.id.top_left_iv);
      if (topLeftIv == null) {
        break missingId;
      }

      id = R.id.top_line_view;
      View topLineView = ViewBindings.findChildViewById(rootView, R.id.top_line_view);
      if (topLineView == null) {
        break missingId;
      }

      id = R.id.top_right_iv;
      ImageView topRightIv = ViewBindings.findChildViewById(rootView, R.id.top_right_iv);
      if (topRightIv == null) {
        break missingId;
      }

      id = R.id.top_title_tv;
      TextView topTitleTv = ViewBindings.findChildViewById(rootView, R.id.top_title_tv);
      if (topTitleTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast requires a RelativeLayout top
      // element.
      return new TopToolbarBinding((RelativeLayout) rootView, topLeftIv, topLineView, topRightIv,
          topTitleTv);
    }
    // Converts the failing numeric ID back into its resource name, so a missing title reports
    // top_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
