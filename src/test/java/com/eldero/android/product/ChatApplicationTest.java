/*
 * Checks the state the application's own start leaves behind: Robolectric creates ChatApplication
 * and runs its onCreate before the test body. After that start the database session must exist,
 * the three VPN notification channels must be registered and the VPN status service bound, while
 * push registration has not yet happened.
 */
package com.eldero.android.product;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import com.eldero.android.chat.utils.DbUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatApplicationTest {

    @Test
    public void startRunsWholeAndWaitsForTheAgreementBeforePush() {
        ChatApplication app = (ChatApplication) RuntimeEnvironment.getApplication();

        assertNotNull(DbUtils.getInstance().getDaoSession());
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        // All three channel ids must exist; a missing channel makes getNotificationChannel return
        // null.
        assertNotNull(notificationManager.getNotificationChannel("openvpn_bg"));
        assertNotNull(notificationManager.getNotificationChannel("openvpn_newstat"));
        assertNotNull(notificationManager.getNotificationChannel("openvpn_userreq"));
        // A non-empty list of bound connections shows the app bound a service during its start.
        assertFalse("the VPN status service is bound", shadowOf(app).getBoundServiceConnections().isEmpty());
        // A null registered app id means the push client was never registered, since the agreement
        // has not been accepted in this test.
        assertNull("no push registration before the agreement", MiPushClient.getRegisteredAppId());
    }
}
