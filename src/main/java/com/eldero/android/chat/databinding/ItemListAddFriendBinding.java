/*
 * Turns the add-friend list item layout into an object with one typed field per child view. Either
 * inflate overload builds the view tree and passes its root to bind. bind finds each child by ID
 * and builds the binding, or throws naming the first ID it could not find.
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

public final class ItemListAddFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addBuddyIv;

  @NonNull
  public final TextView addBuddySubTv;

  @NonNull
  public final TextView addBuddyTv;

  private ItemListAddFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addBuddyIv, @NonNull TextView addBuddySubTv,
      @NonNull TextView addBuddyTv) {
    this.rootView = rootView;
    this.addBuddyIv = addBuddyIv;
    this.addBuddySubTv = addBuddySubTv;
    this.addBuddyTv = addBuddyTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's own root rather than the
    // parent. addView then attaches it only on request, and bind always gets the inflated root.
    View root = inflater.inflate(R.layout.item_list_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAddFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.add_buddy_iv;
      ImageView addBuddyIv = ViewBindings.findChildViewById(rootView, id);
      if (addBuddyIv == null) {
        break missingId;
      }

      id = R.id.add_buddy_sub_tv;
      TextView addBuddySubTv = ViewBindings.findChildViewById(rootView, id);
      if (addBuddySubTv == null) {
        break missingId;
      }

      id = R.id.add_buddy_tv;
      TextView addBuddyTv = ViewBindings.findChildViewById(rootView, id);
      if (addBuddyTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout; the children may
      // sit at any depth under it.
      return new ItemListAddFriendBinding((RelativeLayout) rootView, addBuddyIv, addBuddySubTv,
          addBuddyTv);
    }
    // Example: if the first two lookups succeed but add_buddy_tv is absent, id still holds
    // R.id.add_buddy_tv, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
