/*
 * Sends a click to one of two static handlers with four captured arguments and the clicked view.
 * For type 0 the arguments are cast to ConversationAdapter, ConversationReceiveHolder,
 * Conversation and Activity. For any other value they are cast to the captcha dialog builder, its
 * view binding, CaptchaUtils and the dialog.
 */
package com.eldero.android.chat.conversation.adapter;

import android.app.Activity;
import android.view.View;

import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.complat.CaptchaUtils;
import com.eldero.android.widget.databinding.JmCaptchaDialogBinding;
import com.eldero.android.widget.dialog.JmCaptchaDialog;

/**
 * Forwards clicks to the handler selected by {@code type}, passing the captured arguments.
 **/
public final class CaptchaClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The type comes last here, after the four arguments. Each argument must match the cast that
     * its type case applies, or onClick throws ClassCastException.
     */
    public CaptchaClickListener(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                ConversationAdapter.onReceiveAttachmentClick((ConversationAdapter) first, (ConversationReceiveHolder) second, (Conversation) third, (Activity) fourth, view);
                break;
            default:
                JmCaptchaDialog.Builder.onCaptchaClick((JmCaptchaDialog.Builder) first, (JmCaptchaDialogBinding) second,
                        (CaptchaUtils) third, (JmCaptchaDialog) fourth, view);
                break;
        }
    }
}
