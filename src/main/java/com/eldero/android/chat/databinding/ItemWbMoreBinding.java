/*
 * Binds the item_wb_more layout: an ImageView and a TextView under a JmRoundLinearLayout root.
 * inflate builds the tree and passes it to bind. bind finds iv_more, then tv_more, casts the root,
 * and returns a holder, or throws naming the first child it could not find.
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
import com.eldero.android.widget.round.JmRoundLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemWbMoreBinding implements ViewBinding {
  @NonNull
  private final JmRoundLinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvMore;

  private ItemWbMoreBinding(@NonNull JmRoundLinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWbMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWbMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_wb_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWbMoreBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a wrong root type throws ClassCastException
      // only when both children exist.
      return new ItemWbMoreBinding((JmRoundLinearLayout) rootView, ivMore, tvMore);
    }
    // If both children are missing, only iv_more is named, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
