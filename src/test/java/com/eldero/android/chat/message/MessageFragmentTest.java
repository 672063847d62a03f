/*
 * Runs the main screen's message tab under Robolectric as alice, with her IM socket brought up
 * through AliceChats. Each test starts MainActivity, takes the tab's RecyclerView, and polls with
 * StandInRule.await. Every poll passes through laidOut, which idles the looper so replies are
 * bound into rows before they are searched. Rows are found by their text with find and climbed to
 * the list's direct child with rowOf. tap clears earlier starts and skips intents with no
 * component, so the intent it returns is the screen the tap opened. Message texts carry a nanoTime
 * suffix, so a row left by another test cannot satisfy a wait.
 */
package com.eldero.android.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.im.JimService;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.search.SearchActivity;
import com.eldero.android.jmeeting.MeetingTestSupport;
import com.eldero.android.schedule.ui.ScheduleMainActivity;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.websocket.WebSocketHandler;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The message tab of the main screen, signed in as alice: once her IM socket is up it lists her chats from the
 * server (a chat with bob, after a message on the socket), a row opens that chat, and the search row opens the
 * search; the quick apps of the site's channel come from the portal and open on a tap. A message that arrives on
 * her socket while the tab is shown updates its row and the tab's unread badge; a swiped row's 删除 removes it, and the
 * loading view, when the server's notice comes; a meeting she is in on another device shows its notice, which
 * moves her into it here.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    /**
     * The rule gives each test a server and socket that the chat list, quick apps and meeting
     * calls go to.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void theChatsAndQuickAppsComeFromTheServerAndOpenOnATap() throws Exception {
        AliceChats.signIn();
        // a message to bob on alice's IM socket, as the chat screen sends it
        WebSocketHandler.getDefault().send(new ConversationModel<>().getSendMsg("u-alice", "u-bob", "周五聚餐", 0, 2, "", "陈爱丽"));
        // The IM service is created and registered for bindService by hand, because Robolectric
        // otherwise has no binder to hand the main screen when it binds JimService.
        JimService service = Robolectric.buildService(JimService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), JimService.class), service.onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is the fragment in main_fram. It is cast to MessageFragment because the main
        // screen opens on the message tab.
        MessageFragment tab = (MessageFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        RecyclerView list = tab.requireView().findViewById(R.id.list_rv);

        // The chat row carries bob's display name, and it appears once the server's list is bound.
        StandInRule.await(() -> find(laidOut(list), "李博") != null);
        View row = rowOf(list, find(list, "李博"));
        // one row of usual height, its 删除 behind the row until it is swiped
        assertTrue(row.getHeight() < list.getHeight() / 2);
        // getGlobalVisibleRect returns false for a view with nothing visible, so both calls must
        // succeed before containment is checked.
        Rect surface = new Rect(), delete = new Rect();
        assertTrue(row.findViewById(R.id.message_rl).getGlobalVisibleRect(surface) && row.findViewById(R.id.delete_tv).getGlobalVisibleRect(delete));
        assertTrue(surface.contains(delete));
        // tap returns the chat screen's intent, whose TOID must be bob's id.
        Intent chat = tap(main, row.findViewById(R.id.message_rl));
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u-bob", chat.getStringExtra("TOID"));

        // The list is laid out again first. Position 0 holds the search row, whose search_view
        // opens SearchActivity.
        Intent search = tap(main, laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_view));
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());

        // the quick apps of the site's channel, from the portal
        StandInRule.await(() -> find(laidOut(list), "工作日志") != null);
        // The quick-app rows arrive apart from the chats. Once one of them is shown, the 日程 row is
        // tapped and must open the schedule screen.
        Intent calendar = tap(main, rowOf(list, find(list, "日程")));
        assertEquals(ScheduleMainActivity.class.getName(), calendar.getComponent().getClassName());
    }

    @Test
    public void aMessageArrivingWhileTheTabIsShownUpdatesItsRowAndTheTabsBadge() throws Exception {
        AliceChats.signIn();
        // Index 0 is the message tab, as in the first test.
        MainActivity main = SignedIn.mainOnTab(0);
        MessageFragment tab = (MessageFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        RecyclerView list = tab.requireView().findViewById(R.id.list_rv);
        // no chats: the empty state, as the presenter shows it, leaves the search row free to tap
        tab.showEmptyView();
        // The empty state's rect and the search row's rect must not overlap, which keeps the
        // search row tappable while there are no chats.
        Rect empty = new Rect(), search = new Rect();
        AliceChats.onScreen(main.findViewById(R.id.status_view)).getGlobalVisibleRect(empty);
        AliceChats.onScreen(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_view)).getGlobalVisibleRect(search);
        assertFalse(Rect.intersects(empty, search));
        // The nanoTime suffix makes this text unique, so only this message's row satisfies the
        // wait.
        String text = "三点开会 " + System.nanoTime();
        // bob's message comes in on the socket while the tab is shown, and the tab must bind a row
        // with exactly that text.
        AliceChats.bobSays(text);
        StandInRule.await(() -> find(laidOut(list), text) != null);
        TabLayout tabs = main.findViewById(R.id.main_tl);
        // The badge lives in the first tab's custom view, and it must turn visible for the unread
        // message.
        assertEquals(View.VISIBLE, tabs.getTabAt(0).getCustomView().findViewById(R.id.unread_num_badgeview).getVisibility());
    }

    @Test
    public void aSwipedRowsDeleteRemovesTheRowAndTheLoadingView() throws Exception {
        AliceChats.signIn();
        MainActivity main = SignedIn.mainOnTab(0);
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.main_fram).requireView();
        RecyclerView list = tab.findViewById(R.id.list_rv);
        String text = "明天见 " + System.nanoTime();
        AliceChats.bobSays(text);
        StandInRule.await(() -> find(laidOut(list), text) != null);
        // The row is the list's direct child that holds the new message.
        View row = rowOf(list, find(list, text));
        // swiped to the left, as a finger drags the row, to uncover its 删除
        float y = row.getHeight() / 2f;
        // Each pair is an action and an x position: down at 900, move to 800 and then 100, up at
        // 100, all at the row's vertical middle. The arguments to obtain are downTime, eventTime,
        // action, x, y and metaState.
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], event[1], y, 0));
        }
        Rect surface = new Rect(), delete = new Rect();
        row.findViewById(R.id.message_rl).getGlobalVisibleRect(surface);
        AliceChats.onScreen(row.findViewById(R.id.delete_tv)).getGlobalVisibleRect(delete);
        // After the swipe the message surface no longer covers the delete button, so the button is
        // reachable.
        assertFalse(Rect.intersects(surface, delete));
        row.findViewById(R.id.delete_tv).performClick();
        // The wait holds until the row is gone and no 加载中... text remains anywhere in the tab,
        // covering the loading view that the deletion shows.
        StandInRule.await(() -> find(laidOut(list), text) == null && find(tab, "加载中...") == null);
    }

    @Test
    public void aMeetingSheIsInOnAnotherDeviceShowsItsNoticeWhichMovesHerHere() throws Exception {
        // Camera and audio are granted first, so joining the meeting does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SignedIn.as("alice", "alice123");
        // The modulo keeps the suffix below 10000 and short, yet varying between runs, so the
        // notice text belongs to this meeting.
        String name = "周评" + System.nanoTime() % 10000;
        // bob creates a meeting with alice invited, and its id is read from liveInfo.iid. alice
        // then accepts, which puts her in the meeting without this screen.
        String liveId = MeetingTestSupport.live("createVideoConferencing", "liveCreatorId", "u-bob", "liveName", name,
                "liveType", "0", "friendIds", "u-alice").getJSONObject("liveInfo").getString("iid");
        MeetingTestSupport.live("acceptMeeting", "liveId", liveId, "myId", "u-alice");
        MainActivity main = SignedIn.mainOnTab(0);
        RecyclerView list = ((MessageFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fram))
                .requireView().findViewById(R.id.list_rv);

        // The tab builds the notice from the meeting name in exactly this form, so an exact text
        // match finds it.
        String notice = "[" + name + "]正在进行，点击加入";
        StandInRule.await(() -> find(laidOut(list), notice) != null);
        AliceChats.onScreen(find(list, notice));
        SignedIn.tap(list, notice);
        // Tapping the notice raises an AlertDialog, and its positive button must start the meeting
        // service with this meeting's liveId.
        StandInRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(liveId, MeetingTestSupport.startedMeetingService().getStringExtra("liveId"));
    }

    /** Taps the view; the screen it starts, past the permission requests (no component) the tab makes. */
    private static Intent tap(MainActivity main, View view) {
        // The condition takes and discards every intent started so far, which is why the loop body
        // is empty.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started before the tap
        }
        // The clock moves one second ahead before each click, so successive taps are spaced apart
        // in the app's time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AliceChats.onScreen(view).performClick();
        Intent next;
        // Skips component-less intents, the permission requests, and returns the first intent that
        // has a component. The result is null if the tap started nothing.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** The list as the tab lays it out on the window: the rows a user sees are bound. */
    private static RecyclerView laidOut(RecyclerView list) {
        // idleMainLooper runs everything posted so far, including layout passes and bound replies.
        // The list is returned so a call can be chained.
        ShadowLooper.idleMainLooper();
        return list;
    }

    /**
     * Climbs parents until it reaches the list's direct child, the row. The view must lie inside
     * the list.
     */
    private static View rowOf(RecyclerView list, View view) {
        View row = view;
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Depth-first search for a TextView whose text equals the string. It returns null when there
     * is none, which the waits use to test absence.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
