/*
 * Binds the activity_at_selected layout: a root RelativeLayout with a TextView, a RecyclerView, a
 * JmStatusView and a JmTopBar. Either inflate overload produces the tree and calls bind, which
 * looks up the four ids in order and returns a binding only when all are found, otherwise throwing
 * with the missing id's resource name.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityAtSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final JmTopBar topToolbar;

  private ActivityAtSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirmTv, @NonNull RecyclerView listRv,
      @NonNull JmStatusView statusView, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.listRv = listRv;
    this.statusView = statusView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a view tree that is not attached anywhere; the caller must add getRoot to a container,
   * for example through setContentView.
   */
  @NonNull
  public static ActivityAtSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_at_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAtSelectedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the child that
    // failed, for example status_view when confirm_tv and list_rv were found.
    missingId: {
      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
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

      // rootView must be a RelativeLayout; otherwise the cast throws ClassCastException, after all
      // four lookups have passed.
      return new ActivityAtSelectedBinding((RelativeLayout) rootView, confirmTv, listRv,
          statusView, topToolbar);
    }
    // getResourceName yields a package:type/entry name, so the message ends in something like
    // id/status_view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
