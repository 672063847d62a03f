/*
 * Checks what the splash screen does on start: with no stored agreement it shows the agreement
 * dialog, and agreeing stores THIS_VERSION under "agreementFlag" and opens login. With that value
 * already stored and a signed-in user against the stub server, it opens the main screen instead.
 * Declining finishes the splash with nothing stored and nothing started. After agreeing, each test
 * clears any security-tips dialog through continuePastSecurityTips and then moves the main looper
 * clock ahead, so the splash's posted work runs before the started intent is read.
 */
package com.eldero.android.product.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.chat.login.LoginActivity;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.product.AgreeDialog;
import com.eldero.android.product.R;
import com.eldero.android.stubserver.StubServer;
import com.eldero.android.widget.dialog.JmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The exact string the splash writes under "agreementFlag" once the user agrees; pre-storing
     * it is what lets a start skip the agreement dialog.
     */
    private static final String THIS_VERSION = "Version 2.0.12(201)";

    @Test
    public void freshStartShowsTheAgreementDialog() {
        // setup() runs create, start and resume, so the dialog the splash shows on start is
        // already the latest dialog.
        Robolectric.buildActivity(SplashActivity.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreeDialog);
        assertTrue(dialog.isShowing());
        assertEquals("服务协议和隐私政策", ((TextView) dialog.findViewById(R.id.dialog_tilte_tv)).getText().toString());
    }

    @Test
    public void agreeingWithNoStoredUserLeadsToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn)).performClick();
        // The security tips can only appear once the agreement dialog is gone, so this step comes
        // after the click.
        continuePastSecurityTips(splash);
        // Moves the main looper clock four seconds ahead, which runs delayed posts that fall
        // inside that window; without it no next activity would be started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(THIS_VERSION, SPUtils.init().getString("agreementFlag", ""));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting login, so back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedUserLeadsToTheMainScreen() throws Exception {
        // Stored agreement, a running stub server as the site and a signed-in user together select
        // the main-screen branch.
        SPUtils.init().put("agreementFlag", THIS_VERSION);
        StubServer.start(0);
        ConfigUtil.initWebsite(StubServer.url());
        SignedIn.as("alice", "alice123");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the flag already equal to THIS_VERSION, no agreement dialog is shown.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof AgreeDialog));
        continuePastSecurityTips(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void disagreeingEndsTheSplash() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();

        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_btn)).performClick();

        assertTrue(controller.get().isFinishing());
        // Declining leaves the flag empty, so the next start shows the agreement again.
        assertEquals("", SPUtils.init().getString("agreementFlag", ""));
        // Null means the splash started no activity at all.
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }

    /**
     * The device checks find Robolectric's host suspect (its LocalServerSocket can't bind, which the
     * virtual-app check reads as a second instance): the security tips are answered with "continue".
     */
    private static void continuePastSecurityTips(SplashActivity splash) {
        // Only a showing JmDialog is answered; if no tips appear, the helper does nothing and the
        // test goes on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof JmDialog && dialog.isShowing()) {
            SignedIn.withText(dialog.getWindow().getDecorView(), splash.getString(R.string.start_security_continue)).performClick();
        }
    }
}
