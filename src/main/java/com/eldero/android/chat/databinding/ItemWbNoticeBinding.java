/*
 * Binds the item_wb_notice layout: a com.youth.banner Banner and a LinearLayout under a
 * JmRoundLinearLayout root. inflate builds the tree and hands it to bind. bind finds banner, then
 * iv_more_notice, and returns a holder, or throws naming the first child not found.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.eldero.android.widget.round.JmRoundLinearLayout;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;

public final class ItemWbNoticeBinding implements ViewBinding {
  @NonNull
  private final JmRoundLinearLayout rootView;

  /**
   * Unlike the item_wb_banner binding, this Banner is a child found by id, not the root.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout ivMoreNotice;

  private ItemWbNoticeBinding(@NonNull JmRoundLinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout ivMoreNotice) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivMoreNotice = ivMoreNotice;
  }

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWbNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWbNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_wb_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWbNoticeBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_more_notice;
      // The view under iv_more_notice must be a LinearLayout; another class throws
      // ClassCastException on assignment.
      LinearLayout ivMoreNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreNotice == null) {
        break missingId;
      }

      return new ItemWbNoticeBinding((JmRoundLinearLayout) rootView, banner, ivMoreNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
