/*
 * Binds the item_wb_title layout: an ImageView and a TextView under a JmRoundRelativeLayout root.
 * inflate builds the tree and passes it to bind. bind finds iv_more, then tv_title, and returns a
 * holder, or throws naming the first one missing.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.eldero.android.widget.round.JmRoundRelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemWbTitleBinding implements ViewBinding {
  @NonNull
  private final JmRoundRelativeLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvTitle;

  private ItemWbTitleBinding(@NonNull JmRoundRelativeLayout rootView, @NonNull ImageView ivMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public JmRoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWbTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWbTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_wb_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWbTitleBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a root of another type throws ClassCastException
      // only when both children are present.
      return new ItemWbTitleBinding((JmRoundRelativeLayout) rootView, ivMore, tvTitle);
    }
    // If both are missing, only iv_more appears in the message, as it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
