/*
 * Binds the fragment_mine layout: a LinearLayout root with a JmRoundTextView and an included
 * section exposed as an InfoUsercenterIncludeBinding. inflate builds the tree and calls bind,
 * which checks both ids in order and throws a NullPointerException naming the first one absent.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.round.JmRoundTextView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmRoundTextView jrbtnLogout;

  @NonNull
  public final InfoUsercenterIncludeBinding personalInfo;

  private FragmentMineBinding(@NonNull LinearLayout rootView,
      @NonNull JmRoundTextView jrbtnLogout, @NonNull InfoUsercenterIncludeBinding personalInfo) {
    this.rootView = rootView;
    this.jrbtnLogout = jrbtnLogout;
    this.personalInfo = personalInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so no container layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. Attaching happens through addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.jrbtn_logout;
      JmRoundTextView jrbtnLogout = ViewBindings.findChildViewById(rootView, id);
      if (jrbtnLogout == null) {
        break missingId;
      }

      id = R.id.personal_info;
      // Found as a plain View and then wrapped by the nested binding, so the field exposes the
      // include's children rather than the view itself.
      View personalInfo = ViewBindings.findChildViewById(rootView, id);
      if (personalInfo == null) {
        break missingId;
      }
      InfoUsercenterIncludeBinding binding_personalInfo = InfoUsercenterIncludeBinding.bind(personalInfo);

      // Needs a LinearLayout root; any other root type throws ClassCastException here.
      return new FragmentMineBinding((LinearLayout) rootView, jrbtnLogout, binding_personalInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
