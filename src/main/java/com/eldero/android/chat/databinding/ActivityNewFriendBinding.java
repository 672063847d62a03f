/*
 * Wraps the activity_new_friend layout so callers get its RelativeLayout root and four typed child
 * views without repeated ID lookups. Both inflate overloads inflate the layout and hand the result
 * to bind; callers holding an already inflated view can call bind directly. bind resolves each
 * child by ID and throws as soon as one is absent, so a returned binding never holds a null field.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;


public final class ActivityNewFriendBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView clearTv;

  public final RecyclerView listRv;

  public final JmStatusView statusView;

  public final JmTopBar topToolbar;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ActivityNewFriendBinding(RelativeLayout rootView, TextView clearTv,
      RecyclerView listRv, JmStatusView statusView,
      JmTopBar topToolbar) {
    this.rootView = rootView;
    this.clearTv = clearTv;
    this.listRv = listRv;
    this.statusView = statusView;
    this.topToolbar = topToolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root stays detached, and the inflater has no parent from which to
   * build its layout params.
   */
  public static ActivityNewFriendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewFriendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater and the view is added by hand below, so the value
    // passed to bind is the layout root, never the parent. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_new_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewFriendBinding bind(View rootView) {
    // Look up each required child view; leave the block on the first one that is missing.
    int id;
    missingId: {
      id = R.id.clear_tv;
      TextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new ActivityNewFriendBinding((RelativeLayout) rootView, clearTv, listRv, statusView,
          topToolbar);
    }
    // id still holds the last ID tried, so the message names the first absent view in lookup
    // order: with clear_tv present and list_rv absent, it names list_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
