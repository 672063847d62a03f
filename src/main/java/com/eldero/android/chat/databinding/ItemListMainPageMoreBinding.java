/*
 * Wraps a LinearLayout row with a title text, a subtitle text and an ImageView named as a switch,
 * all taken from item_list_main_page_more. Either inflate overload ends in bind, which looks up
 * the three children and stores them next to the root. The holder has no setters, so its fields
 * always refer to the views found at bind time.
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

import androidx.viewbinding.ViewBinding;

public final class ItemListMainPageMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView showInfoSubTv;

  @NonNull
  public final ImageView showInfoSwitch;

  @NonNull
  public final TextView showInfoTv;

  private ItemListMainPageMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView showInfoSubTv, @NonNull ImageView showInfoSwitch,
      @NonNull TextView showInfoTv) {
    this.rootView = rootView;
    this.showInfoSubTv = showInfoSubTv;
    this.showInfoSwitch = showInfoSwitch;
    this.showInfoTv = showInfoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMainPageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMainPageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with attaching forced off and added afterwards, so it gets
    // parent-specific layout params in either case. With a null parent and attachToParent true,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_list_main_page_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMainPageMoreBinding bind(@NonNull View rootView) {
    int id;
    // Control reaches the constructor only when every lookup returns non-null. The first null
    // breaks out with id still naming that view, and getResourceName turns it into the
    // package-qualified name shown in the message.
    missingId: {
      id = R.id.show_info_sub_tv;
      TextView showInfoSubTv = ViewBindings.findChildViewById(rootView, id);
      if (showInfoSubTv == null) {
        break missingId;
      }

      id = R.id.show_info_switch;
      ImageView showInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showInfoSwitch == null) {
        break missingId;
      }

      id = R.id.show_info_tv;
      TextView showInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (showInfoTv == null) {
        break missingId;
      }

      return new ItemListMainPageMoreBinding((LinearLayout) rootView, showInfoSubTv, showInfoSwitch,
          showInfoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
