/*
 * Gives typed access to the item_main_tab layout by holding its ConstraintLayout root, an
 * ImageView, a TextView and a BadgeView. The inflate overloads delegate to bind. bind looks up
 * tab_iv, tab_tv and unread_num_badgeview in that order and throws a NullPointerException naming
 * the first one absent below the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.chat.widget.badgeview.BadgeView;


public final class ItemMainTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tabIv;

  @NonNull
  public final TextView tabTv;

  @NonNull
  public final BadgeView unreadNumBadgeview;

  private ItemMainTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tabIv,
      @NonNull TextView tabTv, @NonNull BadgeView unreadNumBadgeview) {
    this.rootView = rootView;
    this.tabIv = tabIv;
    this.tabTv = tabTv;
    this.unreadNumBadgeview = unreadNumBadgeview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because the flag is false; a non-null parent still shapes
    // the layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tab_iv;
      ImageView tabIv = ViewBindings.findChildViewById(rootView, id);
      if (tabIv == null) {
        break missingId;
      }

      id = R.id.tab_tv;
      TextView tabTv = ViewBindings.findChildViewById(rootView, id);
      if (tabTv == null) {
        break missingId;
      }

      id = R.id.unread_num_badgeview;
      // The lookup result is cast to BadgeView on assignment. A view of another class carrying
      // this id throws ClassCastException rather than being reported missing.
      BadgeView unreadNumBadgeview = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumBadgeview == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout for this cast to succeed.
      return new ItemMainTabBinding((ConstraintLayout) rootView, tabIv, tabTv,
          unreadNumBadgeview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
