/*
 * Gives typed access to the item_recent_contact layout by holding its RelativeLayout root, a plain
 * View and a TextView. The inflate overloads hand their result to bind. bind finds divider_view
 * and then recent_tv, and throws a NullPointerException naming the first one missing below the
 * root.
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

import com.eldero.android.chat.R;


public final class ItemRecentContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView recentTv;

  private ItemRecentContactBinding(@NonNull RelativeLayout rootView, @NonNull View dividerView,
      @NonNull TextView recentTv) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.recentTv = recentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only borrows parent's layout params. The addView below
    // attaches when asked and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_recent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider_view;
      // dividerView is typed as plain View, so a child of any class with this id passes. Only its
      // absence triggers the error.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.recent_tv;
      TextView recentTv = ViewBindings.findChildViewById(rootView, id);
      if (recentTv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException for any other class.
      return new ItemRecentContactBinding((RelativeLayout) rootView, dividerView, recentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
