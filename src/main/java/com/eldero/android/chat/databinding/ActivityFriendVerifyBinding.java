/*
 * Binds the friend-verify layout, whose LinearLayout root holds an included verification section,
 * a text button and the top bar. inflate feeds the inflated root into bind. bind looks up the
 * three IDs in order, binds the include through its own binding, and throws on the first missing
 * one. The resulting object's fields are therefore always non-null.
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
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;

public final class ActivityFriendVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included verification layout, so its inner views are reached through
   * this field rather than looked up again.
   */
  @NonNull
  public final IncludeFriendVerifyBinding include;

  @NonNull
  public final TextView rtsBtn;

  @NonNull
  public final JmTopBar topToolbar;

  private ActivityFriendVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeFriendVerifyBinding include, @NonNull TextView rtsBtn,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.include = include;
    this.rtsBtn = rtsBtn;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the layout root. When attachToParent
    // is true, the root is added to parent afterwards, which means parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.activity_friend_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendVerifyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that lookup. Because include is checked
    // first, it is the one reported when it and rts_btn are both absent.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // This inner bind can itself throw if a view required inside the included layout is missing.
      // That happens before rts_btn and top_toolbar are looked up.
      IncludeFriendVerifyBinding binding_include = IncludeFriendVerifyBinding.bind(include);

      id = R.id.rts_btn;
      TextView rtsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rtsBtn == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. It assumes the layout's root is a LinearLayout.
      return new ActivityFriendVerifyBinding((LinearLayout) rootView, binding_include, rtsBtn,
          topToolbar);
    }
    // Turns the failed ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
