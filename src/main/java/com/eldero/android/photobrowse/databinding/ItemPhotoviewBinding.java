/*
 * Inflates the item_photoview layout and keeps typed references to its two required children, a
 * SubsamplingScaleImageView and a PhotoView, under a FrameLayout root. Both inflate overloads end
 * in bind, which looks each child up by ID and throws a NullPointerException naming the missing ID
 * rather than return a partial binding.
 */
package com.eldero.android.photobrowse.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eldero.android.photobrowse.R;
import com.eldero.android.photobrowse.widget.PhotoView;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemPhotoviewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SubsamplingScaleImageView longImg;

  public final PhotoView previewImage;

  private ItemPhotoviewBinding(FrameLayout rootView, SubsamplingScaleImageView longImg,
      PhotoView previewImage) {
    this.rootView = rootView;
    this.longImg = longImg;
    this.previewImage = previewImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemPhotoviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPhotoviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false and added afterwards, so the returned root is the
    // layout's own root; attachToParent true with a null parent throws here.
    View root = inflater.inflate(R.layout.item_photoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPhotoviewBinding bind(View rootView) {
    // id holds the view looked up last; the block is left early when that view is missing.
    int id;
    missingId: {
      id = R.id.longImg;
      SubsamplingScaleImageView longImg =
          ViewBindings.findChildViewById(rootView, R.id.longImg);
      if (longImg == null) {
        break missingId;
      }

      id = R.id.preview_image;
      PhotoView previewImage = ViewBindings.findChildViewById(rootView, R.id.preview_image);
      if (previewImage == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the cast assumes the layout's top element is
      // a FrameLayout.
      return new ItemPhotoviewBinding((FrameLayout) rootView, longImg, previewImage);
    }
    // Turns the numeric ID of the failed lookup back into its resource name for the message, so a
    // missing preview image reports preview_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
