/*
 * Follows a PC login code from the scan on the main screen to its final state on the stub server.
 * scanned signs in, passes a "/pc?code=…&from=DH" URL to MainActivity.onActivityResult as a scan
 * result, takes the AuthLoginActivity this starts, and waits until its confirm layout is visible.
 * The server's record for the code is then read: state "1" with the user after the check, "2"
 * after confirming, "3" after cancelling. Each test builds its code from System.nanoTime, so
 * records from other tests never collide.
 */
package com.eldero.android.chat.login.authpc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A PC login code scanned on the main screen is checked, then authorised for the signed-in user, or refused. */
@RunWith(RobolectricTestRunner.class)
public class AuthLoginActivityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void aScannedCodeIsCheckedThenTheLoginAuthorised() throws Exception {
        String code = "qr-" + System.nanoTime();
        AuthLoginActivity auth = scanned(code);
        assertEquals("u-alice", StubServer.qrLogin(code).getString("userId"));
        assertEquals("1", StubServer.qrLogin(code).getString("state"));

        AliceChats.onScreen(auth.findViewById(R.id.btn_auth_login)).performClick();
        // The confirm request completes off the test thread, so the state is read only once the
        // activity finishes; reading it earlier could still give "1".
        StandInRule.await(auth::isFinishing);
        assertEquals("2", StubServer.qrLogin(code).getString("state"));
    }

    @Test
    public void cancellingRefusesTheOtherClientsLogin() throws Exception {
        String code = "qr-" + System.nanoTime();
        AuthLoginActivity auth = scanned(code);

        AliceChats.onScreen(auth.findViewById(R.id.tv_auth_login_cancel)).performClick();
        // The state is likewise read only after the finish, because cancelling also reports to the
        // server before the screen closes.
        StandInRule.await(auth::isFinishing);
        assertEquals("3", StubServer.qrLogin(code).getString("state"));
    }

    /** The confirm screen for a PC login code scanned on the main screen, once the code is checked. */
    private static AuthLoginActivity scanned(String code) throws Exception {
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(0);
        main.onActivityResult(100, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", new HmsScan(StubServer.url() + "/pc?code=" + code + "&from=DH")));
        AuthLoginActivity auth = SignedIn.started(main, AuthLoginActivity.class);
        // The layout is visible only once the code has been checked, so callers can rely on the
        // server's record already existing.
        StandInRule.await(() -> auth.findViewById(R.id.cl_auth_login).getVisibility() == View.VISIBLE);
        return auth;
    }
}
