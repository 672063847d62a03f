package com.eldero.android.thirdpush;

import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

/**
 * 需要继承 {@link HmsMessageService}。
 *
 */
public class DemoHmsMessageService extends HmsMessageService {

    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name, not this one.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * 功能描述：当Push SDK接收到新的token或当前的token发生变化后，通过此方法返回新的token。
     *
     * @param token 新的token。
     */
    @Override
    public void onNewToken(String token) {
        // The base class runs first; logging and storing the token follow it.
        super.onNewToken(token);
        Log.v(TAG, "onNewToken is called. " + token);
        // Only this one-argument overload writes the static hmsToken. It stays empty until the
        // first callback, and each later callback overwrites it with the newest token. The Bundle
        // overload below only logs.
        hmsToken = token;
    }

    /**
     * 功能描述：当获取token过程中发生错误，通过此方法返回错误码。
     *
     * @param exception 当获取token过程中发生错误时返回的异常。
     */
    @Override
    public void onTokenError(Exception exception) {
        super.onTokenError(exception);
        Log.v(TAG, "onTokenError is called. " + exception.getMessage());
    }

    /**
     * 功能描述：当获取token过程中发生错误，通过此方法返回错误码。
     *
     * @param exception 当获取token过程中发生错误时返回的异常。
     * @param bundle    包含返回码和错误原因描述信息。
     */
    @Override
    public void onTokenError(Exception exception, Bundle bundle) {
        super.onTokenError(exception, bundle);
        Log.v(TAG, "onNewToken is called. " + exception.getMessage() + "," + bundle);
    }

    /**
     * 功能描述：当接收到新的Token时，通过此方法返回新的token。
     *
     * @param token  新的token。
     * @param bundle Bundle类型数据。
     */
    @Override
    public void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);
        Log.v(TAG, "onNewToken is called. " + token + "," + bundle);
    }

    /**
     * 功能描述：当接收透传消息成功时，通过此方法返回消息对象。
     *
     * @param message RemoteMessage类型数据，包含接收到的消息信息，参考
     *                RemoteMessage。
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // The message must be non-null, since toString() is called on it directly.
        Log.v(TAG, "onMessageReceived is called. " + message.toString());
    }

    /**
     * 功能描述：当上行消息成功发送到服务器时回调此方法。
     *
     * @param msgId 字符串类型，表示成功发送到服务器的消息（透传）ID。
     */
    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
        Log.v(TAG, "onMessageSent is called. " + msgId);
    }

    /**
     * 功能描述：当上行消息发送失败时回调此方法。
     *
     * @param msgId 字符串类型，表示发送失败的消息（透传）ID。
     * @param e     Exception类型，上行消息发送失败或过程中发生的异常。
     */
    @Override
    public void onSendError(String msgId, Exception e) {
        super.onSendError(msgId, e);
        Log.v(TAG, "onSendError is called. " + msgId);
    }

    /**
     * 功能描述：上行消息送达回执时回调此方法。
     *
     * @param msgId 字符串类型，消息（透传）ID。
     * @param e     Exception类型，送达过程中的异常。
     */
    @Override
    public void onMessageDelivered(String msgId, Exception e) {
        super.onMessageDelivered(msgId, e);
        Log.v(TAG, "onTokenError is called. " + msgId + "," + e.getMessage());

    }

    /**
     * hmsToken 默认为空串（UserRepository 按非空读取），在 Push SDK 接收到 Token 时负责给其赋值。
     */
    public static String hmsToken = "";
}
