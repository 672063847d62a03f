/*
 * Binds adapter_meeting_members_item, a ConstraintLayout row with a divider, an ImageView, two
 * TextViews and four FShapeTextViews, to final fields. Both inflate overloads end in bind, which
 * resolves the eight children by ID in a fixed order. Any absent ID stops the lookup and raises a
 * NullPointerException naming it, so a returned binding always has every field set. Fields are
 * never reassigned after construction.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeTextView;

import androidx.viewbinding.ViewBinding;

public final class AdapterMeetingMembersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final ImageView ivMemberAvator;

  /**
   * tvAnchor, tvAudioOpen, tvMemberInitials and tvState are FShapeTextView; the layout must
   * declare that class at these IDs, or the implicit cast when bind assigns each lookup result
   * throws ClassCastException.
   */
  @NonNull
  public final FShapeTextView tvAnchor;

  @NonNull
  public final FShapeTextView tvAudioOpen;

  @NonNull
  public final FShapeTextView tvMemberInitials;

  @NonNull
  public final TextView tvMemberName;

  /**
   * 显示会议成员数量
   */
  @NonNull
  public final TextView tvMembersNum;

  @NonNull
  public final FShapeTextView tvState;

  /**
   * Only stores references; no view is modified here, so construction leaves the row's displayed
   * content untouched.
   */
  private AdapterMeetingMembersItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstDivider, @NonNull ImageView ivMemberAvator,
      @NonNull FShapeTextView tvAnchor, @NonNull FShapeTextView tvAudioOpen,
      @NonNull FShapeTextView tvMemberInitials, @NonNull TextView tvMemberName,
      @NonNull TextView tvMembersNum, @NonNull FShapeTextView tvState) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.ivMemberAvator = ivMemberAvator;
    this.tvAnchor = tvAnchor;
    this.tvAudioOpen = tvAudioOpen;
    this.tvMemberInitials = tvMemberInitials;
    this.tvMemberName = tvMemberName;
    this.tvMembersNum = tvMembersNum;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the row's ConstraintLayout root, the view handed to a list as the item view.
    return rootView;
  }

  @NonNull
  public static AdapterMeetingMembersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMeetingMembersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the method returns the inflated row rather than the parent, while a
    // non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.adapter_meeting_members_item, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMeetingMembersItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the search, so after a break id identifies the
    // missing view; with several absent, the first in this sequence is reported.
    missingId: {
      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.iv_member_avator;
      ImageView ivMemberAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvator == null) {
        break missingId;
      }

      id = R.id.tv_anchor;
      FShapeTextView tvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_audio_open;
      FShapeTextView tvAudioOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioOpen == null) {
        break missingId;
      }

      id = R.id.tv_member_initials;
      FShapeTextView tvMemberInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberInitials == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_members_num;
      TextView tvMembersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersNum == null) {
        break missingId;
      }

      id = R.id.tv_state;
      FShapeTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Arguments of the same type, such as the four FShapeTextViews, would still compile if
      // swapped, so their order must follow the constructor exactly; the cast fails if the root is
      // not a ConstraintLayout.
      return new AdapterMeetingMembersItemBinding((ConstraintLayout) rootView, firstDivider,
          ivMemberAvator, tvAnchor, tvAudioOpen, tvMemberInitials, tvMemberName, tvMembersNum,
          tvState);
    }
    // getResourceName converts the stored ID into a readable name, such as one ending in
    // id/tv_state, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
