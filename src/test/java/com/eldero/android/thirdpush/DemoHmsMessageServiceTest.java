package com.eldero.android.thirdpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.product.StartRunner;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;

import de.blinkt.openvpn.core.ConnectionStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DemoHmsMessageServiceTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void newTokenIsKeptForRegistration() {
        Intent event = new Intent("com.huawei.push.action.MESSAGING_EVENT")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveService finds only services whose manifest intent filter matches this action in
        // the app's package.
        ResolveInfo declared = RuntimeEnvironment.getApplication().getPackageManager().resolveService(event, 0);
        assertNotNull("the push service is declared for HMS messaging events", declared);

        DemoHmsMessageService service = Robolectric.buildService(DemoHmsMessageService.class, event).create().get();
        service.onNewToken("token-1");
        // After both calls the field still holds the first token, so the two-argument overload is
        // checked not to replace what the one-argument call stored.
        service.onNewToken("token-2", null);

        assertEquals("token-1", DemoHmsMessageService.hmsToken);
    }

    @Test
    public void theMainScreenRegistersTheReceivedTokenForTheSignedInUser() throws Exception {
        // The token is received before sign-in, so the main screen must pick it up from where the
        // service kept it.
        Robolectric.buildService(DemoHmsMessageService.class).create().get().onNewToken("hms-token-alice");
        StartRunner.signIn(RuntimeEnvironment.getApplication(), new String[]{"alice", "alice123"});

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // off the office Wi-Fi the main screen sends its start requests once the VPN reports it is up
        main.updateState("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED, null);

        StandInRule.await(() -> "hms-token-alice".equals(StubServer.pushToken("u-alice")));
    }

    @Test
    public void aSiteFromAQrCodeWithoutVpnRegistersTheTokenAtOnce() throws Exception {
        Robolectric.buildService(DemoHmsMessageService.class).create().get().onNewToken("hms-token-qr");
        StartRunner.signIn(RuntimeEnvironment.getApplication(), new String[]{"alice", "alice123"});
        BaseConfig.IS_QRCODE = true;
        // A QR-code site with the VPN closed is the case where the main screen does not wait for a
        // VPN state.
        BaseConfig.VPN_IS_OPEN = false;
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            StandInRule.await(() -> "hms-token-qr".equals(StubServer.pushToken("u-alice")));
        } finally {
            // Put back in finally so a failed await still leaves IS_QRCODE false for later tests.
            BaseConfig.IS_QRCODE = false;
        }
    }
}
