package com.eldero.android.chat.conversation;

import com.alibaba.fastjson.JSONArray;
import android.app.Activity;

import com.eldero.android.weex.camera.ChooseImageModule;
import com.eldero.android.widget.dialog.JmDialog;
import com.taobao.weex.bridge.JSCallback;

import io.reactivex.functions.Consumer;
/**
 * @Description 相机点击请求回调
 */

public final class ImageChooserListener
    implements JmDialog.Builder.OnPositiveListener, Consumer {
  /**
   * Field types depend on which callback fires. accept needs a ChooseImageModule, Activity and
   * JSCallback; onClick needs a ConversationActivity, String and JSONArray. An instance built for one
   * path throws ClassCastException on the other.
   */
  public final Object target;

  public final Object firstArg;

  public final Object secondArg;

    public ImageChooserListener(final Object target, final Object firstArg, final Object secondArg) {
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
  public final void accept(final Object object) {
    // The event payload must be a Boolean or null.
    ChooseImageModule.invokeTakePhotos((ChooseImageModule)target, (Activity)firstArg, (JSCallback)secondArg, (Boolean)object);
  }

    @Override
    public final void onClick(final int index, final String text, final String extra) {
    ConversationActivity.startFriendForward((ConversationActivity) target, (String) firstArg, (JSONArray) secondArg, index, text, extra);
  }
}
