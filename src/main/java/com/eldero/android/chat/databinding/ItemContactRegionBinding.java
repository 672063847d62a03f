/*
 * Binds the item_contact_region layout, whose root is itself a single TextView, so getRoot and
 * contactRegionTv refer to the same view object. Both inflate overloads end in bind, which does no
 * child lookup.
 */
package com.eldero.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;

public final class ItemContactRegionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView contactRegionTv;

  private ItemContactRegionBinding(@NonNull TextView rootView, @NonNull TextView contactRegionTv) {
    this.rootView = rootView;
    this.contactRegionTv = contactRegionTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactRegionBinding bind(@NonNull View rootView) {
    // Checked by hand because no child lookup runs here whose null result would otherwise catch a
    // missing root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the TextView, so a root of any other class fails this cast with
    // ClassCastException.
    TextView contactRegionTv = (TextView) rootView;

    return new ItemContactRegionBinding((TextView) rootView, contactRegionTv);
  }
}
