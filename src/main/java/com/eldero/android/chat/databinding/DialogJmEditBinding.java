/*
 * Binds R.layout.dialog_jm_edit, whose child views match the force-exit dialog's set but use
 * different IDs: a JmEditText, two TextViews, two Buttons and two plain Views inside a
 * JmRoundLinearLayout root. The inflate overloads create the tree and delegate to bind. bind
 * resolves every child or fails on the first one missing, so a constructed binding never carries a
 * null child reference.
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

public final class DialogJmEditBinding implements ViewBinding {
  /**
   * Returned by getRoot. The field is private while the children are public, so callers reach the
   * root only through the ViewBinding interface method.
   */
  private final JmRoundLinearLayout rootView;

  public final JmEditText editText;

  public final View horizontalDivier;

  public final TextView msgTv;

  public final Button negativeBtn;

  public final Button positiveBtn;

  public final TextView tilteTv;

  public final View verticalDivier;

  /**
   * Called only from bind, after all seven lookups have succeeded.
   */
  private DialogJmEditBinding(JmRoundLinearLayout rootView, JmEditText editText,
      View horizontalDivier, TextView msgTv, Button negativeBtn,
      Button positiveBtn, TextView tilteTv, View verticalDivier) {
    this.rootView = rootView;
    this.editText = editText;
    this.horizontalDivier = horizontalDivier;
    this.msgTv = msgTv;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.tilteTv = tilteTv;
    this.verticalDivier = verticalDivier;
  }

  @Override
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  public static DialogJmEditBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static DialogJmEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root rather than the
    // parent; attachment, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_jm_edit, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogJmEditBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // The lookups run in a fixed order, and the exception reports only the first failure. For
      // example, if both msg_tv and tilte_tv are absent, only msg_tv is named.
      id = R.id.edit_text;
      JmEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.horizontal_divier;
      View horizontalDivier = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivier == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      Button negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      Button positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.tilte_tv;
      TextView tilteTv = ViewBindings.findChildViewById(rootView, id);
      if (tilteTv == null) {
        break missingId;
      }

      id = R.id.vertical_divier;
      View verticalDivier = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivier == null) {
        break missingId;
      }

      // The unchecked cast fails with ClassCastException if the inflated root is some other view
      // type.
      return new DialogJmEditBinding((JmRoundLinearLayout) rootView, editText, horizontalDivier,
          msgTv, negativeBtn, positiveBtn, tilteTv, verticalDivier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
