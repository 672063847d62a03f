/*
 * Binds the activity_wb_notice layout, a LinearLayout root with a RecyclerView and a JmTopBar, to
 * typed fields. Both inflate overloads end in bind. bind finds each child by ID and throws naming
 * the first one absent, so a returned binding has both views set.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;


public final class ActivityWbNoticeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView listRv;

  public final JmTopBar topToolbar;

  private ActivityWbNoticeBinding(LinearLayout rootView, RecyclerView listRv,
      JmTopBar topToolbar) {
    this.rootView = rootView;
    this.listRv = listRv;
    this.topToolbar = topToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWbNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWbNoticeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means bind always sees the inflated layout
    // root, not the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wb_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWbNoticeBinding bind(View rootView) {
    // Look up each required child view; leave the block on the first one that is missing.
    int id;
    missingId: {
      // list_rv is looked up first, so it is the ID reported when both views are absent.
      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Only reached after both lookups succeed. The cast throws ClassCastException for a
      // non-LinearLayout root.
      return new ActivityWbNoticeBinding((LinearLayout) rootView, listRv, topToolbar);
    }
    // For a layout with list_rv but no top_toolbar, id equals top_toolbar and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
