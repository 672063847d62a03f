/*
 * Gives typed access to the item_num_contact_friend layout, whose root is itself the only bound
 * TextView. Because of that, bind does no child lookups. It only rejects a null view and casts the
 * root.
 */
package com.eldero.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;

public final class ItemNumContactFriendBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView friendNumTv;

  private ItemNumContactFriendBinding(@NonNull TextView rootView,
      @NonNull TextView friendNumTv) {
    this.rootView = rootView;
    this.friendNumTv = friendNumTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumContactFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumContactFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_num_contact_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumContactFriendBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check makes a null argument throw a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // friendNumTv and getRoot() are the same TextView object. A root of another class throws
    // ClassCastException here.
    TextView friendNumTv = (TextView) rootView;

    return new ItemNumContactFriendBinding((TextView) rootView, friendNumTv);
  }
}
