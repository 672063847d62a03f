/*
 * Binds the views of the fragment_add_member layout to typed final fields, so callers reach its
 * buttons, member list, top-bar views and invite text without their own lookups. Both inflate
 * overloads end in bind. bind resolves every required child by id and either returns a fully
 * populated instance or throws, so there is never a partly bound binding. An instance holds only
 * these view references, and none of them changes after construction.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeButton;
import com.eldero.android.jmeeting.widget.round.FShapeTextView;

public final class FragmentAddMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FShapeButton btnAllMute;

  @NonNull
  public final FShapeButton btnInvite;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final RecyclerView rvMembersList;

  @NonNull
  public final ImageView topbarLeftIv;

  @NonNull
  public final ImageView topbarRightIv;

  @NonNull
  public final TextView topbarTitleTv;

  @NonNull
  public final FShapeTextView tvInvite;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument was
   * found; the fields can therefore be read without null checks.
   */
  private FragmentAddMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull FShapeButton btnAllMute, @NonNull FShapeButton btnInvite,
      @NonNull LinearLayout llBtns, @NonNull RecyclerView rvMembersList,
      @NonNull ImageView topbarLeftIv, @NonNull ImageView topbarRightIv,
      @NonNull TextView topbarTitleTv, @NonNull FShapeTextView tvInvite) {
    this.rootView = rootView;
    this.btnAllMute = btnAllMute;
    this.btnInvite = btnInvite;
    this.llBtns = llBtns;
    this.rvMembersList = rvMembersList;
    this.topbarLeftIv = topbarLeftIv;
    this.topbarRightIv = topbarRightIv;
    this.topbarTitleTv = topbarTitleTv;
    this.tvInvite = tvInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root's own layout_* attributes produce no layout params
   * here and the view stays detached.
   */
  @NonNull
  public static FragmentAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so that inflate returns the layout root rather than
   * the parent, and bind receives that root. Attaching, when requested, is done by addView;
   * passing true with a null parent fails with a NullPointerException there.
   */
  @NonNull
  public static FragmentAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMemberBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up; when the labeled block is left early, it names the
    // first missing view, which is then reported below.
    int id;
    // Views are checked in this fixed order, and the first absent one ends the search. For
    // example, a layout lacking only rv_members_list fails at that step even though the later ids
    // would resolve.
    missingId: {
      id = R.id.btn_all_mute;
      FShapeButton btnAllMute = ViewBindings.findChildViewById(rootView, id);
      if (btnAllMute == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      FShapeButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.rv_members_list;
      RecyclerView rvMembersList = ViewBindings.findChildViewById(rootView, id);
      if (rvMembersList == null) {
        break missingId;
      }

      id = R.id.topbar_left_iv;
      ImageView topbarLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (topbarLeftIv == null) {
        break missingId;
      }

      id = R.id.topbar_right_iv;
      ImageView topbarRightIv = ViewBindings.findChildViewById(rootView, id);
      if (topbarRightIv == null) {
        break missingId;
      }

      id = R.id.topbar_title_tv;
      TextView topbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topbarTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      FShapeTextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentAddMemberBinding((ConstraintLayout) rootView, btnAllMute, btnInvite,
          llBtns, rvMembersList, topbarLeftIv, topbarRightIv, topbarTitleTv, tvInvite);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_invite produces a message
    // ending in id/tv_invite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
