/*
 * Wraps a layout whose single root View is exposed both through getRoot and as lineV. bind makes
 * no lookups and no cast, so any non-null view is accepted.
 */
package com.eldero.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Always the same object as rootView, because bind passes one view for both parameters.
   */
  @NonNull
  public final View lineV;

  private ItemLineBinding(@NonNull View rootView, @NonNull View lineV) {
    this.rootView = rootView;
    this.lineV = lineV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineBinding bind(@NonNull View rootView) {
    // A null argument is reported as NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    return new ItemLineBinding(rootView, rootView);
  }
}
