package com.eldero.android.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.eldero.android.chat.R;
import com.eldero.android.chat.im.JimService;
import com.eldero.android.chat.message.MessageFragment;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A signed-in user lands on the main screen: four tabs, the message tab shown first. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsFourTabsWithTheMessageTabFirst() {
        UserInfoBean user = new UserInfoBean();
        user.setUuid("u-alice");
        user.setUserId("u-alice");
        user.setName("Alice Chen");
        new UserModel().saveUserInfo(user);
        // Robolectric hands a bound service's binder only when told which one: the IM service's own
        JimService service = Robolectric.buildService(JimService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), JimService.class), service.onBind(new Intent()));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.main_tl);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fram) instanceof MessageFragment);
    }
}
