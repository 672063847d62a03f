/*
 * Holds typed references to the views of the void_browser_activity layout so callers skip repeated
 * lookups. Both inflate overloads inflate the layout without attaching it, optionally add it to
 * the parent, then pass the root to bind. bind resolves every child by ID and builds the immutable
 * instance. getRoot returns the RelativeLayout root that bind received, and every view field is
 * final and set once in the private constructor.
 */
package com.eldero.android.photobrowse.databinding;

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
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.eldero.android.photobrowse.R;
import com.eldero.android.widget.JmTopBar;

public final class VoidBrowserActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final LinearLayout avatarLl;

  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final RelativeLayout downloadRl;

  @NonNull
  public final JzvdStd jzvdStd;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout pictureBottom;

  @NonNull
  public final TextView pictureCount;

  @NonNull
  public final TextView pictureText;

  @NonNull
  public final TextView pictureTitle;

  @NonNull
  public final JmTopBar topToolbar;

  private VoidBrowserActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIv,
      @NonNull LinearLayout avatarLl, @NonNull ImageView downloadIv,
      @NonNull RelativeLayout downloadRl, @NonNull JzvdStd jzvdStd, @NonNull TextView nameTv,
      @NonNull RelativeLayout pictureBottom, @NonNull TextView pictureCount,
      @NonNull TextView pictureText, @NonNull TextView pictureTitle, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarLl = avatarLl;
    this.downloadIv = downloadIv;
    this.downloadRl = downloadRl;
    this.jzvdStd = jzvdStd;
    this.nameTv = nameTv;
    this.pictureBottom = pictureBottom;
    this.pictureCount = pictureCount;
    this.pictureText = pictureText;
    this.pictureTitle = pictureTitle;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoidBrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoidBrowserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches manually afterwards, so the returned root is
    // the inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.void_browser_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoidBrowserActivityBinding bind(@NonNull View rootView) {
    // id records the ID currently being looked up, so after a break it names the first view that
    // was not found.
    int id;
    // Each lookup breaks out of this labeled block on null, and falling out of it means a required
    // view is absent. When every lookup succeeds, the method returns from inside the block.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_ll;
      LinearLayout avatarLl = ViewBindings.findChildViewById(rootView, id);
      if (avatarLl == null) {
        break missingId;
      }

      id = R.id.download_iv;
      ImageView downloadIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.download_rl;
      RelativeLayout downloadRl = ViewBindings.findChildViewById(rootView, id);
      if (downloadRl == null) {
        break missingId;
      }

      id = R.id.jzvdStd;
      JzvdStd jzvdStd = ViewBindings.findChildViewById(rootView, id);
      if (jzvdStd == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.picture_bottom;
      RelativeLayout pictureBottom = ViewBindings.findChildViewById(rootView, id);
      if (pictureBottom == null) {
        break missingId;
      }

      id = R.id.picture_count;
      TextView pictureCount = ViewBindings.findChildViewById(rootView, id);
      if (pictureCount == null) {
        break missingId;
      }

      id = R.id.picture_text;
      TextView pictureText = ViewBindings.findChildViewById(rootView, id);
      if (pictureText == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (pictureTitle == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new VoidBrowserActivityBinding((RelativeLayout) rootView, avatarIv, avatarLl,
          downloadIv, downloadRl, jzvdStd, nameTv, pictureBottom, pictureCount, pictureText,
          pictureTitle, topToolbar);
    }
    // Turns the failing numeric ID into its resource name, so a missing download_iv, for example,
    // yields a message ending in id/download_iv instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
