/*
 * Binds the item_list_at_select layout, a RelativeLayout with an avatar, a name and two more image
 * views, to final public fields. inflate creates the tree and hands its root to bind. bind
 * resolves the four children in a fixed order and throws on the first absent one, so a partly
 * built binding never exists.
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

public final class ItemListAtSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView removeIv;

  @NonNull
  public final ImageView selectIv;

  /**
   * Private, so instances come only from bind after all four lookups succeed.
   */
  private ItemListAtSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIv,
      @NonNull TextView nameTv, @NonNull ImageView removeIv, @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
    this.removeIv = removeIv;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAtSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAtSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind sees the item root, not the parent the
    // inflater would return when attaching.
    View root = inflater.inflate(R.layout.item_list_at_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAtSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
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

      // The order matters only for the error: if both remove_iv and select_iv are absent, the
      // exception names remove_iv because it is checked first.
      id = R.id.remove_iv;
      ImageView removeIv = ViewBindings.findChildViewById(rootView, id);
      if (removeIv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      return new ItemListAtSelectBinding((RelativeLayout) rootView, avatarIv, nameTv, removeIv,
          selectIv);
    }
    // getResourceName yields the package-qualified name of the ID, a string of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
