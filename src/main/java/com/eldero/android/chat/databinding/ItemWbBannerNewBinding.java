/*
 * Wraps the item_wb_banner_new layout, whose root is a BannerViewPager with no bound children.
 * bind therefore does no id lookup and never reports a missing view.
 */
package com.eldero.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.zhpan.bannerview.BannerViewPager;

import androidx.viewbinding.ViewBinding;

public final class ItemWbBannerNewBinding implements ViewBinding {
  @NonNull
  private final BannerViewPager rootView;

  @NonNull
  public final BannerViewPager banner;

  private ItemWbBannerNewBinding(@NonNull BannerViewPager rootView,
      @NonNull BannerViewPager banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public BannerViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWbBannerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWbBannerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_wb_banner_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWbBannerNewBinding bind(@NonNull View rootView) {
    // Null is rejected here with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // banner and getRoot() return the same BannerViewPager; any other root type throws
    // ClassCastException.
    BannerViewPager banner = (BannerViewPager) rootView;

    return new ItemWbBannerNewBinding((BannerViewPager) rootView, banner);
  }
}
