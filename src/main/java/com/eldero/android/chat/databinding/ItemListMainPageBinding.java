/*
 * Holds the views of a RelativeLayout row made of a title, a subtitle, a divider view and an arrow
 * image. inflate builds the row from item_list_main_page and passes the root to bind. bind
 * resolves the four children by ID in a fixed order and fails on the first one it cannot find. The
 * finished holder keeps the root and those views in final fields, so later reads need no further
 * lookups.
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

public final class ItemListMainPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView itemSubTv;

  @NonNull
  public final TextView itemTv;

  @NonNull
  public final ImageView rightArrowIv;

  private ItemListMainPageBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
      @NonNull TextView itemSubTv, @NonNull TextView itemTv, @NonNull ImageView rightArrowIv) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.itemSubTv = itemSubTv;
    this.itemTv = itemTv;
    this.rightArrowIv = rightArrowIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to produce layout params. Adding the view happens separately, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMainPageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bottom_line, item_sub_tv, item_tv, right_arrow_iv, and id is overwritten before
    // each one. If bottom_line is present but item_sub_tv is not, the break leaves id at
    // item_sub_tv and that name goes into the exception.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.item_sub_tv;
      TextView itemSubTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSubTv == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type makes it throw
      // ClassCastException rather than the missing-view error.
      return new ItemListMainPageBinding((RelativeLayout) rootView, bottomLine, itemSubTv, itemTv,
          rightArrowIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
