/*
 * Binds the item_select_contact layout: an ImageView and a TextView under a RelativeLayout root.
 * inflate creates the tree and passes its root to bind. bind looks up group_iv, then group_tv, and
 * returns a holder, or throws if either is absent, so no field is left null.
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

public final class ItemSelectContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView groupIv;

  @NonNull
  public final TextView groupTv;

  private ItemSelectContactBinding(@NonNull RelativeLayout rootView, @NonNull ImageView groupIv,
      @NonNull TextView groupTv) {
    this.rootView = rootView;
    this.groupIv = groupIv;
    this.groupTv = groupTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; the inflater itself is never asked
    // to attach.
    View root = inflater.inflate(R.layout.item_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectContactBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.group_iv;
      ImageView groupIv = ViewBindings.findChildViewById(rootView, id);
      if (groupIv == null) {
        break missingId;
      }

      id = R.id.group_tv;
      TextView groupTv = ViewBindings.findChildViewById(rootView, id);
      if (groupTv == null) {
        break missingId;
      }

      // The root is cast without a check, after both children were found. A layout whose root is
      // not a RelativeLayout throws ClassCastException here.
      return new ItemSelectContactBinding((RelativeLayout) rootView, groupIv, groupTv);
    }
    // getResourceName turns the numeric id into package:type/name form, so a missing group_tv
    // yields a message ending in id/group_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
