/*
 * Binds the activity_work_notice layout, a RelativeLayout root with six required child views,
 * among them a StateLayout, a JmTopBar, close and title views and a Cordova SystemWebView. The
 * inflate overloads inflate the layout and hand it to bind. bind resolves each child by ID in a
 * fixed order and returns a binding only when all six are present; otherwise it throws naming the
 * first one absent. The fields are final, so each binding keeps the same views for its lifetime.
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

import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.platform.statelayout.StateLayout;
import com.eldero.android.widget.JmTopBar;

import org.apache.cordova.engine.SystemWebView;


public final class ActivityWorkNoticeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout llCustomBtns;

  public final StateLayout slState;

  public final ImageView topCloseIv;

  public final TextView topTitle;

  public final JmTopBar topToolbar;

  /**
   * The Cordova web view found by ID under the root; callers reach it directly through this field.
   */
  public final SystemWebView webview;

  private ActivityWorkNoticeBinding(RelativeLayout rootView,
      LinearLayout llCustomBtns, StateLayout slState,
      ImageView topCloseIv, TextView topTitle, JmTopBar topToolbar,
      SystemWebView webview) {
    this.rootView = rootView;
    this.llCustomBtns = llCustomBtns;
    this.slState = slState;
    this.topCloseIv = topCloseIv;
    this.topTitle = topTitle;
    this.topToolbar = topToolbar;
    this.webview = webview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, leaving the inflated root detached.
   */
  public static ActivityWorkNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWorkNoticeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root, and addView
    // below does the attaching. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_work_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWorkNoticeBinding bind(View rootView) {
    // Look up each required child view; leave the block on the first one that is missing.
    int id;
    missingId: {
      // The order of these six lookups decides which ID an error names when several views are
      // absent; ll_custom_btns comes first.
      id = R.id.ll_custom_btns;
      LinearLayout llCustomBtns = ViewBindings.findChildViewById(rootView, id);
      if (llCustomBtns == null) {
        break missingId;
      }

      id = R.id.sl_state;
      StateLayout slState = ViewBindings.findChildViewById(rootView, id);
      if (slState == null) {
        break missingId;
      }

      id = R.id.top_close_iv;
      ImageView topCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (topCloseIv == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      // The web view is looked up last, so its absence is reported only when the five views before
      // it were all found.
      SystemWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityWorkNoticeBinding((RelativeLayout) rootView, llCustomBtns, slState,
          topCloseIv, topTitle, topToolbar, webview);
    }
    // id names the lookup that failed: with ll_custom_btns, sl_state and top_close_iv found but
    // top_title absent, the message names top_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
