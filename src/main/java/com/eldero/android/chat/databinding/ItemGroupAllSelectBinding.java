/*
 * Wraps an inflated LinearLayout row holding a name TextView and a select ImageView, and also
 * exposes the root a second time as selectLl. inflate always finishes through bind. bind looks up
 * the two children by id and throws, naming the first missing one.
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

public final class ItemGroupAllSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView selectIv;

  /**
   * Not a separate child: bind assigns the root here, so selectLl is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout selectLl;

  private ItemGroupAllSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv,
      @NonNull ImageView selectIv, @NonNull LinearLayout selectLl) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.selectIv = selectIv;
    this.selectLl = selectLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupAllSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupAllSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the row root for bind. A non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_all_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupAllSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // There is no lookup for this field, so only name_tv and select_iv can make bind throw.
      LinearLayout selectLl = (LinearLayout) rootView;

      return new ItemGroupAllSelectBinding((LinearLayout) rootView, nameTv, selectIv, selectLl);
    }
    // With name_tv present and select_iv absent, id is R.id.select_iv when execution arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
