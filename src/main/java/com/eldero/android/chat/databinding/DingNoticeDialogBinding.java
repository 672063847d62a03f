/*
 * Binds R.layout.ding_notice_dialog, whose root is a ShapeLinearLayout holding seven required
 * children. These are an EmojiconTextView, a TextView, a LinearLayout, an ImageView, a BadgeView
 * and two JmRoundTextViews. The inflate overloads create the tree and pass its root to bind. bind
 * checks the children one by one in a fixed order, throws a NullPointerException naming the first
 * missing ID, and otherwise hands all seven to the private constructor. Callers then read the
 * public final fields and get the root from getRoot.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.widget.badgeview.BadgeView;
import com.eldero.android.chat.widget.supertv.ShapeLinearLayout;
import com.eldero.android.emoji.EmojiconTextView;
import com.eldero.android.widget.round.JmRoundTextView;

import androidx.viewbinding.ViewBinding;

public final class DingNoticeDialogBinding implements ViewBinding {
  /**
   * Typed as ShapeLinearLayout so getRoot returns that type directly, without a cast by the
   * caller.
   */
  private final ShapeLinearLayout rootView;

  public final EmojiconTextView dingContent;

  public final TextView dingGroup;

  public final LinearLayout dingGroupLl;

  public final ImageView dingIv;

  /**
   * The two buttons are JmRoundTextView rather than Button, so they are exposed with that type.
   */
  public final JmRoundTextView dingNegativeBtn;

  public final BadgeView dingNum;

  public final JmRoundTextView dingPositiveBtn;

  /**
   * Private; bind is the sole caller, and it only reaches this after every child lookup returned
   * non-null.
   */
  private DingNoticeDialogBinding(ShapeLinearLayout rootView,
      EmojiconTextView dingContent, TextView dingGroup,
      LinearLayout dingGroupLl, ImageView dingIv,
      JmRoundTextView dingNegativeBtn, BadgeView dingNum,
      JmRoundTextView dingPositiveBtn) {
    this.rootView = rootView;
    this.dingContent = dingContent;
    this.dingGroup = dingGroup;
    this.dingGroupLl = dingGroupLl;
    this.dingIv = dingIv;
    this.dingNegativeBtn = dingNegativeBtn;
    this.dingNum = dingNum;
    this.dingPositiveBtn = dingPositiveBtn;
  }

  @Override
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  public static DingNoticeDialogBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  public static DingNoticeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind expects. Attaching,
    // when requested, is done manually afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ding_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DingNoticeDialogBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported. If ding_iv and ding_num are both
      // absent, only ding_iv is named, because it is checked first.
      id = R.id.ding_content;
      EmojiconTextView dingContent = ViewBindings.findChildViewById(rootView, id);
      if (dingContent == null) {
        break missingId;
      }

      id = R.id.ding_group;
      TextView dingGroup = ViewBindings.findChildViewById(rootView, id);
      if (dingGroup == null) {
        break missingId;
      }

      id = R.id.ding_group_ll;
      LinearLayout dingGroupLl = ViewBindings.findChildViewById(rootView, id);
      if (dingGroupLl == null) {
        break missingId;
      }

      id = R.id.ding_iv;
      ImageView dingIv = ViewBindings.findChildViewById(rootView, id);
      if (dingIv == null) {
        break missingId;
      }

      id = R.id.ding_negative_btn;
      JmRoundTextView dingNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dingNegativeBtn == null) {
        break missingId;
      }

      id = R.id.ding_num;
      BadgeView dingNum = ViewBindings.findChildViewById(rootView, id);
      if (dingNum == null) {
        break missingId;
      }

      id = R.id.ding_positive_btn;
      JmRoundTextView dingPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dingPositiveBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ShapeLinearLayout.
      return new DingNoticeDialogBinding((ShapeLinearLayout) rootView, dingContent, dingGroup,
          dingGroupLl, dingIv, dingNegativeBtn, dingNum, dingPositiveBtn);
    }
    // The numeric ID is converted to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
