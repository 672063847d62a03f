/*
 * Checks that the manifest routes OPPO push messages to DemoOppoMessageService, and that a data
 * message passed to processMessage is written to the log under the service's tag, with its
 * content.
 */
package com.eldero.android.thirdpush;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.heytap.msp.push.mode.DataMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DemoOppoMessageServiceTest {

    @Test
    public void aPushedMessageIsLogged() {
        Intent event = new Intent("com.heytap.msp.push.RECEIVE_MCS_MESSAGE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Null here means no service in the app's package has an intent filter for this action.
        assertNotNull("the push service is declared for OPPO push messages",
                RuntimeEnvironment.getApplication().getPackageManager().resolveService(event, 0));

        DemoOppoMessageService service = Robolectric.buildService(DemoOppoMessageService.class, event).create().get();
        // The service passes itself as the context argument.
        service.processMessage(service, new DataMessage("会议通知", "周一 9:00 例会"));

        // Both the fixed log text and the message content must appear in one entry.
        assertTrue(ShadowLog.getLogsForTag("DemoOppoMessageService").stream()
                .anyMatch(log -> log.msg.contains("processMessage is called.") && log.msg.contains("周一 9:00 例会")));
    }
}
