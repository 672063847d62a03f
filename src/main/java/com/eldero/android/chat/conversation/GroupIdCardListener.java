/*
 * Handles two RxJava event streams, chosen by an action code, and group-card clicks from the
 * message adapter, all routed to ConversationActivity statics.
 */
package com.eldero.android.chat.conversation;

import com.eldero.android.chat.conversation.adapter.ConversationAdapter;
import com.eldero.android.complat.RxEventMsg;

import io.reactivex.functions.Consumer;
/**
 * @Description 群组名片点击事件监听回调
 */

public final class GroupIdCardListener
    implements Consumer,
        ConversationAdapter.OnGroupIdCardClickListener {
  /**
   * With 0, accepted events go to onLiveIdReceived; with any other value they go to
   * onReadIdsUpdate.
   */
  public final int action;

  public final ConversationActivity activity;

  public GroupIdCardListener(final ConversationActivity activity, final int action) {
    this.action = action;
      this.activity = activity;
  }

  @Override
  public final void accept(final Object obj) {
    switch (this.action) {
      case 0:
        ConversationActivity.onLiveIdReceived(this.activity, (RxEventMsg) obj);
        break;
      default:
        ConversationActivity.onReadIdsUpdate(this.activity, (RxEventMsg) obj);
        break;
    }
  }

    @Override
    public final void onGroupIdCardClick(final String id, final String name, final boolean applyLogin) {
    // The card's id, name and applyLogin flag go to onGroupContainCheck, which runs before the
    // group itself is opened.
    ConversationActivity.onGroupContainCheck(this.activity, id, name, applyLogin);
  }
}
