/*
 * Binds the info_usercenter_include layout. The root is a LinearLayout, and eleven SuperTextView
 * children are found by id and kept in public final fields, so callers need no lookups of their
 * own. inflate(inflater) delegates to the three-argument inflate, and that method hands the
 * inflated root to bind. bind is also the entry point for a view tree the caller already holds. If
 * any child cannot be found, bind throws rather than returning a partly filled binding.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.chat.widget.supertv.SuperTextView;

public final class InfoUsercenterIncludeBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. It is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView stvBlacklist;

  @NonNull
  public final SuperTextView stvCache;

  @NonNull
  public final SuperTextView stvCheckVersion;

  @NonNull
  public final SuperTextView stvEmail;

  @NonNull
  public final SuperTextView stvMsgSet;

  @NonNull
  public final SuperTextView stvPhone;

  @NonNull
  public final SuperTextView stvPrivacyPolicy;

  @NonNull
  public final SuperTextView stvQrCard;

  @NonNull
  public final SuperTextView stvServiceAgreement;

  @NonNull
  public final SuperTextView stvSet;

  @NonNull
  public final SuperTextView stvUserAvatar;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private InfoUsercenterIncludeBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView stvBlacklist, @NonNull SuperTextView stvCache,
      @NonNull SuperTextView stvCheckVersion, @NonNull SuperTextView stvEmail,
      @NonNull SuperTextView stvMsgSet, @NonNull SuperTextView stvPhone,
      @NonNull SuperTextView stvPrivacyPolicy, @NonNull SuperTextView stvQrCard,
      @NonNull SuperTextView stvServiceAgreement, @NonNull SuperTextView stvSet,
      @NonNull SuperTextView stvUserAvatar) {
    this.rootView = rootView;
    this.stvBlacklist = stvBlacklist;
    this.stvCache = stvCache;
    this.stvCheckVersion = stvCheckVersion;
    this.stvEmail = stvEmail;
    this.stvMsgSet = stvMsgSet;
    this.stvPhone = stvPhone;
    this.stvPrivacyPolicy = stvPrivacyPolicy;
    this.stvQrCard = stvQrCard;
    this.stvServiceAgreement = stvServiceAgreement;
    this.stvSet = stvSet;
    this.stvUserAvatar = stvUserAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoUsercenterIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoUsercenterIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.info_usercenter_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoUsercenterIncludeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block that serves as the single failure exit. Each step stores its resource id in id
    // before the lookup, so a break leaves id naming the missing view. For example, if stv_cache
    // is absent, the stv_blacklist lookup passes, id becomes R.id.stv_cache, the null check
    // breaks, and the exception names stv_cache. Lookups run in the order shown, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.stv_blacklist;
      SuperTextView stvBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (stvBlacklist == null) {
        break missingId;
      }

      id = R.id.stv_cache;
      SuperTextView stvCache = ViewBindings.findChildViewById(rootView, id);
      if (stvCache == null) {
        break missingId;
      }

      id = R.id.stv_check_version;
      SuperTextView stvCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (stvCheckVersion == null) {
        break missingId;
      }

      id = R.id.stv_email;
      SuperTextView stvEmail = ViewBindings.findChildViewById(rootView, id);
      if (stvEmail == null) {
        break missingId;
      }

      id = R.id.stv_msg_set;
      SuperTextView stvMsgSet = ViewBindings.findChildViewById(rootView, id);
      if (stvMsgSet == null) {
        break missingId;
      }

      id = R.id.stv_phone;
      SuperTextView stvPhone = ViewBindings.findChildViewById(rootView, id);
      if (stvPhone == null) {
        break missingId;
      }

      id = R.id.stv_privacy_policy;
      SuperTextView stvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (stvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.stv_qr_card;
      SuperTextView stvQrCard = ViewBindings.findChildViewById(rootView, id);
      if (stvQrCard == null) {
        break missingId;
      }

      id = R.id.stv_service_agreement;
      SuperTextView stvServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (stvServiceAgreement == null) {
        break missingId;
      }

      id = R.id.stv_set;
      SuperTextView stvSet = ViewBindings.findChildViewById(rootView, id);
      if (stvSet == null) {
        break missingId;
      }

      id = R.id.stv_user_avatar;
      SuperTextView stvUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (stvUserAvatar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root cast comes last, so a missing
      // child is reported before a root of the wrong type raises ClassCastException.
      return new InfoUsercenterIncludeBinding((LinearLayout) rootView, stvBlacklist, stvCache,
          stvCheckVersion, stvEmail, stvMsgSet, stvPhone, stvPrivacyPolicy, stvQrCard,
          stvServiceAgreement, stvSet, stvUserAvatar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. This
    // local missingId is an ordinary variable and does not clash with the block label of the same
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
