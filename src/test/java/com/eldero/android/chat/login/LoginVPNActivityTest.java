/*
 * Exercises LoginVPNActivity on its own in three cases: a successful connect when started with
 * FROM set to SplashActivity, the checks for empty fields, and a login attempted with no network.
 * The success test writes a small client profile into the app's files directory and stores its
 * path under "VpnFilePath" before the activity is built, so the activity can find it through
 * SPUtils. After the click it drains the main looper before checking the finish, the result code
 * and the kept user name. The other two tests read the latest toast and dialog from Robolectric's
 * shadows.
 */
package com.eldero.android.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.eldero.android.base.BaseApplication;
import com.eldero.android.chat.R;

import com.eldero.android.complat.SPUtils;
import com.eldero.android.chat.conversation.AliceChats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

/** Started by the splash, the VPN login connects with the site's profile and answers RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginVPNActivityTest {

    @Test
    public void connectingFromTheSplashAnswersOk() throws Exception {
        // The profile is written fresh on every run, overwriting a file left by an earlier test in
        // the same files directory.
        File profile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "site.ovpn");
        try (FileWriter w = new FileWriter(profile)) {
            w.write("client\nremote 127.0.0.1 1194\nproto udp\n");
        }
        // Must be stored before the activity is built, because the activity's setup is what reads
        // this preference.
        SPUtils.init().put("VpnFilePath", profile.getAbsolutePath());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginVPNActivity.class)
                .putExtra("FROM", "SplashActivity");
        // setup() runs the activity through create, start and resume, so the fields and button are
        // live before the test types into them.
        ActivityController<LoginVPNActivity> controller =
                Robolectric.buildActivity(LoginVPNActivity.class, intent).setup();
        LoginVPNActivity activity = controller.get();

        ((EditText) AliceChats.onScreen(activity.findViewById(R.id.et_identity))).setText("vpn-user");
        ((EditText) AliceChats.onScreen(activity.findViewById(R.id.et_password))).setText("vpn-pass");
        // both filled, the button turns from pale to the app's blue (bg_logbtn_normal)
        View login = AliceChats.onScreen(activity.findViewById(R.id.btn_login));
        // The colour is checked before the click, so a login whose button never turned blue fails
        // here rather than silently succeeding.
        assertEquals(0xFF2F7CF6, ((GradientDrawable) login.getBackground()).getColor().getDefaultColor());
        login.performClick();
        // Runs the work the click posted to the main thread; without this, isFinishing and the
        // result code could still be unset at the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The key is read exactly as spelled here, so renaming it on either side breaks this
        // check.
        assertEquals("vpn-user", SPUtils.init().getString("VPNUSERNMAE"));
    }

    @Test
    public void anEmptyFieldIsNamed() {
        LoginVPNActivity activity = Robolectric.buildActivity(LoginVPNActivity.class).setup().get();
        View login = AliceChats.onScreen(activity.findViewById(R.id.btn_login));

        ((EditText) activity.findViewById(R.id.et_password)).setText("vpn-pass");
        // Only the password is filled, so the account check fails first with its own toast.
        login.performClick();
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_identity)).setText("vpn-user");
        ((EditText) activity.findViewById(R.id.et_password)).setText("");
        // The account is filled and the password cleared, so the password check is now reached.
        // Together the two clicks show the account is validated before the password.
        login.performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutANetworkTheLoginSaysSoAndStopsLoading() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network set, the connectivity check at the click finds no network, even
        // though the fields are valid.
        shadowOf(network).setActiveNetworkInfo(null);
        LoginVPNActivity activity = Robolectric.buildActivity(LoginVPNActivity.class).setup().get();

        ((EditText) AliceChats.onScreen(activity.findViewById(R.id.et_identity))).setText("vpn-user");
        ((EditText) AliceChats.onScreen(activity.findViewById(R.id.et_password))).setText("vpn-pass");
        AliceChats.onScreen(activity.findViewById(R.id.btn_login)).performClick();

        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
        // The loading dialog shown for the attempt must be dismissed again. getLatestDialog
        // returns null if no dialog was ever shown, which would make this line throw.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
