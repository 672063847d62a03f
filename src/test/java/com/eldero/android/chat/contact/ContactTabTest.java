package com.eldero.android.chat.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.friendverify.FriendVerifyModel;
import com.eldero.android.chat.group.GroupCenterActivity;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.myfriend.MyFriendActivity;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.websocket.WebSocketManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The contacts tab of the main screen: the user's organisation, my groups with the new-friend count, and where they lead. */
@RunWith(RobolectricTestRunner.class)
public class ContactTabTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Asserts the fragment exists, so a wrong tab fails here and not later on the view lookup; the
     * cast throws if main_fram holds some other fragment.
     */
    private static RecyclerView contactList(MainActivity main) {
        ContactFragment tab = (ContactFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        assertNotNull(tab);
        return SignedIn.laidOut((RecyclerView) tab.requireView().findViewById(R.id.list_rv));
    }

    @Test
    public void showsTheOrganisationAndTheNewFriendCount() throws Exception {
        // The request is filed before alice signs in, so one is already pending when the tab first
        // loads its counts.
        new FriendVerifyModel<>().requestApply("u-alice", "我是王卡罗", "", "1", "u-carol", null, null, null);
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(2);
        RecyclerView list = contactList(main);

        // "总部" comes from the server asynchronously, so the test polls until the organisation row
        // is laid out before measuring anything.
        StandInRule.await(() -> SignedIn.withText(SignedIn.laidOut(list), "总部") != null);
        // back on the window: each entry is one row, its count beside its name
        list.requestLayout();
        View myGroups = AliceChats.onScreen(SignedIn.withText(list, "我的群组"));
        View row = list.findContainingItemView(myGroups);
        TextView count = AliceChats.onScreen(row.findViewById(R.id.news_num_tv));
        Rect name = new Rect(), badge = new Rect();
        myGroups.getGlobalVisibleRect(name);
        count.getGlobalVisibleRect(badge);
        // The badge must start right of the name, and its vertical centre must fall inside the
        // name's top-to-bottom span; a name spanning y 100 to 140 passes with a badge centred at y
        // 120.
        assertTrue(badge.left > name.left && name.contains(name.centerX(), badge.centerY()));

        // The click goes to the row found from the label, as a user's tap on that row would.
        list.findContainingItemView(AliceChats.onScreen(SignedIn.withText(list, "组织架构"))).performClick();
        MyFriendActivity org = SignedIn.started(main, MyFriendActivity.class);
        assertNotNull(org);

        // row is the my-groups row found above, reused here for its click.
        row.performClick();
        assertNotNull(SignedIn.started(main, GroupCenterActivity.class));
    }

    @Test
    public void aClosedTabNoLongerHearsTheSocket() throws Exception {
        WebSocketManager socket = SignedIn.online(SignedIn.as("alice", "alice123"));
        MainActivity main = SignedIn.mainOnTab(2);
        ContactFragment tab = (ContactFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        // Both fields are private and read by name, so renaming presenter in ContactFragment or
        // listeners in WebSocketManager breaks this test without any compile error.
        ContactPresenter presenter = ReflectionHelpers.getField(tab, "presenter");
        assertTrue(ReflectionHelpers.<List<?>>getField(socket, "listeners").contains(presenter));

        // commitNow runs the removal and the fragment's teardown before it returns, so the next
        // check needs no looper idle.
        main.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        assertFalse(ReflectionHelpers.<List<?>>getField(socket, "listeners").contains(presenter));
    }
}
