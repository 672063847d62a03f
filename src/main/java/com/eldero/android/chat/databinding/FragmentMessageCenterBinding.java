/*
 * Binds the fragment_message_center layout, a RelativeLayout root holding a TabLayout, a
 * ViewPager, an add icon and a top bar. inflate creates the tree and passes it to bind, which
 * looks up the four children in order and returns a binding only when all of them are present;
 * otherwise it throws, naming the first missing id.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.chat.R;

public final class FragmentMessageCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout centerTl;

  /**
   * Typed as ViewPager even though its name ends in fl; callers use it as a pager.
   */
  @NonNull
  public final ViewPager messageCenterFl;

  @NonNull
  public final ImageView optionAddIv;

  @NonNull
  public final RelativeLayout topRl;

  private FragmentMessageCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout centerTl, @NonNull ViewPager messageCenterFl,
      @NonNull ImageView optionAddIv, @NonNull RelativeLayout topRl) {
    this.rootView = rootView;
    this.centerTl = centerTl;
    this.messageCenterFl = messageCenterFl;
    this.optionAddIv = optionAddIv;
    this.topRl = topRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The addView below does it when asked, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.fragment_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is center_tl, message_center_fl, option_add_iv, top_rl. If both the pager and the top
    // bar are absent, only message_center_fl is reported.
    missingId: {
      id = R.id.center_tl;
      TabLayout centerTl = ViewBindings.findChildViewById(rootView, id);
      if (centerTl == null) {
        break missingId;
      }

      id = R.id.message_center_fl;
      ViewPager messageCenterFl = ViewBindings.findChildViewById(rootView, id);
      if (messageCenterFl == null) {
        break missingId;
      }

      id = R.id.option_add_iv;
      ImageView optionAddIv = ViewBindings.findChildViewById(rootView, id);
      if (optionAddIv == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new FragmentMessageCenterBinding((RelativeLayout) rootView, centerTl, messageCenterFl,
          optionAddIv, topRl);
    }
    // The resource name gives a readable id such as package:id/top_rl in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
