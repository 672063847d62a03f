/*
 * Binds the item_list_edit_file_dialog layout, whose ConstraintLayout root holds an arrow image,
 * an icon and a title text, to final fields. inflate builds the tree and passes the root to bind.
 * bind resolves the three children by ID and throws on the first absent one. The root is exposed
 * twice, through getRoot and as llEditFile.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemListEditFileDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEditFileArrow;

  @NonNull
  public final ImageView ivEditFileIcon;

  /**
   * Same object as rootView; bind fills it from the root itself rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout llEditFile;

  @NonNull
  public final TextView tvEditFileTitle;

  private ItemListEditFileDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEditFileArrow, @NonNull ImageView ivEditFileIcon,
      @NonNull ConstraintLayout llEditFile, @NonNull TextView tvEditFileTitle) {
    this.rootView = rootView;
    this.ivEditFileArrow = ivEditFileArrow;
    this.ivEditFileIcon = ivEditFileIcon;
    this.llEditFile = llEditFile;
    this.tvEditFileTitle = tvEditFileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListEditFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListEditFileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root instead of the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_list_edit_file_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListEditFileDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_edit_file_arrow;
      // AppCompatImageView is an ImageView subclass; the view under this ID must be an
      // AppCompatImageView for the assignment to succeed.
      AppCompatImageView ivEditFileArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEditFileArrow == null) {
        break missingId;
      }

      id = R.id.iv_edit_file_icon;
      ImageView ivEditFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEditFileIcon == null) {
        break missingId;
      }

      // There is no lookup and no null check here, because the root is the llEditFile view. It can
      // therefore never be the missing ID reported below, but the cast throws ClassCastException
      // if the root is another type.
      ConstraintLayout llEditFile = (ConstraintLayout) rootView;

      id = R.id.tv_edit_file_title;
      TextView tvEditFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditFileTitle == null) {
        break missingId;
      }

      return new ItemListEditFileDialogBinding((ConstraintLayout) rootView, ivEditFileArrow,
          ivEditFileIcon, llEditFile, tvEditFileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
