/*
 * Collects the views of a list row whose root is a SwipeLayout: sixteen children looked up by ID
 * plus the root itself. The children include image, text, emoji-capable text, layout containers
 * and a badge view, and an adapter can read all of them from public fields. inflate loads
 * item_list_message and delegates to bind, which checks every child in a fixed order and builds
 * the holder only when all of them are present. The root is stored twice, as rootView and as
 * swipe, so getRoot() and swipe return the same SwipeLayout.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daimajia.swipe.SwipeLayout;
import com.eldero.android.chat.R;
import com.eldero.android.chat.widget.badgeview.BadgeView;
import com.eldero.android.emoji.EmojiconTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemListMessageBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final EmojiconTextView contentTv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final ImageView ivStick;

  @NonNull
  public final TextView livingTv;

  @NonNull
  public final LinearLayout llDonotDisturb;

  @NonNull
  public final RelativeLayout messageRl;

  @NonNull
  public final RelativeLayout nameRv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView specialFocusTv;

  /**
   * Same object as rootView. bind sets it by casting the root, never by an ID lookup, so it can
   * never be the view reported as missing.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView totopTv;

  @NonNull
  public final FrameLayout unreadFl;

  @NonNull
  public final BadgeView unreadNumBadgeview;

  @NonNull
  public final TextView unreadTipsTv;

  @NonNull
  public final TextView unreadTv;

  /**
   * Private, so bind is the only way to create a holder, and bind calls it only after every
   * argument has been checked for null.
   */
  private ItemListMessageBinding(@NonNull SwipeLayout rootView, @NonNull ImageView avatarIv,
      @NonNull EmojiconTextView contentTv, @NonNull TextView deleteTv, @NonNull ImageView ivStick,
      @NonNull TextView livingTv, @NonNull LinearLayout llDonotDisturb,
      @NonNull RelativeLayout messageRl, @NonNull RelativeLayout nameRv, @NonNull TextView nameTv,
      @NonNull TextView specialFocusTv, @NonNull SwipeLayout swipe, @NonNull TextView timeTv,
      @NonNull TextView totopTv, @NonNull FrameLayout unreadFl,
      @NonNull BadgeView unreadNumBadgeview, @NonNull TextView unreadTipsTv,
      @NonNull TextView unreadTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.contentTv = contentTv;
    this.deleteTv = deleteTv;
    this.ivStick = ivStick;
    this.livingTv = livingTv;
    this.llDonotDisturb = llDonotDisturb;
    this.messageRl = messageRl;
    this.nameRv = nameRv;
    this.nameTv = nameTv;
    this.specialFocusTv = specialFocusTv;
    this.swipe = swipe;
    this.timeTv = timeTv;
    this.totopTv = totopTv;
    this.unreadFl = unreadFl;
    this.unreadNumBadgeview = unreadNumBadgeview;
    this.unreadTipsTv = unreadTipsTv;
    this.unreadTv = unreadTv;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. The row is attached manually afterwards, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the alphabetical order of the IDs, and id is reassigned before each one. When
    // avatar_iv and content_tv resolve but delete_tv does not, the exception names delete_tv and
    // no later view is searched.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      // The lookup is declared as EmojiconTextView. A content_tv of an unrelated class in the
      // layout would fail here with ClassCastException, not with the missing-view message.
      EmojiconTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.iv_stick;
      ImageView ivStick = ViewBindings.findChildViewById(rootView, id);
      if (ivStick == null) {
        break missingId;
      }

      id = R.id.living_tv;
      TextView livingTv = ViewBindings.findChildViewById(rootView, id);
      if (livingTv == null) {
        break missingId;
      }

      id = R.id.ll_donot_disturb;
      LinearLayout llDonotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (llDonotDisturb == null) {
        break missingId;
      }

      id = R.id.message_rl;
      RelativeLayout messageRl = ViewBindings.findChildViewById(rootView, id);
      if (messageRl == null) {
        break missingId;
      }

      id = R.id.name_rv;
      RelativeLayout nameRv = ViewBindings.findChildViewById(rootView, id);
      if (nameRv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.special_focus_tv;
      TextView specialFocusTv = ViewBindings.findChildViewById(rootView, id);
      if (specialFocusTv == null) {
        break missingId;
      }

      // The root doubles as the swipe field. The cast needs no null check because rootView is
      // non-null, and it throws ClassCastException if the root is not a SwipeLayout.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.totop_tv;
      TextView totopTv = ViewBindings.findChildViewById(rootView, id);
      if (totopTv == null) {
        break missingId;
      }

      id = R.id.unread_fl;
      FrameLayout unreadFl = ViewBindings.findChildViewById(rootView, id);
      if (unreadFl == null) {
        break missingId;
      }

      id = R.id.unread_num_badgeview;
      // BadgeView comes from this app's widget package. As with every other lookup, a null result
      // aborts binding.
      BadgeView unreadNumBadgeview = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumBadgeview == null) {
        break missingId;
      }

      id = R.id.unread_tips_tv;
      TextView unreadTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadTipsTv == null) {
        break missingId;
      }

      id = R.id.unread_tv;
      TextView unreadTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadTv == null) {
        break missingId;
      }

      // The same root cast is repeated, so the constructor receives the one SwipeLayout instance
      // as both its first and its twelfth argument.
      return new ItemListMessageBinding((SwipeLayout) rootView, avatarIv, contentTv, deleteTv,
          ivStick, livingTv, llDonotDisturb, messageRl, nameRv, nameTv, specialFocusTv, swipe,
          timeTv, totopTv, unreadFl, unreadNumBadgeview, unreadTipsTv, unreadTv);
    }
    // Reached only through a break, when id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
