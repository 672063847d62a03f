/*
 * Gives typed access to the include_friend_verify layout: two text inputs for a remark and a
 * verification message, plus a check box, under a LinearLayout root. The layout is either inflated
 * and bound in one step through inflate, or an existing view is passed to bind. Either way, all
 * three ids must be present, or a NullPointerException names the first one missing.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmEditText;

import androidx.viewbinding.ViewBinding;

public final class IncludeFriendVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmEditText remarkEdit;

  /**
   * Typed as CheckBox, so its state is read and set through isChecked and setChecked.
   */
  @NonNull
  public final CheckBox showInfoSwitch;

  @NonNull
  public final JmEditText verifyInfoEdit;

  private IncludeFriendVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull JmEditText remarkEdit, @NonNull CheckBox showInfoSwitch,
      @NonNull JmEditText verifyInfoEdit) {
    this.rootView = rootView;
    this.remarkEdit = remarkEdit;
    this.showInfoSwitch = showInfoSwitch;
    this.verifyInfoEdit = verifyInfoEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFriendVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFriendVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.include_friend_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFriendVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both remark_edit and verify_info_edit are missing, the error names
      // remark_edit.
      id = R.id.remark_edit;
      JmEditText remarkEdit = ViewBindings.findChildViewById(rootView, id);
      if (remarkEdit == null) {
        break missingId;
      }

      id = R.id.show_info_switch;
      CheckBox showInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showInfoSwitch == null) {
        break missingId;
      }

      id = R.id.verify_info_edit;
      JmEditText verifyInfoEdit = ViewBindings.findChildViewById(rootView, id);
      if (verifyInfoEdit == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root type throws ClassCastException here.
      return new IncludeFriendVerifyBinding((LinearLayout) rootView, remarkEdit, showInfoSwitch,
          verifyInfoEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
