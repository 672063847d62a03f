/*
 * Binds the activity_iid_card layout: an avatar image, a QR code image and its RelativeLayout
 * holder, a send row, the top bar and a user name text, all under a RelativeLayout root. bind
 * resolves the six children by id in order and calls the private constructor only after all are
 * found. The inflate overloads inflate the layout and pass its root to bind.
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
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityIidCardBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a RelativeLayout, the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView myQrCode;

  @NonNull
  public final RelativeLayout myQrCodeLl;

  @NonNull
  public final RelativeLayout sendIidCardRl;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final TextView userNameTv;

  private ActivityIidCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIv,
      @NonNull ImageView myQrCode, @NonNull RelativeLayout myQrCodeLl,
      @NonNull RelativeLayout sendIidCardRl, @NonNull JmTopBar topToolbar,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.myQrCode = myQrCode;
    this.myQrCodeLl = myQrCodeLl;
    this.sendIidCardRl = sendIidCardRl;
    this.topToolbar = topToolbar;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIidCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIidCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the result; the addView below attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_iid_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIidCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first missing one.
    int id;
    // If my_qr_code and user_name_tv are both absent, the message names my_qr_code, the earlier of
    // the two in this sequence.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.my_qr_code;
      ImageView myQrCode = ViewBindings.findChildViewById(rootView, id);
      if (myQrCode == null) {
        break missingId;
      }

      id = R.id.my_qr_code_ll;
      RelativeLayout myQrCodeLl = ViewBindings.findChildViewById(rootView, id);
      if (myQrCodeLl == null) {
        break missingId;
      }

      id = R.id.send_iid_card_rl;
      RelativeLayout sendIidCardRl = ViewBindings.findChildViewById(rootView, id);
      if (sendIidCardRl == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a RelativeLayout fails the
      // cast here with a ClassCastException.
      return new ActivityIidCardBinding((RelativeLayout) rootView, avatarIv, myQrCode, myQrCodeLl,
          sendIidCardRl, topToolbar, userNameTv);
    }
    // getResourceName maps the int held in id to its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
