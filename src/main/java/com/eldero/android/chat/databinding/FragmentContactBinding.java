/*
 * Turns the fragment_contact layout into a FragmentContactBinding whose public fields hold its
 * list, refresh wrapper, status view, title, top bar and two image views. The inflate overloads
 * create the view tree and pass it to bind. bind resolves the seven ids in a fixed order and
 * either returns a fully populated instance or throws, so callers never see a partly filled
 * binding.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Each field is final and is set once from a view that bind has found, so the references stay tied
 * to the tree that was bound.
 */
public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView createGroupIv;

  @NonNull
  public final SmartRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final ImageView optionAddIv;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topRl;

  private FragmentContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView createGroupIv,
      @NonNull SmartRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull ImageView optionAddIv, @NonNull JmStatusView statusView,
      @NonNull TextView titleTv, @NonNull RelativeLayout topRl) {
    this.rootView = rootView;
    this.createGroupIv = createGroupIv;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.optionAddIv = optionAddIv;
    this.statusView = statusView;
    this.titleTv = titleTv;
    this.topRl = topRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here. The parent, when present, only shapes the root's layout params,
    // and the addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked from create_group_iv down to top_rl, and only the first missing one is
    // reported. If list_rv and top_rl are both absent, the exception names only list_rv because
    // the block exits before top_rl is tried.
    missingId: {
      id = R.id.create_group_iv;
      ImageView createGroupIv = ViewBindings.findChildViewById(rootView, id);
      if (createGroupIv == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      SmartRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.option_add_iv;
      ImageView optionAddIv = ViewBindings.findChildViewById(rootView, id);
      if (optionAddIv == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise a ClassCastException
      // is thrown rather than the NullPointerException below.
      return new FragmentContactBinding((LinearLayout) rootView, createGroupIv, listRefresh,
          listRv, optionAddIv, statusView, titleTv, topRl);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/list_rv for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
