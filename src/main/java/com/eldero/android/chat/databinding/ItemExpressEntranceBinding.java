/*
 * Holds the ImageView, a plain View, the TextView and the BadgeView found inside an inflated
 * LinearLayout row as final fields. Every inflate call passes through bind. bind resolves the four
 * children in field order and fails fast with the missing resource name, so every field of a
 * returned instance is non-null.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.eldero.android.chat.widget.badgeview.BadgeView;

import androidx.viewbinding.ViewBinding;

public final class ItemExpressEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView text;

  @NonNull
  public final BadgeView unreadNumBadgeview;

  private ItemExpressEntranceBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull View line, @NonNull TextView text, @NonNull BadgeView unreadNumBadgeview) {
    this.rootView = rootView;
    this.image = image;
    this.line = line;
    this.text = text;
    this.unreadNumBadgeview = unreadNumBadgeview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the row root itself, which bind needs. Attaching is
    // done by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_express_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressEntranceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.unread_num_badgeview;
      // The generic lookup returns whatever type the assignment asks for. A view with this id that
      // is not a BadgeView therefore fails with ClassCastException rather than returning null.
      BadgeView unreadNumBadgeview = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumBadgeview == null) {
        break missingId;
      }

      return new ItemExpressEntranceBinding((LinearLayout) rootView, image, line, text,
          unreadNumBadgeview);
    }
    // id here is the first unresolved id. For example, it is R.id.line when image was found but
    // line was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
