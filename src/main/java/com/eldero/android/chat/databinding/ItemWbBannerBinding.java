/*
 * Binds the item_wb_banner layout, whose root is itself a com.youth.banner Banner. bind uses the
 * root as both rootView and banner and requires one child, tv_banner_title. inflate feeds a
 * freshly built tree into bind.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;

public final class ItemWbBannerBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView tvBannerTitle;

  private ItemWbBannerBinding(@NonNull Banner rootView, @NonNull Banner banner,
      @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWbBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWbBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_wb_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWbBannerBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // banner is the root cast, not a lookup by id, and no id is set yet. A root that is not a
      // Banner throws ClassCastException instead of the missing-view error.
      Banner banner = (Banner) rootView;

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      return new ItemWbBannerBinding((Banner) rootView, banner, tvBannerTitle);
    }
    // tv_banner_title is the only lookup, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
