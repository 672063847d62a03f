/*
 * Binds the top_toolbar layout, a RelativeLayout root with left and right ImageViews, a title
 * TextView and a plain View used as a line. inflate builds the tree and delegates to bind. bind
 * requires all four children and throws a NullPointerException naming the first one missing.
 * Nothing is returned until every field can be filled.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;

public final class TopToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView topLeftIv;

  /**
   * Typed as plain View, so only generic View methods are available on it through this field.
   */
  @NonNull
  public final View topLineView;

  @NonNull
  public final ImageView topRightIv;

  @NonNull
  public final TextView topTitleTv;

  private TopToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView topLeftIv,
      @NonNull View topLineView, @NonNull ImageView topRightIv, @NonNull TextView topTitleTv) {
    this.rootView = rootView;
    this.topLeftIv = topLeftIv;
    this.topLineView = topLineView;
    this.topRightIv = topRightIv;
    this.topTitleTv = topTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; parent only shapes layout params. addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.top_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: top_left_iv, top_line_view, top_right_iv, then top_title_tv.
    // For example, if only top_title_tv is missing, three lookups succeed and the fourth breaks
    // with id set to R.id.top_title_tv.
    missingId: {
      id = R.id.top_left_iv;
      ImageView topLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (topLeftIv == null) {
        break missingId;
      }

      id = R.id.top_line_view;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      id = R.id.top_right_iv;
      ImageView topRightIv = ViewBindings.findChildViewById(rootView, id);
      if (topRightIv == null) {
        break missingId;
      }

      id = R.id.top_title_tv;
      TextView topTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTv == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type throws ClassCastException.
      return new TopToolbarBinding((RelativeLayout) rootView, topLeftIv, topLineView, topRightIv,
          topTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
