/*
 * Exposes an inflated RelativeLayout row as typed fields: an ImageView, a plain View, a TextView,
 * a BadgeView, a second ImageView, and itemFriend, which is the root itself. inflate hands the new
 * root to bind. bind resolves the five children by id in a fixed order and throws with the
 * resource name of the first one absent. The root field needs no lookup and never causes a
 * failure.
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
import com.eldero.android.chat.widget.badgeview.BadgeView;

import androidx.viewbinding.ViewBinding;

public final class ItemFriendContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView friendIv;

  @NonNull
  public final View friendLine;

  @NonNull
  public final TextView friendTextTv;

  /**
   * Always the same object as rootView, since bind sets it from the root rather than by lookup.
   */
  @NonNull
  public final RelativeLayout itemFriend;

  @NonNull
  public final BadgeView newsNumTv;

  @NonNull
  public final ImageView rightArrowIv;

  /**
   * Private, so every instance comes from bind with all lookups already successful.
   */
  private ItemFriendContactBinding(@NonNull RelativeLayout rootView, @NonNull ImageView friendIv,
      @NonNull View friendLine, @NonNull TextView friendTextTv,
      @NonNull RelativeLayout itemFriend, @NonNull BadgeView newsNumTv,
      @NonNull ImageView rightArrowIv) {
    this.rootView = rootView;
    this.friendIv = friendIv;
    this.friendLine = friendLine;
    this.friendTextTv = friendTextTv;
    this.itemFriend = itemFriend;
    this.newsNumTv = newsNumTv;
    this.rightArrowIv = rightArrowIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the row root, not the parent. An attachToParent of true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_friend_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendContactBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.friend_iv;
      ImageView friendIv = ViewBindings.findChildViewById(rootView, id);
      if (friendIv == null) {
        break missingId;
      }

      id = R.id.friend_line;
      View friendLine = ViewBindings.findChildViewById(rootView, id);
      if (friendLine == null) {
        break missingId;
      }

      id = R.id.friend_text_tv;
      TextView friendTextTv = ViewBindings.findChildViewById(rootView, id);
      if (friendTextTv == null) {
        break missingId;
      }

      // Takes the root directly instead of searching for an id, so this step cannot break out of
      // the block. The cast needs the layout root to be a RelativeLayout.
      RelativeLayout itemFriend = (RelativeLayout) rootView;

      id = R.id.news_num_tv;
      BadgeView newsNumTv = ViewBindings.findChildViewById(rootView, id);
      if (newsNumTv == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      return new ItemFriendContactBinding((RelativeLayout) rootView, friendIv, friendLine,
          friendTextTv, itemFriend, newsNumTv, rightArrowIv);
    }
    // For a row missing only right_arrow_iv, the four earlier lookups pass and id is
    // R.id.right_arrow_iv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
