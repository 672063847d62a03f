/*
 * Binds the fragment_change_mode layout, which has a ConstraintLayout root, a RadioGroup, two
 * RadioButtons and top-bar and text views, to typed final fields. Either inflate overload passes
 * the new tree to bind. bind finds each required child by id and throws if any is absent, so a
 * returned instance always has every field set.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;

public final class FragmentChangeModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbInternal;

  @NonNull
  public final RadioGroup rgScope;

  @NonNull
  public final ImageView topbarLeftIv;

  @NonNull
  public final TextView topbarTitleTv;

  @NonNull
  public final TextView tvScope;

  /**
   * Reached only from bind, after all six child lookups have succeeded.
   */
  private FragmentChangeModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbInternal, @NonNull RadioGroup rgScope,
      @NonNull ImageView topbarLeftIv, @NonNull TextView topbarTitleTv,
      @NonNull TextView tvScope) {
    this.rootView = rootView;
    this.rbAll = rbAll;
    this.rbInternal = rbInternal;
    this.rgScope = rgScope;
    this.topbarLeftIv = topbarLeftIv;
    this.topbarTitleTv = topbarTitleTv;
    this.tvScope = tvScope;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout's own root instead of parent;
   * attaching, when asked for, is done by hand, and a true flag with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentChangeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeModeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor and falls through to the error path, with
    // id set to the failing lookup. For example, if rg_scope is absent, rb_all and rb_internal
    // resolve first and id is left as R.id.rg_scope.
    missingId: {
      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_internal;
      RadioButton rbInternal = ViewBindings.findChildViewById(rootView, id);
      if (rbInternal == null) {
        break missingId;
      }

      // The group is looked up on its own; nothing here checks that the two buttons sit inside it.
      id = R.id.rg_scope;
      RadioGroup rgScope = ViewBindings.findChildViewById(rootView, id);
      if (rgScope == null) {
        break missingId;
      }

      id = R.id.topbar_left_iv;
      ImageView topbarLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (topbarLeftIv == null) {
        break missingId;
      }

      id = R.id.topbar_title_tv;
      TextView topbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topbarTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_scope;
      TextView tvScope = ViewBindings.findChildViewById(rootView, id);
      if (tvScope == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentChangeModeBinding((ConstraintLayout) rootView, rbAll, rbInternal, rgScope,
          topbarLeftIv, topbarTitleTv, tvScope);
    }
    // Turns the numeric id into its resource name, so the exception message identifies the absent
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
