/*
 * Binds the activity_login_vpn layout to typed fields. inflate builds the view tree from that
 * resource and hands its root to bind, which finds the login button and both JmEditText inputs by
 * id. Each view found is kept in a public final field, and getRoot returns the LinearLayout root.
 * If any of the three ids is absent, bind throws instead of returning a partial binding.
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

import androidx.viewbinding.ViewBinding;

public final class ActivityLoginVpnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final JmEditText etIdentity;

  @NonNull
  public final JmEditText etPassword;

  private ActivityLoginVpnBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull JmEditText etIdentity, @NonNull JmEditText etPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etIdentity = etIdentity;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginVpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params and does not attach the root. Attaching
    // happens in the branch below, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_login_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginVpnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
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

      return new ActivityLoginVpnBinding((LinearLayout) rootView, btnLogin, etIdentity,
          etPassword);
    }
    // For example, if only et_password is absent, id still holds R.id.et_password here, and the
    // message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
