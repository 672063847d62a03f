/*
 * Signs in through the real LoginActivity under BaseApplication, with the requests handled under
 * StandInRule. setUp clears stored state so every run starts signed out with freshly cached site
 * settings. The test then fills both fields, checks their vertical order, ticks the agreement and
 * taps 登录. It checks the stored user and the start of MainActivity.
 */
package com.eldero.android.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.eldero.android.base.BaseApplication;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Account and password on the login screen (fields, agreement, then 登录), against the server stand-in, lead to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginActivityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void setUp() throws Exception {
        // A static setting, applied before any screen is built in this class.
        BaseConfig.IS_QRCODE = true;
        // The settings are cached before the screen opens, and any stored user is removed, so the
        // user read at the end can only come from this sign-in.
        new LoginModel<>().cacheSetting(null);
        new UserModel().deleteUserInfo();
    }

    @Test
    public void signingInOpensTheMainScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = AliceChats.onScreen(activity.findViewById(R.id.et_identity));
        EditText password = AliceChats.onScreen(activity.findViewById(R.id.et_password));
        assertEquals("账号", account.getHint().toString());
        assertEquals("密码", password.getHint().toString());
        account.setText("alice");
        password.setText("alice123");
        View check = AliceChats.onScreen(activity.findViewById(R.id.agree_check));
        View login = AliceChats.onScreen(activity.findViewById(R.id.btn_login));
        // the fields first, the checkbox beside its agreement, 登录 under them
        assertTrue(screenY(account) < screenY(password) && screenY(password) < screenY(check) && screenY(check) < screenY(login));
        // The agreement is ticked before 登录 is clicked.
        check.performClick();

        login.performClick();
        // Idling the main looper lets the login reply be handled before the stored user and the
        // next activity are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(new UserModel().getUserInfo());
        // The stored name is the one the server returns for this account, not the login name that
        // was typed.
        assertEquals("陈爱丽", new UserModel().getUserInfo().getName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Returns the window y offset of a view's top-left corner, which is used to compare vertical
     * order.
     */
    private static int screenY(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
