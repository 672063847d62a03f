/*
 * Binds the avatar image, name text and select image of an inflated row rooted at a RelativeLayout
 * into final fields. inflate hands the new root to bind. bind checks the three children in
 * declaration order and either builds the binding or throws, naming the first one that is missing.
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

public final class ItemDingMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView selectIv;

  private ItemDingMemberBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIv,
      @NonNull TextView nameTv, @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDingMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the root element are not generated, and the row
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDingMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ding_member, parent, false);
    if (attachToParent) {
      // The root is added by hand after inflating detached, so bind still receives the row's own
      // root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDingMemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ItemDingMemberBinding((RelativeLayout) rootView, avatarIv, nameTv, selectIv);
    }
    // If avatar_iv and name_tv exist but select_iv does not, id is R.id.select_iv here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
