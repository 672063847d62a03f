/*
 * Holds typed references to the include_send_iid_card layout: an avatar, a name, a card image and
 * label, and left and right arrow images, all inside a RelativeLayout. inflate produces the view
 * tree and hands it to bind, and bind may also attach to a tree inflated elsewhere. The six
 * lookups run in a fixed order and stop at the first one that fails, which sets the id reported in
 * the exception.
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

public final class IncludeSendIidCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowLeftIv;

  @NonNull
  public final ImageView arrowRightIv;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView iidcardIv;

  @NonNull
  public final TextView iidcardTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Private so that instances come only from bind, which guarantees that every field is non-null.
   */
  private IncludeSendIidCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowLeftIv, @NonNull ImageView arrowRightIv,
      @NonNull ImageView avatarIv, @NonNull ImageView iidcardIv, @NonNull TextView iidcardTv,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.arrowLeftIv = arrowLeftIv;
    this.arrowRightIv = arrowRightIv;
    this.avatarIv = avatarIv;
    this.iidcardIv = iidcardIv;
    this.iidcardTv = iidcardTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is returned unattached and without container layout params.
   */
  @NonNull
  public static IncludeSendIidCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSendIidCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachment happens below through addView,
    // so the root is added to the parent only once.
    View root = inflater.inflate(R.layout.include_send_iid_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSendIidCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Arrow images are checked first. A layout missing both an arrow and the name reports the
      // arrow id, because the break stops at the earliest failure.
      id = R.id.arrow_left_iv;
      ImageView arrowLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeftIv == null) {
        break missingId;
      }

      id = R.id.arrow_right_iv;
      ImageView arrowRightIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightIv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.iidcard_iv;
      ImageView iidcardIv = ViewBindings.findChildViewById(rootView, id);
      if (iidcardIv == null) {
        break missingId;
      }

      id = R.id.iidcard_tv;
      TextView iidcardTv = ViewBindings.findChildViewById(rootView, id);
      if (iidcardTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root cast to RelativeLayout throws ClassCastException if the layout's root has another
      // type.
      return new IncludeSendIidCardBinding((RelativeLayout) rootView, arrowLeftIv, arrowRightIv,
          avatarIv, iidcardIv, iidcardTv, nameTv);
    }
    // The numeric id is resolved to its resource name, such as one ending in id/name_tv, so the
    // message shows which required view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
