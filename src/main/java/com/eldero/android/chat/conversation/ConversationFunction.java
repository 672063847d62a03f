/*
 * An RxJava mapping function whose behaviour depends on an action code: 0 turns a List into a
 * remark map through ConversationModel, and any other value wraps an Object array through
 * MessagePresenter.
 */
package com.eldero.android.chat.conversation;

import com.eldero.android.chat.message.MessagePresenter;

import java.util.List;

import io.reactivex.functions.Function;
/**
 * @Description 用户备注及消息参数映射函数
 */

public final class ConversationFunction implements Function {
    /**
     * Upstream must emit a List when this is 0 and an Object[] otherwise, or apply throws
     * ClassCastException.
     */
    public final int action;

    public ConversationFunction(final int action) {
        this.action = action;
    }

    @Override
    public final Object apply(final Object obj) {
        switch (this.action) {
            case 0:
                return ConversationModel.toRemarkMap((List) obj);
            default:
                return MessagePresenter.wrapUserAndGroupArgs((Object[]) obj);
        }
    }
}
