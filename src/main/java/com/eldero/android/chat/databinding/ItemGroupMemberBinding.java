/*
 * Binds an inflated row whose root is a SwipeLayout: an avatar ImageView, a name TextView, a
 * second TextView, an ImageView, a JmRoundTextView, and swipe, which is the root itself. inflate
 * passes the new root to bind. bind resolves the five children by id in order and throws with the
 * name of the first one missing. Otherwise it returns an instance with every field set.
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
import com.eldero.android.widget.round.JmRoundTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemGroupMemberBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView contactAvatarIv;

  @NonNull
  public final TextView contactNameTv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final ImageView removeIv;

  @NonNull
  public final JmRoundTextView removeTv;

  /**
   * Refers to the same SwipeLayout as rootView. bind fills it from the root, not from an id
   * lookup.
   */
  @NonNull
  public final SwipeLayout swipe;

  /**
   * Private, so the only way to get an instance is through bind with all views resolved.
   */
  private ItemGroupMemberBinding(@NonNull SwipeLayout rootView,
      @NonNull ImageView contactAvatarIv, @NonNull TextView contactNameTv,
      @NonNull TextView deleteTv, @NonNull ImageView removeIv, @NonNull JmRoundTextView removeTv,
      @NonNull SwipeLayout swipe) {
    this.rootView = rootView;
    this.contactAvatarIv = contactAvatarIv;
    this.contactNameTv = contactNameTv;
    this.deleteTv = deleteTv;
    this.removeIv = removeIv;
    this.removeTv = removeTv;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the SwipeLayout itself, which bind casts. When attachToParent is
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.contact_avatar_iv;
      ImageView contactAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatarIv == null) {
        break missingId;
      }

      id = R.id.contact_name_tv;
      TextView contactNameTv = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTv == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.remove_iv;
      ImageView removeIv = ViewBindings.findChildViewById(rootView, id);
      if (removeIv == null) {
        break missingId;
      }

      id = R.id.remove_tv;
      // The lookup's return type follows the variable, so a view with this id of another class
      // fails with ClassCastException instead of the missing-view error.
      JmRoundTextView removeTv = ViewBindings.findChildViewById(rootView, id);
      if (removeTv == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a SwipeLayout. It runs after the lookups,
      // so a wrong root type surfaces only when all five children exist.
      SwipeLayout swipe = (SwipeLayout) rootView;

      return new ItemGroupMemberBinding((SwipeLayout) rootView, contactAvatarIv, contactNameTv,
          deleteTv, removeIv, removeTv, swipe);
    }
    // For example, with only remove_tv absent, id is R.id.remove_tv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
