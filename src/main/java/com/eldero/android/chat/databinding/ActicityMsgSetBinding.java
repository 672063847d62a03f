/*
 * Gives typed access to the acticity_msg_set layout: its root LinearLayout, two AppCompatCheckBox
 * children and a JmTopBar. inflate builds the tree and hands it to bind, which looks up the three
 * ids in order and either returns a binding with every field set or throws naming the first id it
 * could not find.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActicityMsgSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox detailSelect;

  @NonNull
  public final AppCompatCheckBox newMsgSelect;

  @NonNull
  public final JmTopBar topToolbar;

  private ActicityMsgSetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox detailSelect, @NonNull AppCompatCheckBox newMsgSelect,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.detailSelect = detailSelect;
    this.newMsgSelect = newMsgSelect;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and without a parent, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static ActicityMsgSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActicityMsgSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acticity_msg_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActicityMsgSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // If detail_select is absent, the first lookup breaks out at once, id names detail_select, and
    // neither new_msg_select nor top_toolbar is searched.
    missingId: {
      id = R.id.detail_select;
      // The result type comes from the variable, so a view with this id that is not an
      // AppCompatCheckBox fails with ClassCastException rather than null.
      AppCompatCheckBox detailSelect = ViewBindings.findChildViewById(rootView, id);
      if (detailSelect == null) {
        break missingId;
      }

      id = R.id.new_msg_select;
      AppCompatCheckBox newMsgSelect = ViewBindings.findChildViewById(rootView, id);
      if (newMsgSelect == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The two check boxes share a type, so swapping these arguments would still compile but bind
      // each field to the wrong view.
      return new ActicityMsgSetBinding((LinearLayout) rootView, detailSelect, newMsgSelect,
          topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
