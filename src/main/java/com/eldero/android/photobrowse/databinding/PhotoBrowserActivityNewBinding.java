/*
 * Binds the photo_browser_activity_new layout: a RelativeLayout root with eleven required
 * children, the same bottom area, text views and JmTopBar as the older browser layout plus an
 * avatar image and container, a download image and container, and a name text. Unlike that layout,
 * the pager here must be a PhotoViewPager. Both inflate overloads end in bind, which checks the
 * children in order and throws a NullPointerException naming the first missing ID instead of
 * returning a partial binding.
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

import com.eldero.android.photobrowse.PhotoViewPager;
import com.eldero.android.photobrowse.R;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class PhotoBrowserActivityNewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView avatarIv;

  public final LinearLayout avatarLl;

  public final ImageView downloadIv;

  public final RelativeLayout downloadRl;

  public final TextView nameTv;

  public final RelativeLayout pictureBottom;

  public final TextView pictureCount;

  public final TextView pictureText;

  public final TextView pictureTitle;

  public final PhotoViewPager pictureViewPager;

  public final JmTopBar topToolbar;

  /**
   * Private; instances come only from bind, so every field holds a non-null view.
   */
  private PhotoBrowserActivityNewBinding(RelativeLayout rootView,
      ImageView avatarIv,
      LinearLayout avatarLl,
      ImageView downloadIv,
      RelativeLayout downloadRl, TextView nameTv,
      RelativeLayout pictureBottom,
      TextView pictureCount,
      TextView pictureText,
      TextView pictureTitle,
      PhotoViewPager pictureViewPager,
      JmTopBar topToolbar) {
    // Holds the references only; nothing is configured, so listeners and content are left to the
    // caller.
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarLl = avatarLl;
    this.downloadIv = downloadIv;
    this.downloadRl = downloadRl;
    this.nameTv = nameTv;
    this.pictureBottom = pictureBottom;
    this.pictureCount = pictureCount;
    this.pictureText = pictureText;
    this.pictureTitle = pictureTitle;
    this.pictureViewPager = pictureViewPager;
    this.topToolbar = topToolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PhotoBrowserActivityNewBinding inflate(
      LayoutInflater inflater) {
    // Builds the tree without a parent; the caller must attach getRoot() before the views are
    // shown.
    return inflate(inflater, null, false);
  }

  public static PhotoBrowserActivityNewBinding inflate(
      LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added afterwards, so the return
    // value is always the binding of the layout root.
    View root = inflater.inflate(R.layout.photo_browser_activity_new, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoBrowserActivityNewBinding bind(View rootView) {
    // id holds the view looked up last; the block is left early when that view is missing.
    int id;
    // The block gathers every early exit into the one error path below, with id holding the ID of
    // the view that failed.
    missingId: {
      // The avatar and download views are checked before the shared picture views, so a tree
      // inflated from the older layout, which has none of them, fails at avatar_iv first.
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, R.id.avatar_iv);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_ll;
      LinearLayout avatarLl = ViewBindings.findChildViewById(rootView, R.id.avatar_ll);
      if (avatarLl == null) {
        break missingId;
      }

      id = R.id.download_iv;
      ImageView downloadIv = ViewBindings.findChildViewById(rootView, R.id.download_iv);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.download_rl;
      RelativeLayout downloadRl =
          ViewBindings.findChildViewById(rootView, R.id.download_rl);
      if (downloadRl == null) {
        break missingId;
      }

      // nameTv must be a TextView; a different widget class under name_tv fails the generic cast
      // with ClassCastException.
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, R.id.name_tv);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.picture_bottom;
      RelativeLayout pictureBottom =
          ViewBindings.findChildViewById(rootView, R.id.picture_bottom);
      if (pictureBottom == null) {
        break missingId;
      }

      id = R.id.picture_count;
      TextView pictureCount = ViewBindings.findChildViewById(rootView, R.id.picture_count);
      if (pictureCount == null) {
        break missingId;
      }

      id = R.id.picture_text;
      TextView pictureText = ViewBindings.findChildViewById(rootView, R.id.picture_text);
      if (pictureText == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = ViewBindings.findChildViewById(rootView, R.id.picture_title);
      if (pictureTitle == null) {
        break missingId;
      }

      // Same ID as in the older layout, but the declared type is PhotoViewPager, so a plain
      // ViewPager under this ID fails the cast here instead of binding.
      id = R.id.picture_viewPager;
      PhotoViewPager pictureViewPager =
          ViewBindings.findChildViewById(rootView, R.id.picture_viewPager);
      if (pictureViewPager == null) {
        break missingId;
      }

      // Last lookup; passing it means all eleven children are present.
      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, R.id.top_toolbar);
      if (topToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; another root class throws
      // ClassCastException.
      return new PhotoBrowserActivityNewBinding((RelativeLayout) rootView, avatarIv, avatarLl,
          downloadIv, downloadRl, nameTv, pictureBottom, pictureCount, pictureText, pictureTitle,
          pictureViewPager, topToolbar);
    }
    // Only the first failed lookup is reported, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
