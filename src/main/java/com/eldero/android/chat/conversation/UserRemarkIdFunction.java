/*
 * Maps a UserRemark to its id, using java.util.function.Function rather than RxJava's Function;
 * any other input type throws ClassCastException.
 */
package com.eldero.android.chat.conversation;

import com.eldero.android.chat.message.bean.UserRemark;

import java.util.function.Function;

/**
 * @Description 获取Id
 */

public final class UserRemarkIdFunction implements Function {
  @Override
  public final Object apply(final Object it) {
    return ((UserRemark) it).getId();
  }
}
