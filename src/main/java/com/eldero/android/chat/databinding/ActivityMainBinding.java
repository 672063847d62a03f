/*
 * Binds the activity_main layout, whose root is a RelativeLayout, to four typed fields: an
 * AttachSideButton, a JmSuspendButton, a FrameLayout and a TabLayout. Both inflate overloads end
 * in bind. bind looks each view up by id in field order and builds the binding only when all four
 * are present.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.chat.R;
import com.eldero.android.chat.main.weexdebug.AttachSideButton;
import com.eldero.android.suspend.JmSuspendButton;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AttachSideButton asBtnDebug;

  @NonNull
  public final JmSuspendButton floating;

  @NonNull
  public final FrameLayout mainFram;

  @NonNull
  public final TabLayout mainTl;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AttachSideButton asBtnDebug, @NonNull JmSuspendButton floating,
      @NonNull FrameLayout mainFram, @NonNull TabLayout mainTl) {
    this.rootView = rootView;
    this.asBtnDebug = asBtnDebug;
    this.floating = floating;
    this.mainFram = mainFram;
    this.mainTl = mainTl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root is parentless and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.asBtn_debug;
      // The lookup's result type is inferred from this declaration. A view under asBtn_debug that
      // is not an AttachSideButton therefore fails with a ClassCastException here instead of being
      // reported as missing.
      AttachSideButton asBtnDebug = ViewBindings.findChildViewById(rootView, id);
      if (asBtnDebug == null) {
        break missingId;
      }

      id = R.id.floating;
      JmSuspendButton floating = ViewBindings.findChildViewById(rootView, id);
      if (floating == null) {
        break missingId;
      }

      id = R.id.main_fram;
      FrameLayout mainFram = ViewBindings.findChildViewById(rootView, id);
      if (mainFram == null) {
        break missingId;
      }

      id = R.id.main_tl;
      TabLayout mainTl = ViewBindings.findChildViewById(rootView, id);
      if (mainTl == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a RelativeLayout. A different root type throws
      // here even though all four children were found.
      return new ActivityMainBinding((RelativeLayout) rootView, asBtnDebug, floating, mainFram,
          mainTl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
