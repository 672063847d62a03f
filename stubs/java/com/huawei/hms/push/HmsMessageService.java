// Stand-in for Huawei HMS Push Kit's HmsMessageService (com.huawei.hms:push, not served by a public registry).
// The push service of the device is not rebuilt: this is the plain Service that the app's subclass extends,
// with the callbacks it overrides; the HMS core would call them.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onNewToken(String token, Bundle bundle) {
    }

    public void onTokenError(Exception exception) {
    }

    public void onTokenError(Exception exception, Bundle bundle) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception e) {
    }

    public void onMessageDelivered(String msgId, Exception e) {
    }
}
