/*
 * Binds R.layout.dialog_right_unread, a LinearLayout root holding a LinearLayout, two
 * RecyclerViews and a TabLayout. bind resolves all four children by ID in a fixed order and throws
 * a NullPointerException naming the first one absent. Otherwise it builds the binding through the
 * private constructor. Callers create the tree with either inflate overload, or bind a tree they
 * already hold.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class DialogRightUnreadBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout packUpLl;

  /**
   * Distinct from unreadListRv: each RecyclerView is looked up under its own ID, so the two fields
   * never alias each other.
   */
  public final RecyclerView readListRv;

  public final RecyclerView unreadListRv;

  public final TabLayout unreadTl;

  private DialogRightUnreadBinding(LinearLayout rootView, LinearLayout packUpLl,
      RecyclerView readListRv, RecyclerView unreadListRv,
      TabLayout unreadTl) {
    this.rootView = rootView;
    this.packUpLl = packUpLl;
    this.readListRv = readListRv;
    this.unreadListRv = unreadListRv;
    this.unreadTl = unreadTl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogRightUnreadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the return value is the layout root. A null parent is fine unless
   * attachToParent is true, where addView on it would throw.
   */
  public static DialogRightUnreadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_right_unread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRightUnreadBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // id tracks the lookup in progress. For example, if pack_up_ll and read_list_rv are found
      // but unread_list_rv is not, id holds unread_list_rv at the break, and that name is
      // reported.
      id = R.id.pack_up_ll;
      LinearLayout packUpLl = ViewBindings.findChildViewById(rootView, id);
      if (packUpLl == null) {
        break missingId;
      }

      id = R.id.read_list_rv;
      RecyclerView readListRv = ViewBindings.findChildViewById(rootView, id);
      if (readListRv == null) {
        break missingId;
      }

      id = R.id.unread_list_rv;
      RecyclerView unreadListRv = ViewBindings.findChildViewById(rootView, id);
      if (unreadListRv == null) {
        break missingId;
      }

      id = R.id.unread_tl;
      TabLayout unreadTl = ViewBindings.findChildViewById(rootView, id);
      if (unreadTl == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogRightUnreadBinding((LinearLayout) rootView, packUpLl, readListRv,
          unreadListRv, unreadTl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
