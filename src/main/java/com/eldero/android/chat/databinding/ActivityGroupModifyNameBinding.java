/*
 * Binds the group name edit layout: a JmEditText, a save text view and the top bar under a
 * LinearLayout root. bind finds the three children by id and builds the instance only when all of
 * them exist. The inflate overloads inflate the layout and pass its root to bind.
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
import com.eldero.android.widget.JmEditText;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityGroupModifyNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmEditText nameEdit;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final JmTopBar topToolbar;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument.
   */
  private ActivityGroupModifyNameBinding(@NonNull LinearLayout rootView,
      @NonNull JmEditText nameEdit, @NonNull TextView saveTv, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
    this.saveTv = saveTv;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_modify_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupModifyNameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first missing one.
    int id;
    // The order only affects the error message: with name_edit present but save_tv and top_toolbar
    // absent, the exception names save_tv.
    missingId: {
      id = R.id.name_edit;
      JmEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The cast applies after all three lookups; a root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new ActivityGroupModifyNameBinding((LinearLayout) rootView, nameEdit, saveTv, topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
