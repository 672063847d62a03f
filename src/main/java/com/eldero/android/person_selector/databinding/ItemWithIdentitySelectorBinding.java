/*
 * Binds the item_with_identity_selector layout: an avatar ImageView, a check ImageView, an
 * identity TextView and a name TextView under a ConstraintLayout root. Each inflate overload ends
 * in bind. bind finds the four children by id in the order iv_avatar, iv_check, tv_identity,
 * tv_name and builds the instance through the private constructor. The first id not found causes a
 * NullPointerException carrying its resource name.
 */
package com.eldero.android.person_selector.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.person_selector.R;


public final class ItemWithIdentitySelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCheck;

  /**
   * The TextView found under tv_identity, which the other selector rows do not have.
   */
  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvName;

  private ItemWithIdentitySelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCheck, @NonNull TextView tvIdentity,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvIdentity = tvIdentity;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithIdentitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithIdentitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached because attached inflation would return the parent rather than the row
    // root that bind requires.
    View root = inflater.inflate(R.layout.item_with_identity_selector, parent, false);
    if (attachToParent) {
      // Callers must supply a non-null parent when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithIdentitySelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Four lookups run in order and stop at the first miss. If tv_identity and tv_name were both
    // absent, the break at tv_identity leaves id at tv_identity, and that is the id reported.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All four children exist at this point; the root cast throws ClassCastException unless it
      // is a ConstraintLayout.
      return new ItemWithIdentitySelectorBinding((ConstraintLayout) rootView, ivAvatar, ivCheck,
          tvIdentity, tvName);
    }
    // Turns the stored id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
