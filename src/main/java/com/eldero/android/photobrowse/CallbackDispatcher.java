/*
 * Makes one object serve as several kinds of listener, and each callback casts target to the class
 * its handler needs and forwards to that handler. Only the no-argument onClick reads kind. The
 * other callbacks ignore kind, so whoever builds an instance must pair it with a target of the
 * class that the fired callback expects, or the cast throws ClassCastException when the event
 * arrives.
 */
package com.eldero.android.photobrowse;

import android.view.View;

import com.eldero.android.product.splash.SplashActivity;
import com.eldero.android.weex.captcha.CaptchaModule;
import com.eldero.android.weex.intent.WXLoginActivity;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.dialog.JmCaptchaDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.taobao.weex.bridge.JSCallback;

import callback.ViewCallback;

// One listener class shared by several screens; kind selects how the no-argument click is handled.
public final class CallbackDispatcher implements ViewCallback, JmDialog.Builder.OnNegativeListener,
    JmCaptchaDialog.Builder.OnPositiveListener, JmTopBar.OnRightClickListener,
    OnViewTapListener {
  /**
   * With 2 the no-argument click goes to the captcha negative handler with target as its
   * JSCallback; any other value reloads a WXLoginActivity.
   */
  public final int kind;

  /**
   * Receiver of every forwarded call; its runtime class decides which callbacks can fire without a
   * cast failure.
   */
  public final Object target;

  public CallbackDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onViewTap(View view, float x, float y) {
    PictureSimpleFragmentAdapter.b((PictureSimpleFragmentAdapter) target, view, x, y);
  }

  @Override
  public void onClick(int dialog, String verifyUuid, String verifyCode) {
    SplashActivity.onSecurityTipsExit((SplashActivity) target, dialog, verifyUuid, verifyCode);
  }

  @Override
  public void onClick() {
    switch (kind) {
      case 2:
        CaptchaModule.onNegativeClick((JSCallback) target);
        return;
      default:
        ((WXLoginActivity) target).onReload();
        return;
    }
  }

  @Override
  public void accept(Object object) {
    // The payload must be a Boolean, or the cast throws before the activity's handler runs.
    VideoBrowseActivity.invokeDownVideoResult((VideoBrowseActivity) target, (Boolean) object);
  }
}
