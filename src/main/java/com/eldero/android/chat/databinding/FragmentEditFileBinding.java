/*
 * Binds the fragment_edit_file layout: it inflates or accepts a ConstraintLayout root and exposes
 * eleven child views as final fields, covering file details, a close icon, a list and several text
 * labels. inflate creates the tree and hands it to bind. bind resolves every child in one pass and
 * fails fast on the first absent id, so a returned instance never has a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;

/**
 * The root is private and reached through getRoot. The three ConstraintLayout fields are separate
 * children inside that root, not the root itself.
 */
public final class FragmentEditFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFileInfo;

  @NonNull
  public final ConstraintLayout clFileItem;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFileLogo;

  @NonNull
  public final ConstraintLayout playlistBackground;

  @NonNull
  public final RecyclerView rvEditFile;

  @NonNull
  public final TextView tvFileExpireDay;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvFileInfoNormal;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileStateOrExpireDayNum;

  /**
   * Takes all eleven children positionally, so the argument order here must match the order bind
   * passes them in.
   */
  private FragmentEditFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFileInfo, @NonNull ConstraintLayout clFileItem,
      @NonNull ImageView ivClose, @NonNull ImageView ivFileLogo,
      @NonNull ConstraintLayout playlistBackground, @NonNull RecyclerView rvEditFile,
      @NonNull TextView tvFileExpireDay, @NonNull TextView tvFileInfo,
      @NonNull TextView tvFileInfoNormal, @NonNull TextView tvFileName,
      @NonNull TextView tvFileStateOrExpireDayNum) {
    this.rootView = rootView;
    this.clFileInfo = clFileInfo;
    this.clFileItem = clFileItem;
    this.ivClose = ivClose;
    this.ivFileLogo = ivFileLogo;
    this.playlistBackground = playlistBackground;
    this.rvEditFile = rvEditFile;
    this.tvFileExpireDay = tvFileExpireDay;
    this.tvFileInfo = tvFileInfo;
    this.tvFileInfoNormal = tvFileInfoNormal;
    this.tvFileName = tvFileName;
    this.tvFileStateOrExpireDayNum = tvFileStateOrExpireDayNum;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditFileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. If attachToParent is true, the addView call below does
    // it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_edit_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the field order from cl_file_info to tv_file_state_or_expire_day_num. Each
    // assignment to id comes before its search, so the value left in id when the block exits is
    // the first failing one.
    missingId: {
      id = R.id.cl_file_info;
      ConstraintLayout clFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (clFileInfo == null) {
        break missingId;
      }

      id = R.id.cl_file_item;
      ConstraintLayout clFileItem = ViewBindings.findChildViewById(rootView, id);
      if (clFileItem == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_file_logo;
      ImageView ivFileLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFileLogo == null) {
        break missingId;
      }

      id = R.id.playlist_background;
      ConstraintLayout playlistBackground = ViewBindings.findChildViewById(rootView, id);
      if (playlistBackground == null) {
        break missingId;
      }

      // The lookup searches below rootView, so a view is found only if it sits somewhere inside
      // the inflated tree.
      id = R.id.rv_edit_file;
      RecyclerView rvEditFile = ViewBindings.findChildViewById(rootView, id);
      if (rvEditFile == null) {
        break missingId;
      }

      id = R.id.tv_file_expire_day;
      TextView tvFileExpireDay = ViewBindings.findChildViewById(rootView, id);
      if (tvFileExpireDay == null) {
        break missingId;
      }

      id = R.id.tv_file_info;
      TextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.tv_file_info_normal;
      TextView tvFileInfoNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfoNormal == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_state_or_expire_day_num;
      TextView tvFileStateOrExpireDayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFileStateOrExpireDayNum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentEditFileBinding((ConstraintLayout) rootView, clFileInfo, clFileItem,
          ivClose, ivFileLogo, playlistBackground, rvEditFile, tvFileExpireDay, tvFileInfo,
          tvFileInfoNormal, tvFileName, tvFileStateOrExpireDayNum);
    }
    // If tv_file_name is the first absent view, id equals R.id.tv_file_name, and the message reads
    // "Missing required view with ID: " followed by a name of the form package:id/tv_file_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
