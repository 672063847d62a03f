/*
 * Passes each UserRemark through ConversationModel.identity, using java.util.function.Function;
 * the cast fails on any other input type.
 */
package com.eldero.android.chat.conversation;

import com.eldero.android.chat.message.bean.UserRemark;

import java.util.function.Function;

/**
 * @Description UserRemarkModelFunction
 */

public final class UserRemarkModelFunction implements Function {
  @Override
  public final Object apply(final Object it) {
    return ConversationModel.identity((UserRemark) it);
  }
}
