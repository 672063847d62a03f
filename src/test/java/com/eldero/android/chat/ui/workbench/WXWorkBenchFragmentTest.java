/*
 * Runs the main screen under Robolectric with a real `JimService` bound in, and checks the
 * workbench tab. One test follows the toolbar as the default IM socket drops and reconnects.
 * Another checks the tab badge against the pending counts the server reports and switches the
 * organisation through the toolbar's popup list. A third calls a Weex module method that moves the
 * main screen to the contacts tab. Socket and network work happens off the main thread, so the
 * tests mix real sleeps with advances of the main looper's clock, or poll with
 * `StandInRule.await`.
 */
package com.eldero.android.chat.ui.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.R;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.contact.ContactFragment;
import com.eldero.android.chat.im.JimService;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.websocket.WebSocketHandler;
import com.google.android.material.tabs.TabLayout;
import com.taobao.weex.WXSDKInstance;
import de.blinkt.openvpn.core.ConnectionStatus;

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
        // Builds the service directly and registers its binder, so the main screen's `bindService`
        // connects to this instance, since Robolectric starts no service on its own.
        JimService service = Robolectric.buildService(JimService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JimService.class), service.onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tl);

        tabs.getTabAt(1).select();
        // Idling runs the fragment transaction that the tab selection posted, so the workbench
        // fragment is in place before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        assertTrue(shown instanceof WXWorkBenchFragment);
        View toolbar = shown.requireView().findViewById(R.id.include_top_toolbar);
        TextView state = toolbar.findViewById(R.id.net_connect_tv);
        TextView organisation = toolbar.findViewById(R.id.tv_organization_name);

        WebSocketHandler.getDefault().disConnect();
        // Advances the main looper's clock by 600 ms, so the state change posted after the
        // disconnect reaches the toolbar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("连接中...", state.getText().toString());

        WebSocketHandler.getDefault().reconnect(WebSocketHandler.getDefault().getSetting());
        // Waits up to 100 rounds, each sleeping 50 ms of real time for the socket thread and then
        // advancing the looper's clock by 500 ms; the loop stops as soon as the state line is
        // hidden, and the assertions after it fail if it never hides.
        for (int i = 0; i < 100 && state.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(View.GONE, state.getVisibility());
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.ll_organization).getVisibility());
        // the user's page gives her organisation chain: the toolbar names its site, the top unit
        assertEquals("总部", organisation.getText().toString());
    }

    /** The tab's badge counts the pending to-dos and schedules; with two organisations the toolbar switches between them. */
    @Test
    public void theTabCountsWhatIsPendingAndTheToolbarSwitchesTheOrganisation() throws Exception {
        SignedIn.as("alice", "alice123");
        Application app = RuntimeEnvironment.getApplication();
        JimService service = Robolectric.buildService(JimService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JimService.class), service.onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tl);

        // off the office Wi-Fi the main screen sends its start requests once the VPN is up; the badge adds
        // the portal's pending to-dos and unanswered schedules, as the stand-in counts them now
        main.updateState("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED, null);
        TextView badge = tabs.getTabAt(1).getCustomView().findViewById(R.id.unread_num_badgeview);
        // The badge is read only once it shows text, meaning the counts request has come back.
        StandInRule.await(() -> badge.getText().length() > 0);
        JSONObject[] counts = new JSONObject[1];
        HttpUtils.get(ChatConfig.GET_PENDING_COUNT_URL).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                counts[0] = JSON.parseObject(result).getJSONObject("data");
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        StandInRule.await(() -> counts[0] != null);
        // The expected badge is the sum of the two counts; for example, 3 pending and 2 schedules
        // give "5", and a sum of 0 hides the badge.
        int pending = counts[0].getIntValue("pendingCount") + counts[0].getIntValue("scheduleCount");
        assertEquals(String.valueOf(pending), badge.getText().toString());
        assertEquals(pending > 0 ? View.VISIBLE : View.GONE, badge.getVisibility());

        // her page gives a chain for each of her two sites, which the message tab stores
        StandInRule.await(() -> new UserModel().getUserInfo().getHierarchicalOrganization().contains("华南分公司"));
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View toolbar = main.getSupportFragmentManager().findFragmentById(R.id.main_fram).requireView()
                .findViewById(R.id.include_top_toolbar);
        TextView organisation = toolbar.findViewById(R.id.tv_organization_name);
        // Same sleep-then-advance loop as the first test, stopping once the toolbar names the
        // first site.
        for (int i = 0; i < 100 && !"总部".contentEquals(organisation.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals("总部", organisation.getText().toString());

        // taps are throttled against the uptime clock, which starts near zero here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AliceChats.onScreen(toolbar.findViewById(R.id.ll_organization)).performClick();
        // The tap opens a popup window, and the organisation list is taken from its content.
        RecyclerView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_organization);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 of the popup is the second organisation, checked by its text before it is tapped.
        View second = AliceChats.onScreen(list.getChildAt(1));
        assertNotNull(SignedIn.withText(second, "华南分公司"));
        second.performClick();

        // the main screen reloads the workbench for the site picked; its toolbar names that site
        StandInRule.await(() -> {
            // The fragment is looked up again on every poll, because the main screen replaces the
            // workbench for the site picked.
            View page = main.getSupportFragmentManager().findFragmentById(R.id.main_fram).getView();
            return page != null && "华南分公司".contentEquals(((TextView) page.findViewById(R.id.tv_organization_name)).getText());
        });
        // Picking the site also stores its id and sets the global site name, which are read back
        // here.
        assertEquals("org-4", SPUtils.init().getString("organization_id"));
        assertEquals("华南分公司", BaseConfig.SITENAME);
    }

    /** A page of the workbench asks the main screen for another tab (Weex module "application"). */
    @Test
    public void aPageSwitchesTheMainScreenToTheContactsTab() {
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(1);
        TabLayout tabs = main.findViewById(R.id.main_tl);

        // Calls the module method with "2" as the tab index, the way a workbench page would.
        new WXSDKInstance(main).callModuleMethod("application", "changeTabBarIndex", "2");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, tabs.getSelectedTabPosition());
        ContactFragment contacts = null;
        // Walks all attached fragments and keeps the last `ContactFragment` found; the check after
        // the loop fails if none is found or it is not visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactFragment) {
                contacts = (ContactFragment) f;
            }
        }
        assertTrue(contacts != null && contacts.isVisible());
    }
}
