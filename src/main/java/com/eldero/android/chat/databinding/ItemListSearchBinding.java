/*
 * Binds a RelativeLayout row with an avatar image, a selection image, a LinearLayout name group
 * and four text views, one of them emoji-capable. inflate builds the row from item_list_search and
 * funnels into bind. bind searches seven IDs in order and builds the holder only when all of them
 * resolve. The fields are final and public, so an adapter reads them directly.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.eldero.android.emoji.EmojiconTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemListSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final LinearLayout nameLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView positionTv;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final EmojiconTextView textTv;

  @NonNull
  public final TextView tvJobNo;

  private ItemListSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIv,
      @NonNull LinearLayout nameLl, @NonNull TextView nameTv, @NonNull TextView positionTv,
      @NonNull ImageView selectIv, @NonNull EmojiconTextView textTv, @NonNull TextView tvJobNo) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.nameLl = nameLl;
    this.nameTv = nameTv;
    this.positionTv = positionTv;
    this.selectIv = selectIv;
    this.textTv = textTv;
    this.tvJobNo = tvJobNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off and then calling addView lets the row keep parent layout params
    // in both cases. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSearchBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in the order avatar_iv, name_ll, name_tv, position_tv, select_iv,
    // text_tv, tv_job_no. If, for example, the first four are present and select_iv is absent, id
    // is left at select_iv and text_tv and tv_job_no are never searched.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.name_ll;
      LinearLayout nameLl = ViewBindings.findChildViewById(rootView, id);
      if (nameLl == null) {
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

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.text_tv;
      // Typed as EmojiconTextView, so text_tv must be of that class in the layout. A view of an
      // unrelated class there would throw ClassCastException at this assignment.
      EmojiconTextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      id = R.id.tv_job_no;
      TextView tvJobNo = ViewBindings.findChildViewById(rootView, id);
      if (tvJobNo == null) {
        break missingId;
      }

      return new ItemListSearchBinding((RelativeLayout) rootView, avatarIv, nameLl, nameTv,
          positionTv, selectIv, textTv, tvJobNo);
    }
    // getResourceName turns the integer ID into its full package:id/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
