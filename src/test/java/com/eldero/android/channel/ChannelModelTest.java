/*
 * Checks how the main screen picks up the site's channels. Alice logs in, and JimService is bound
 * so that MainActivity can start. A posted UpdateWeexWorkBench event then makes the app fetch the
 * channels from StubServer and set ChatConfig.CHANNEL_ID. Selecting the workbench tab opens a
 * WXWorkBenchFragment whose url names the workbench channel. StandInRule supplies the server and
 * the await used for each asynchronous step.
 */
package com.eldero.android.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.eldero.android.chat.R;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.im.JimService;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.ui.workbench.WXWorkBenchFragment;
import com.eldero.android.chat.login.LoginModel;
import com.eldero.android.chat.login.LoginPresenter;
import com.eldero.android.complat.RxBus;
import com.eldero.android.stubserver.StandInRule;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen asks the portal for the site's channels (MainPresenter.updateWeex through /channel/ChannelModel):
 * the message channel's id becomes the quick-app channel and the workbench tab opens the workbench channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelModelTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void workbenchTabOpensTheSitesWorkbenchChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the cached setting makes the login take its configuration from the server.
        new LoginModel<>().cacheSetting(null);
        new LoginPresenter().login(app, "alice", "alice123");
        JimService service = Robolectric.buildService(JimService.class).create().get();
        // Robolectric answers MainActivity's bindService for JimService with this already-created
        // service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JimService.class),
                service.onBind(new Intent()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Blanking the channel id first means the await below passes only once the event has
        // written the server's value.
        ChatConfig.CHANNEL_ID = "";

        // what the message tab posts once the user's organisation is known
        RxBus.getInstace().post("UpdateWeexWorkBench", "");
        StandInRule.await(() -> "ch-message".equals(ChatConfig.CHANNEL_ID));
        ((TabLayout) activity.findViewById(R.id.main_tl)).getTabAt(1).select();
        // Selecting tab 1 adds the workbench fragment asynchronously, so the test waits until the
        // fragment manager holds one.
        StandInRule.await(() -> workbench(activity) != null);

        String url = workbench(activity).getArguments().getString("url");
        assertNotNull(url);
        // The url itself is the assertion message, so a mismatch shows the whole address.
        assertTrue(url, url.endsWith("?channelid=ch-work&VIEW_TITLE=工作台"));
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.main_tl)).getSelectedTabPosition());
    }

    /**
     * Returns the first WXWorkBenchFragment among the activity's fragments, or null while none has
     * been added; the await polls on that null.
     */
    private static Fragment workbench(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WXWorkBenchFragment) {
                return f;
            }
        }
        return null;
    }
}
