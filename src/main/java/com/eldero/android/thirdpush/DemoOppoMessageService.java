/*
 * Receives data messages from the heytap push SDK, hands each to the base service's own handling,
 * then logs it at verbose level.
 */
package com.eldero.android.thirdpush;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import com.heytap.msp.push.mode.DataMessage;

public class DemoOppoMessageService extends CompatibleDataMessageCallbackService {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * 处理消息
     * @param context 上下文
     * @param message 消息信息
     */
    @Override
    public void processMessage(Context context, DataMessage message) {
        // The base handling runs first, so the log line is written only after it returns without
        // throwing.
        super.processMessage(context, message);
        Log.v(TAG, "processMessage is called. " + message.toString());
    }
}
