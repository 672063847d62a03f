/*
 * Binds the item_list_footer_file_settting layout, whose ConstraintLayout root has no child
 * fields, so the binding only holds and returns the root.
 */
package com.eldero.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemListFooterFileSetttingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemListFooterFileSetttingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFooterFileSetttingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFooterFileSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the footer root; addView attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.item_list_footer_file_settting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFooterFileSetttingBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failure caught here is a null root, reported as a
    // NullPointerException with the message rootView. A root that is not a ConstraintLayout throws
    // ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemListFooterFileSetttingBinding((ConstraintLayout) rootView);
  }
}
