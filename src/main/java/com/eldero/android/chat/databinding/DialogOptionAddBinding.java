/*
 * Binds R.layout.dialog_option_add, whose root is a JmRoundLinearLayout holding one required
 * RecyclerView. inflate creates the tree and calls bind, which either finds list_rv or throws a
 * NullPointerException naming it.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.widget.round.JmRoundLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogOptionAddBinding implements ViewBinding {
  private final JmRoundLinearLayout rootView;

  /**
   * Public and final; set once by the constructor and never null in a built instance.
   */
  public final RecyclerView listRv;

  private DialogOptionAddBinding(JmRoundLinearLayout rootView,
      RecyclerView listRv) {
    this.rootView = rootView;
    this.listRv = listRv;
  }

  @Override
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  public static DialogOptionAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached so the returned view is the layout root. A non-null
   * parent is required only when attachToParent is true.
   */
  public static DialogOptionAddBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_option_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogOptionAddBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // With a single lookup, the only ID this block can report as missing is list_rv.
      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the root is not a JmRoundLinearLayout.
      return new DialogOptionAddBinding((JmRoundLinearLayout) rootView, listRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
