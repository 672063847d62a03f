/*
 * Exposes the JmRoundImageView and the TextView inside an inflated LinearLayout row as final
 * fields. inflate creates the row and hands it to bind. bind finds both children by id, the icon
 * first, and either returns the binding or throws, naming the id it could not resolve.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.eldero.android.widget.round.JmRoundImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemKeyboardxhsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmRoundImageView keyboardxhsIconIv;

  @NonNull
  public final TextView keyboardxhsNameTv;

  /**
   * Private, so every instance reflects a successful bind.
   */
  private ItemKeyboardxhsBinding(@NonNull LinearLayout rootView,
      @NonNull JmRoundImageView keyboardxhsIconIv, @NonNull TextView keyboardxhsNameTv) {
    this.rootView = rootView;
    this.keyboardxhsIconIv = keyboardxhsIconIv;
    this.keyboardxhsNameTv = keyboardxhsNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyboardxhsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout attributes that depend on parent layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyboardxhsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation yields the row root for bind. An attachToParent of true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_keyboardxhs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardxhsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.keyboardxhs_icon_iv;
      JmRoundImageView keyboardxhsIconIv = ViewBindings.findChildViewById(rootView, id);
      if (keyboardxhsIconIv == null) {
        break missingId;
      }

      id = R.id.keyboardxhs_name_tv;
      TextView keyboardxhsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (keyboardxhsNameTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemKeyboardxhsBinding((LinearLayout) rootView, keyboardxhsIconIv,
          keyboardxhsNameTv);
    }
    // When keyboardxhs_icon_iv is absent the name lookup never runs, so id is
    // R.id.keyboardxhs_icon_iv even if the name view is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
