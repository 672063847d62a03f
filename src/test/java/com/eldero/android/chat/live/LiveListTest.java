package com.eldero.android.chat.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.internalmatter.InternalMatterActivity;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.message.MessageFragment;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.websocket.WebSocketManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The live list, signed in as alice: once her IM socket is up the message tab shows how many lives of her units are
 * in progress, and its notice opens the list of those lives (not those of a unit she isn't in); a live tapped there
 * opens its watch page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void theMessageTabCountsHerLivesItsNoticeListsThemAndATapOpensOne() throws Exception {
        UserInfoBean alice = SignedIn.as("alice", "alice123");
        WebSocketManager socket = SignedIn.online(alice);
        MainActivity main = SignedIn.mainOnTab(0);
        MessageFragment tab = (MessageFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        RecyclerView messages = tab.requireView().findViewById(R.id.list_rv);
        String notice = "有2个正在进行的直播，点击查看";
        StandInRule.await(() -> SignedIn.withText(messages, notice) != null);

        SignedIn.tap(messages, notice);
        LiveListActivity list = SignedIn.started(main, LiveListActivity.class);
        View rows = list.findViewById(R.id.list_rv);
        StandInRule.await(() -> SignedIn.withText(rows, "新员工入职培训") != null);
        assertNotNull(SignedIn.withText(rows, "张讲师  来自：研发部"));
        assertNotNull(SignedIn.withText(rows, "年度安全生产讲座"));
        assertNull(SignedIn.withText(rows, "销售技巧分享"));

        // a live tapped there passes the stand-in's limit check and opens its watch page in the app's web screen
        SignedIn.tap(rows, "新员工入职培训");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InternalMatterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ChatConfig.LIVETRAINING_URL + "#/liveIn?liveId=live-1&userId=" + alice.getUuid()
                + "&from=group&nav=noshow", opened.getStringExtra("url"));

        // the list opened again and closed leaves the socket
        ActivityController<LiveListActivity> again = Robolectric.buildActivity(LiveListActivity.class, list.getIntent()).setup();
        LiveListPresenter presenter = again.get().presenter;
        assertTrue(ReflectionHelpers.<List<?>>getField(socket, "listeners").contains(presenter));
        again.pause().stop().destroy();
        assertFalse(ReflectionHelpers.<List<?>>getField(socket, "listeners").contains(presenter));
    }
}
