package com.eldero.android.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.eldero.android.base.BaseApplication;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.R;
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

/** Account and password on the login screen, against the server stand-in, lead to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginActivityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void setUp() throws Exception {
        BaseConfig.IS_QRCODE = true;
        new LoginModel<>().cacheSetting(null);
        new UserModel().deleteUserInfo();
    }

    @Test
    public void signingInOpensTheMainScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_identity)).setText("alice");
        ((EditText) activity.findViewById(R.id.et_password)).setText("alice123");
        activity.findViewById(R.id.agree_check).performClick();

        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(new UserModel().getUserInfo());
        assertEquals("陈爱丽", new UserModel().getUserInfo().getName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
