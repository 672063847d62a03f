/*
 * Binds the item_text_banner layout: two numbered sets of a LinearLayout, a time TextView and a
 * title TextView under a LinearLayout root. inflate builds the tree and hands it to bind. bind
 * resolves the six children in a fixed order and either returns a holder with all of them or
 * throws.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTextBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields ending in 1 and 2 pair by id suffix: ll_notice_1 goes with time_tv_1 and title_tv_1,
   * and likewise for 2.
   */
  @NonNull
  public final LinearLayout llNotice1;

  @NonNull
  public final LinearLayout llNotice2;

  @NonNull
  public final TextView timeTv1;

  @NonNull
  public final TextView timeTv2;

  @NonNull
  public final TextView titleTv1;

  @NonNull
  public final TextView titleTv2;

  private ItemTextBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNotice1,
      @NonNull LinearLayout llNotice2, @NonNull TextView timeTv1, @NonNull TextView timeTv2,
      @NonNull TextView titleTv1, @NonNull TextView titleTv2) {
    this.rootView = rootView;
    this.llNotice1 = llNotice1;
    this.llNotice2 = llNotice2;
    this.timeTv1 = timeTv1;
    this.timeTv2 = timeTv2;
    this.titleTv1 = titleTv1;
    this.titleTv2 = titleTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent-derived layout params;
    // addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.item_text_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBannerBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow the constructor's order: both LinearLayouts, both times, both titles. The
      // first absent one decides the reported id.
      id = R.id.ll_notice_1;
      // findChildViewById returns the view cast to the variable's type, so a view of another class
      // under this id throws ClassCastException rather than the missing-view error.
      LinearLayout llNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (llNotice1 == null) {
        break missingId;
      }

      id = R.id.ll_notice_2;
      LinearLayout llNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (llNotice2 == null) {
        break missingId;
      }

      id = R.id.time_tv_1;
      TextView timeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (timeTv1 == null) {
        break missingId;
      }

      id = R.id.time_tv_2;
      TextView timeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (timeTv2 == null) {
        break missingId;
      }

      id = R.id.title_tv_1;
      TextView titleTv1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv1 == null) {
        break missingId;
      }

      id = R.id.title_tv_2;
      TextView titleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv2 == null) {
        break missingId;
      }

      return new ItemTextBannerBinding((LinearLayout) rootView, llNotice1, llNotice2, timeTv1,
          timeTv2, titleTv1, titleTv2);
    }
    // For example, with only title_tv_2 missing, the first five lookups succeed and the message
    // names title_tv_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
