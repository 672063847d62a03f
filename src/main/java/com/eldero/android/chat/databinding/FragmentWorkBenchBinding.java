/*
 * Wraps the fragment_work_bench layout: a title text, a refreshable recycler list and a status
 * view, all under a RelativeLayout root. inflate creates the view hierarchy and passes it to bind.
 * bind may also be called on a view inflated elsewhere, as long as the view contains the four
 * required ids. A failed lookup ends in a NullPointerException naming the missing id rather than
 * returning a partial binding.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentWorkBenchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final TextView tvTitle;

  private FragmentWorkBenchBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull JmStatusView statusView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.statusView = statusView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller is responsible
   * for attaching getRoot().
   */
  @NonNull
  public static FragmentWorkBenchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkBenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_bench, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkBenchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Checked last, so it is reported missing only when list_refresh, list_rv and status_view
      // were all found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root has another type fails here with
      // ClassCastException.
      return new FragmentWorkBenchBinding((RelativeLayout) rootView, listRefresh, listRv,
          statusView, tvTitle);
    }
    // Reached only through a break, with id still set to the lookup that returned null, such as
    // R.id.tv_title when the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
