package com.eldero.android.thirdpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DemoHmsMessageServiceTest {

    @Test
    public void newTokenIsKeptForRegistration() {
        Intent event = new Intent("com.huawei.push.action.MESSAGING_EVENT")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo declared = RuntimeEnvironment.getApplication().getPackageManager().resolveService(event, 0);
        assertNotNull("the push service is declared for HMS messaging events", declared);

        DemoHmsMessageService service = Robolectric.buildService(DemoHmsMessageService.class, event).create().get();
        service.onNewToken("token-1");
        service.onNewToken("token-2", null);

        assertEquals("token-1", DemoHmsMessageService.hmsToken);
    }
}
