/*
 * Binds the item_contact_list layout, a RelativeLayout root with six required children, to typed
 * final fields. inflate builds the layout and, if asked, attaches it to a parent before passing it
 * to bind. bind looks up each id under the root in order and calls the private constructor only
 * when all are found; otherwise it throws NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;

public final class ItemContactListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView positionTv;

  @NonNull
  public final RelativeLayout rlNameAndPosition;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final ImageView specialFocusIv;

  private ItemContactListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIv,
      @NonNull TextView nameTv, @NonNull TextView positionTv,
      @NonNull RelativeLayout rlNameAndPosition, @NonNull ImageView selectIv,
      @NonNull ImageView specialFocusIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
    this.positionTv = positionTv;
    this.rlNameAndPosition = rlNameAndPosition;
    this.selectIv = selectIv;
    this.specialFocusIv = specialFocusIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root, not the parent; attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.item_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order and stop at the first null. For example, if avatar_iv and
    // name_tv exist but position_tv does not, id still holds R.id.position_tv at the break.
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

      id = R.id.position_tv;
      TextView positionTv = ViewBindings.findChildViewById(rootView, id);
      if (positionTv == null) {
        break missingId;
      }

      id = R.id.rl_name_and_position;
      RelativeLayout rlNameAndPosition = ViewBindings.findChildViewById(rootView, id);
      if (rlNameAndPosition == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.special_focus_iv;
      ImageView specialFocusIv = ViewBindings.findChildViewById(rootView, id);
      if (specialFocusIv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ItemContactListBinding((RelativeLayout) rootView, avatarIv, nameTv, positionTv,
          rlNameAndPosition, selectIv, specialFocusIv);
    }
    // The message carries the full package:type/entry resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
