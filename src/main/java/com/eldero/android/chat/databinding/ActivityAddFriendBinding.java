/*
 * Binds the activity_add_friend layout into a holder with its root LinearLayout, a RecyclerView, a
 * nested LinearLayout and a JmTopBar. The one-argument inflate delegates to the three-argument
 * one, which inflates and optionally attaches before calling bind; bind resolves each id in order
 * and throws at the first gap.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityAddFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listRv;

  /**
   * A second LinearLayout, separate from rootView; bind searches only beneath the root, so the
   * root itself never fills this field.
   */
  @NonNull
  public final LinearLayout myQrCodeLl;

  @NonNull
  public final JmTopBar topToolbar;

  private ActivityAddFriendBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listRv,
      @NonNull LinearLayout myQrCodeLl, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.listRv = listRv;
    this.myQrCodeLl = myQrCodeLl;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without attaching
    // it; attaching happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.activity_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // findChildViewById searches only the root's children, so if rootView is not a ViewGroup the
    // first lookup already fails and the error names list_rv.
    missingId: {
      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.my_qr_code_ll;
      LinearLayout myQrCodeLl = ViewBindings.findChildViewById(rootView, id);
      if (myQrCodeLl == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, which bind's parameter type does not guarantee.
      return new ActivityAddFriendBinding((LinearLayout) rootView, listRv, myQrCodeLl, topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
