/*
 * Binds the activity_internal_matter layout into one object that holds typed references to its
 * RelativeLayout root and fourteen child views, among them a Cordova SystemWebView, a ProgressBar
 * and the top bar views. Both inflate methods end in bind, and bind is the only caller of the
 * private constructor, so every instance has passed the same lookup of all fourteen ids. The
 * object holds nothing but these final references, and each call builds a new set for the views it
 * is given.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

import org.apache.cordova.engine.SystemWebView;

public final class ActivityInternalMatterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view passed to bind, narrowed by cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout downloadLl;

  @NonNull
  public final LinearLayout downloadRl;

  @NonNull
  public final LinearLayout editLl;

  @NonNull
  public final TextView fileDown;

  @NonNull
  public final ImageView fileDownIv;

  @NonNull
  public final TextView fileEdit;

  @NonNull
  public final ImageView fileEditIv;

  @NonNull
  public final LinearLayout llCustomBtns;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final ImageView topCloseIv;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final SystemWebView webview;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup before
   * calling it.
   */
  private ActivityInternalMatterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout downloadLl, @NonNull LinearLayout downloadRl,
      @NonNull LinearLayout editLl, @NonNull TextView fileDown, @NonNull ImageView fileDownIv,
      @NonNull TextView fileEdit, @NonNull ImageView fileEditIv,
      @NonNull LinearLayout llCustomBtns, @NonNull ProgressBar progressBar,
      @NonNull JmStatusView statusView, @NonNull ImageView topCloseIv, @NonNull TextView topTitle,
      @NonNull JmTopBar topToolbar, @NonNull SystemWebView webview) {
    this.rootView = rootView;
    this.downloadLl = downloadLl;
    this.downloadRl = downloadRl;
    this.editLl = editLl;
    this.fileDown = fileDown;
    this.fileDownIv = fileDownIv;
    this.fileEdit = fileEdit;
    this.fileEditIv = fileEditIv;
    this.llCustomBtns = llCustomBtns;
    this.progressBar = progressBar;
    this.statusView = statusView;
    this.topCloseIv = topCloseIv;
    this.topTitle = topTitle;
    this.topToolbar = topToolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternalMatterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the view comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternalMatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated for it; attaching is left to the
    // step below so it happens at most once.
    View root = inflater.inflate(R.layout.activity_internal_matter, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this line throws.
      parent.addView(root);
    }
    // Freshly inflated views go through the same id checks as a view supplied from outside.
    return bind(root);
  }

  @NonNull
  public static ActivityInternalMatterBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id kept in "id".
    int id;
    // Lookups run in field order. For example, if download_ll and download_rl are found but
    // edit_ll is not, the break leaves id equal to R.id.edit_ll, the later ids are never searched,
    // and the exception names edit_ll.
    missingId: {
      id = R.id.download_ll;
      LinearLayout downloadLl = ViewBindings.findChildViewById(rootView, id);
      if (downloadLl == null) {
        break missingId;
      }

      id = R.id.download_rl;
      LinearLayout downloadRl = ViewBindings.findChildViewById(rootView, id);
      if (downloadRl == null) {
        break missingId;
      }

      id = R.id.edit_ll;
      LinearLayout editLl = ViewBindings.findChildViewById(rootView, id);
      if (editLl == null) {
        break missingId;
      }

      id = R.id.file_down;
      TextView fileDown = ViewBindings.findChildViewById(rootView, id);
      if (fileDown == null) {
        break missingId;
      }

      id = R.id.file_down_iv;
      ImageView fileDownIv = ViewBindings.findChildViewById(rootView, id);
      if (fileDownIv == null) {
        break missingId;
      }

      id = R.id.file_edit;
      TextView fileEdit = ViewBindings.findChildViewById(rootView, id);
      if (fileEdit == null) {
        break missingId;
      }

      id = R.id.file_edit_iv;
      ImageView fileEditIv = ViewBindings.findChildViewById(rootView, id);
      if (fileEditIv == null) {
        break missingId;
      }

      id = R.id.ll_custom_btns;
      LinearLayout llCustomBtns = ViewBindings.findChildViewById(rootView, id);
      if (llCustomBtns == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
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
      SystemWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast still throws ClassCastException
      // if the given root is not a RelativeLayout.
      return new ActivityInternalMatterBinding((RelativeLayout) rootView, downloadLl, downloadRl,
          editLl, fileDown, fileDownIv, fileEdit, fileEditIv, llCustomBtns, progressBar, statusView,
          topCloseIv, topTitle, topToolbar, webview);
    }
    // Turns the numeric id back into its full package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here instead of yielding a binding with null fields, which keeps the
    // @NonNull promise on every field true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
