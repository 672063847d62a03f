/*
 * Binds a RelativeLayout list row that holds a text view and an arrow image. inflate creates the
 * row from item_list_group_name and hands it to bind, which finds both children by ID and wraps
 * them, with the root, in one immutable holder. Callers then read nameTv and rightArrowIv directly
 * instead of searching the hierarchy again.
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

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemListGroupNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView rightArrowIv;

  private ItemListGroupNameBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameTv,
      @NonNull ImageView rightArrowIv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.rightArrowIv = rightArrowIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the row, and attaching
    // happens below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_list_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListGroupNameBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break reports the first missing view. For example, with
    // name_tv present but right_arrow_iv absent, the message names right_arrow_iv.
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      return new ItemListGroupNameBinding((RelativeLayout) rootView, nameTv, rightArrowIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
