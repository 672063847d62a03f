/*
 * Binds the item_search_contact layout to typed fields: inflate builds the view tree and passes
 * its root to bind, or bind is called directly on a tree inflated elsewhere. bind finds
 * search_edit and search_view under the root and reuses the root itself as searchRl. It returns
 * one holder whose fields are final, so a rebinding needs a new holder.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmEditText;

import androidx.viewbinding.ViewBinding;

public final class ItemSearchContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final JmEditText searchEdit;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final View searchView;

  private ItemSearchContactBinding(@NonNull RelativeLayout rootView,
      @NonNull JmEditText searchEdit, @NonNull RelativeLayout searchRl, @NonNull View searchView) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.searchRl = searchRl;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so the inflater can still build the root's layout params
    // from it. Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchContactBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.search_edit;
      JmEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // searchRl is the root view itself, not a looked-up child, so it and getRoot() are the same
      // object. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout searchRl = (RelativeLayout) rootView;

      id = R.id.search_view;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new ItemSearchContactBinding((RelativeLayout) rootView, searchEdit, searchRl,
          searchView);
    }
    // Only the first missing id in lookup order is reported: with both children absent, the
    // message names search_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
