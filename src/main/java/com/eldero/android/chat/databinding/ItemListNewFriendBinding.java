/*
 * Binds a row whose root is a SwipeLayout and whose children are one image view and four text
 * views, one of them named as an accept button. inflate loads item_list_new_friend and delegates
 * to bind. bind searches accept_btn, avatar_iv, delete_tv, name_tv and remark_tv in that order. It
 * either returns a holder with all five views plus the root, or throws naming the first absent ID.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daimajia.swipe.SwipeLayout;
import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemListNewFriendBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView acceptBtn;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView remarkTv;

  private ItemListNewFriendBinding(@NonNull SwipeLayout rootView, @NonNull TextView acceptBtn,
      @NonNull ImageView avatarIv, @NonNull TextView deleteTv, @NonNull TextView nameTv,
      @NonNull TextView remarkTv) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.avatarIv = avatarIv;
    this.deleteTv = deleteTv;
    this.nameTv = nameTv;
    this.remarkTv = remarkTv;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the inflater only uses the parent for layout
    // params. A null parent together with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_list_new_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNewFriendBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before every search, the failure message always matches the search
    // that just failed. For example, a layout lacking only remark_tv passes four lookups and then
    // throws with remark_tv.
    missingId: {
      id = R.id.accept_btn;
      TextView acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      // The root is cast to SwipeLayout only after all five children are found. A wrong root type
      // therefore shows up as ClassCastException instead of the missing-view error.
      return new ItemListNewFriendBinding((SwipeLayout) rootView, acceptBtn, avatarIv, deleteTv,
          nameTv, remarkTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
