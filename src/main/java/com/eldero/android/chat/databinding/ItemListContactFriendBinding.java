/*
 * Binds the item_list_contact_friend layout, a RelativeLayout with an addBtn TextView, an avatar
 * image and a name text, to final fields. Views flow from inflate to bind. bind checks addBtn,
 * then the avatar, then the name, and throws on the first one missing.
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

public final class ItemListContactFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView, so a view of another type under add_btn makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final TextView addBtn;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView nameTv;

  private ItemListContactFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addBtn, @NonNull ImageView avatarIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListContactFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListContactFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root; attaching happens next, and
    // only on request.
    View root = inflater.inflate(R.layout.item_list_contact_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListContactFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // add_btn is checked first, so a layout missing every child reports add_btn.
      id = R.id.add_btn;
      TextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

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

      return new ItemListContactFriendBinding((RelativeLayout) rootView, addBtn, avatarIv, nameTv);
    }
    // Throws a NullPointerException carrying the missing resource name instead of returning a
    // binding with an empty field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
