/*
 * Gives typed access to the item_option_list layout by holding its LinearLayout root, an ImageView
 * and a TextView. Every inflate path finishes in bind. bind finds option_iv and then option_tv,
 * and throws a NullPointerException naming the first one it cannot find below the root.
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
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;


public final class ItemOptionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView optionIv;

  @NonNull
  public final TextView optionTv;

  private ItemOptionListBinding(@NonNull LinearLayout rootView, @NonNull ImageView optionIv,
      @NonNull TextView optionTv) {
    this.rootView = rootView;
    this.optionIv = optionIv;
    this.optionTv = optionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it never attaches; parent only provides layout params. Attaching
    // is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_option_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // option_iv is checked first, so when both children are missing the message names option_iv
      // and option_tv is never looked up.
      id = R.id.option_iv;
      ImageView optionIv = ViewBindings.findChildViewById(rootView, id);
      if (optionIv == null) {
        break missingId;
      }

      id = R.id.option_tv;
      TextView optionTv = ViewBindings.findChildViewById(rootView, id);
      if (optionTv == null) {
        break missingId;
      }

      // Both children were found, and the root must now be a LinearLayout or this cast throws
      // ClassCastException.
      return new ItemOptionListBinding((LinearLayout) rootView, optionIv, optionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
