/*
 * Binds adapter_more_member_item, a ConstraintLayout row holding an ImageView and a TextView. bind
 * resolves both children by ID and either builds the holder or throws a NullPointerException
 * naming whichever is absent first.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.jmeeting.R;

import androidx.viewbinding.ViewBinding;

public final class AdapterMoreMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMemberAvator;

  @NonNull
  public final TextView tvMemberName;

  private AdapterMoreMemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMemberAvator, @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.ivMemberAvator = ivMemberAvator;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMoreMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMoreMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the row rather than the parent and still lets a non-null parent supply layout
    // params.
    View root = inflater.inflate(R.layout.adapter_more_member_item, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMoreMemberItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the missing ID; if both views are
    // absent, iv_member_avator is the one reported.
    missingId: {
      id = R.id.iv_member_avator;
      ImageView ivMemberAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvator == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a ConstraintLayout.
      return new AdapterMoreMemberItemBinding((ConstraintLayout) rootView, ivMemberAvator,
          tvMemberName);
    }
    // The message carries the full resource name of the missing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
