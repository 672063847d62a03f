/*
 * Binds the activity_login layout, a ConstraintLayout root holding twelve child views: three
 * JmEditText inputs, an AppCompatCheckBox, a Button, two LinearLayout rows, a
 * JmRoundRelativeLayout, an image and three texts. Inflating and binding an existing view both end
 * in bind, which finds every id in order and only then calls the private constructor, so each
 * field of a returned instance is non-null. The object keeps only these final references.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmEditText;
import com.eldero.android.widget.round.JmRoundRelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox agreeCheck;

  @NonNull
  public final Button btnLogin;

  /**
   * The three JmEditText fields share one class, so the layout must declare each of et_identity,
   * et_password and et_website as JmEditText or a subclass.
   */
  @NonNull
  public final JmEditText etIdentity;

  @NonNull
  public final JmEditText etPassword;

  @NonNull
  public final JmEditText etWebsite;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final LinearLayout llWebsite;

  @NonNull
  public final JmRoundRelativeLayout rlScan;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvQrcode;

  @NonNull
  public final TextView tvSelect;

  /**
   * Private, so instances exist only after bind has found all twelve children.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox agreeCheck, @NonNull Button btnLogin,
      @NonNull JmEditText etIdentity, @NonNull JmEditText etPassword, @NonNull JmEditText etWebsite,
      @NonNull LinearLayout llSelect, @NonNull LinearLayout llWebsite,
      @NonNull JmRoundRelativeLayout rlScan, @NonNull ImageView scanIv, @NonNull TextView tvLogin,
      @NonNull TextView tvQrcode, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.agreeCheck = agreeCheck;
    this.btnLogin = btnLogin;
    this.etIdentity = etIdentity;
    this.etPassword = etPassword;
    this.etWebsite = etWebsite;
    this.llSelect = llSelect;
    this.llWebsite = llWebsite;
    this.rlScan = rlScan;
    this.scanIv = scanIv;
    this.tvLogin = tvLogin;
    this.tvQrcode = tvQrcode;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root's layout_ attributes are not resolved and the view is left
    // detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets layout params be generated without attaching; the
    // add is done below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A null parent here throws when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id kept in "id".
    int id;
    // Ids are tried in the order below. If agree_check, btn_login and et_identity are found but
    // et_password is missing, id holds R.id.et_password after the break, et_website onward are
    // never searched, and the message names et_password.
    missingId: {
      id = R.id.agree_check;
      AppCompatCheckBox agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_identity;
      JmEditText etIdentity = ViewBindings.findChildViewById(rootView, id);
      if (etIdentity == null) {
        break missingId;
      }

      id = R.id.et_password;
      JmEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_website;
      JmEditText etWebsite = ViewBindings.findChildViewById(rootView, id);
      if (etWebsite == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.ll_website;
      LinearLayout llWebsite = ViewBindings.findChildViewById(rootView, id);
      if (llWebsite == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      JmRoundRelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.scan_iv;
      ImageView scanIv = ViewBindings.findChildViewById(rootView, id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_qrcode;
      TextView tvQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcode == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // Reached only when all twelve views exist; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, agreeCheck, btnLogin, etIdentity,
          etPassword, etWebsite, llSelect, llWebsite, rlScan, scanIv, tvLogin, tvQrcode, tvSelect);
    }
    // getResourceName renders the failing id as its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException rather than returning a binding whose @NonNull fields could
    // be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
