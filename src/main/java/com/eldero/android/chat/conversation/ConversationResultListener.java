/*
 * Receives finished voice recordings from the recorder button and uploads them through
 * ConversationActivity, and as an RxJava Consumer it routes event messages by an action code set
 * at construction.
 */
package com.eldero.android.chat.conversation;

import com.eldero.android.chat.widget.recorder.RecorderButton;
import com.eldero.android.complat.RxEventMsg;

import java.io.File;

import io.reactivex.functions.Consumer;
/**
 * @Description 语音结果回调
 */

public final class ConversationResultListener
    implements Consumer, RecorderButton.OnResultListener {
  /**
   * With 0, events go to onNameChanged; with any other value they go to onReinitRequested.
   */
  public final int action;

  public final ConversationActivity activity;

  public ConversationResultListener(final ConversationActivity activity, final int action) {
    this.action = action;
      this.activity = activity;
  }

  @Override
  public final void accept(final Object object) {
    switch (this.action) {
      case 0:
        ConversationActivity.onNameChanged(this.activity, (RxEventMsg) object);
        break;
      default:
        ConversationActivity.onReinitRequested(this.activity, (RxEventMsg) object);
        break;
    }
  }

  @Override
  public final void onResult(File file) {
    // The recorded File goes straight to uploadRecordFile; it is not checked here for null or
    // size.
    ConversationActivity.uploadRecordFile(this.activity, file);
  }
}
