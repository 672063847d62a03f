/*
 * Binds the item_wb_ia_list layout: a divider, a RelativeLayout container, and publish time, title
 * and author texts under a LinearLayout root. inflate builds the tree and hands it to bind. bind
 * fetches the five children in constructor order and throws on the first absent one, so every
 * field of a returned holder is set.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemWbIaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * The view under ll_info must be a RelativeLayout; any other class throws ClassCastException
   * when the lookup result is assigned.
   */
  @NonNull
  public final RelativeLayout llInfo;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAuthor;

  private ItemWbIaListBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout llInfo, @NonNull TextView publishTime, @NonNull TextView title,
      @NonNull TextView tvAuthor) {
    this.rootView = rootView;
    this.divider = divider;
    this.llInfo = llInfo;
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
  public static ItemWbIaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWbIaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since the inflater is never asked
    // to attach.
    View root = inflater.inflate(R.layout.item_wb_ia_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWbIaListBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_info;
      RelativeLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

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

      return new ItemWbIaListBinding((LinearLayout) rootView, divider, llInfo, publishTime, title,
          tvAuthor);
    }
    // For example, with ll_info absent, divider is found first and the message names ll_info,
    // whatever else is missing after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
