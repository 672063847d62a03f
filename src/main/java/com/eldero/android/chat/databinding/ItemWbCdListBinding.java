/*
 * Binds the item_wb_cd_list layout: a divider, an image, and publish time, title and author texts
 * under a LinearLayout root. inflate builds the tree and passes it to bind. bind fetches the five
 * children in constructor order and throws on the first absent one, so a returned holder has no
 * null field.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemWbCdListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * divider is kept as a plain View, so any view class under that id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAuthor;

  private ItemWbCdListBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView image, @NonNull TextView publishTime, @NonNull TextView title,
      @NonNull TextView tvAuthor) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.publishTime = publishTime;
    this.title = title;
    this.tvAuthor = tvAuthor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWbCdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWbCdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params; the tree is attached below just when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wb_cd_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWbCdListBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      // The lookup runs within this root's tree, so other layouts using an id named title do not
      // interfere.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      return new ItemWbCdListBinding((LinearLayout) rootView, divider, image, publishTime, title,
          tvAuthor);
    }
    // For example, if publish_time and tv_author are both missing, divider and image are found and
    // the message names publish_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
