/*
 * Binds the item_app_top_toolbar layout, whose root is a ConstraintLayout, to eleven public view
 * fields. Ten of them are children found by id; the eleventh, clTopToolbar, is the root itself.
 * inflate builds the tree without attaching it, optionally adds it to the parent, and passes it to
 * bind. bind resolves each child or throws. Callers that already hold the inflated root can call
 * bind directly.
 */
package com.eldero.android.chat.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;

public final class ItemAppTopToolbarBinding implements ViewBinding {
  /**
   * Same object as clTopToolbar. getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  /**
   * Not looked up by id. bind assigns the root view itself here, so this field and getRoot refer
   * to one view.
   */
  @NonNull
  public final ConstraintLayout clTopToolbar;

  @NonNull
  public final ImageView createGroupIv;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivVideoMeet;

  @NonNull
  public final LinearLayout llOrganization;

  @NonNull
  public final LinearLayout llTopToolbarRight;

  @NonNull
  public final TextView netConnectTv;

  @NonNull
  public final ImageView optionAddIv;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final TextView tvOrganizationName;

  private ItemAppTopToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarIv, @NonNull ConstraintLayout clTopToolbar,
      @NonNull ImageView createGroupIv, @NonNull ImageView ivArrow, @NonNull ImageView ivVideoMeet,
      @NonNull LinearLayout llOrganization, @NonNull LinearLayout llTopToolbarRight,
      @NonNull TextView netConnectTv, @NonNull ImageView optionAddIv, @NonNull ImageView scanIv,
      @NonNull TextView tvOrganizationName) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.clTopToolbar = clTopToolbar;
    this.createGroupIv = createGroupIv;
    this.ivArrow = ivArrow;
    this.ivVideoMeet = ivVideoMeet;
    this.llOrganization = llOrganization;
    this.llTopToolbarRight = llTopToolbarRight;
    this.netConnectTv = netConnectTv;
    this.optionAddIv = optionAddIv;
    this.scanIv = scanIv;
    this.tvOrganizationName = tvOrganizationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppTopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppTopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false, so it returns the layout root rather than the parent, and
    // bind always receives that root. Attaching happens in the next step; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_app_top_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppTopToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its resource id into id before the lookup, so breaking out leaves id set to
    // the first view that could not be found. For example, a layout without iv_arrow passes
    // avatar_iv and create_group_iv, then breaks with id equal to R.id.iv_arrow.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException before the remaining children are checked.
      ConstraintLayout clTopToolbar = (ConstraintLayout) rootView;

      id = R.id.create_group_iv;
      ImageView createGroupIv = ViewBindings.findChildViewById(rootView, id);
      if (createGroupIv == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_video_meet;
      ImageView ivVideoMeet = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMeet == null) {
        break missingId;
      }

      id = R.id.ll_organization;
      LinearLayout llOrganization = ViewBindings.findChildViewById(rootView, id);
      if (llOrganization == null) {
        break missingId;
      }

      id = R.id.ll_top_toolbar_right;
      LinearLayout llTopToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (llTopToolbarRight == null) {
        break missingId;
      }

      id = R.id.net_connect_tv;
      TextView netConnectTv = ViewBindings.findChildViewById(rootView, id);
      if (netConnectTv == null) {
        break missingId;
      }

      id = R.id.option_add_iv;
      ImageView optionAddIv = ViewBindings.findChildViewById(rootView, id);
      if (optionAddIv == null) {
        break missingId;
      }

      id = R.id.scan_iv;
      ImageView scanIv = ViewBindings.findChildViewById(rootView, id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.tv_organization_name;
      TextView tvOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationName == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root is passed twice: once as rootView and once as
      // clTopToolbar.
      return new ItemAppTopToolbarBinding((ConstraintLayout) rootView, avatarIv, clTopToolbar,
          createGroupIv, ivArrow, ivVideoMeet, llOrganization, llTopToolbarRight, netConnectTv,
          optionAddIv, scanIv, tvOrganizationName);
    }
    // Converts the failing id to its full resource name and throws it as a NullPointerException,
    // so no binding exists for a partial layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
