package com.eldero.android.chat.live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.message.MessageFragment;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.stubserver.StandInRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live list, signed in as alice: once her IM socket is up the message tab shows how many lives of her units are
 * in progress, and its notice opens the list of those lives (not those of a unit she isn't in).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @After
    public void tearDown() {
        AliceChats.signOut();
    }

    @Test
    public void theMessageTabCountsHerLivesAndItsNoticeListsThem() throws Exception {
        UserInfoBean alice = SignedIn.as("alice", "alice123");
        SignedIn.online(alice);
        MainActivity main = SignedIn.mainOnTab(0);
        MessageFragment tab = (MessageFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        RecyclerView messages = tab.requireView().findViewById(R.id.list_rv);
        String notice = "有2个正在进行的直播，点击查看";
        StandInRule.await(() -> SignedIn.withText(SignedIn.laidOut(messages), notice) != null);

        SignedIn.tap(messages, notice);
        LiveListActivity list = SignedIn.started(main, LiveListActivity.class);
        View rows = list.findViewById(R.id.list_rv);
        StandInRule.await(() -> SignedIn.withText(SignedIn.laidOut(rows), "新员工入职培训") != null);
        assertNotNull(SignedIn.withText(rows, "张讲师  来自：研发部"));
        assertNotNull(SignedIn.withText(rows, "年度安全生产讲座"));
        assertNull(SignedIn.withText(rows, "销售技巧分享"));
    }
}
