package com.eldero.android.chat.ui.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eldero.android.chat.R;
import com.eldero.android.chat.im.JimService;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.websocket.WebSocketHandler;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The workbench tab of the main screen: its toolbar tells the IM socket's state, then the user's organisation once the socket is up. */
@RunWith(RobolectricTestRunner.class)
public class WXWorkBenchFragmentTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void theToolbarFollowsTheSocket() throws Exception {
        UserInfoBean alice = SignedIn.as("alice", "alice123");
        Application app = RuntimeEnvironment.getApplication();
        JimService service = Robolectric.buildService(JimService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JimService.class), service.onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tl);

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        assertTrue(shown instanceof WXWorkBenchFragment);
        View toolbar = shown.requireView().findViewById(R.id.include_top_toolbar);
        TextView state = toolbar.findViewById(R.id.net_connect_tv);
        TextView organisation = toolbar.findViewById(R.id.tv_organization_name);

        WebSocketHandler.getDefault().disConnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("连接中...", state.getText().toString());

        WebSocketHandler.getDefault().reconnect(WebSocketHandler.getDefault().getSetting());
        for (int i = 0; i < 100 && state.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(View.GONE, state.getVisibility());
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.ll_organization).getVisibility());
        // the user's page gives her organisation chain: the toolbar names its site, the top unit
        assertEquals("总部", organisation.getText().toString());
    }
}
