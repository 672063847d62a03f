/*
 * Wraps the view tree of R.layout.dialog_force_exit so callers get typed references to its edit
 * field, two text views, two buttons and two plain View children without calling findViewById
 * themselves. Either inflate overload builds the tree and hands its root to bind. bind looks up
 * each child by ID, throws a NullPointerException naming the first one absent, and otherwise
 * passes them all to the private constructor. The resulting object holds only final references, so
 * it stays tied to the one tree it was bound to.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmEditText;
import com.eldero.android.widget.round.JmRoundLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogForceExitBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as JmRoundLinearLayout so callers need no
   * cast.
   */
  private final JmRoundLinearLayout rootView;

  public final JmEditText dialogEt;

  public final View dialogHorizontalDivierView;

  public final TextView dialogMsgTv;

  public final Button dialogNegativeBtn;

  public final Button dialogPositiveBtn;

  public final TextView dialogTilteTv;

  public final View dialogVerticalDivierView;

  /**
   * Private so that bind is the only way to build an instance, which means each child reference it
   * receives has already passed a null check.
   */
  private DialogForceExitBinding(JmRoundLinearLayout rootView,
      JmEditText dialogEt, View dialogHorizontalDivierView,
      TextView dialogMsgTv, Button dialogNegativeBtn,
      Button dialogPositiveBtn, TextView dialogTilteTv,
      View dialogVerticalDivierView) {
    this.rootView = rootView;
    this.dialogEt = dialogEt;
    this.dialogHorizontalDivierView = dialogHorizontalDivierView;
    this.dialogMsgTv = dialogMsgTv;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.dialogTilteTv = dialogTilteTv;
    this.dialogVerticalDivierView = dialogVerticalDivierView;
  }

  @Override
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  public static DialogForceExitBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  public static DialogForceExitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because true would make inflate return the parent instead
    // of the layout root, and bind needs the root. A given parent still supplies the layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_force_exit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogForceExitBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup. If dialog_et is found but the next lookup fails, id
      // already holds that next ID when the break leaves the block, so the message names it.
      id = R.id.dialog_et;
      JmEditText dialogEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogEt == null) {
        break missingId;
      }

      id = R.id.dialog_horizontal_divier_view;
      View dialogHorizontalDivierView = ViewBindings.findChildViewById(rootView, id);
      if (dialogHorizontalDivierView == null) {
        break missingId;
      }

      id = R.id.dialog_msg_tv;
      TextView dialogMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsgTv == null) {
        break missingId;
      }

      id = R.id.dialog_negative_btn;
      Button dialogNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btn;
      Button dialogPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveBtn == null) {
        break missingId;
      }

      id = R.id.dialog_tilte_tv;
      TextView dialogTilteTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTilteTv == null) {
        break missingId;
      }

      id = R.id.dialog_vertical_divier_view;
      View dialogVerticalDivierView = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerticalDivierView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a JmRoundLinearLayout.
      return new DialogForceExitBinding((JmRoundLinearLayout) rootView, dialogEt,
          dialogHorizontalDivierView, dialogMsgTv, dialogNegativeBtn, dialogPositiveBtn,
          dialogTilteTv, dialogVerticalDivierView);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
