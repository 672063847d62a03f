/*
 * Binds the item_search_message layout: a LinearLayout root holding an included search row and a
 * line view. inflate creates the tree and passes it to bind. bind resolves item_search and wraps
 * it with ItemSearchContactBinding.bind, so the row's own children are checked as well. It then
 * finds item_search_line.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSearchMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included row; its getRoot() is the view found under item_search.
   */
  @NonNull
  public final ItemSearchContactBinding itemSearch;

  @NonNull
  public final View itemSearchLine;

  private ItemSearchMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSearchContactBinding itemSearch, @NonNull View itemSearchLine) {
    this.rootView = rootView;
    this.itemSearch = itemSearch;
    this.itemSearchLine = itemSearchLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML have nothing to generate params
    // against and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMessageBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.item_search;
      View itemSearch = ViewBindings.findChildViewById(rootView, id);
      if (itemSearch == null) {
        break missingId;
      }
      // The nested bind runs before item_search_line is checked. A row lacking search_edit
      // therefore throws from ItemSearchContactBinding with that child's id, even when
      // item_search_line is also absent.
      ItemSearchContactBinding binding_itemSearch = ItemSearchContactBinding.bind(itemSearch);

      id = R.id.item_search_line;
      View itemSearchLine = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchLine == null) {
        break missingId;
      }

      return new ItemSearchMessageBinding((LinearLayout) rootView, binding_itemSearch,
          itemSearchLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
