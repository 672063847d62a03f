/*
 * Tests MainPageMoreActivity, the per-friend settings page, and the blacklist screen it opens when
 * it has no friend id. setUp signs alice in before each test. openSettings builds a bare host
 * activity, lets intentActivity queue the intent with 7 as its third argument, and builds the
 * settings screen from it. Switch state is read from the adapter's MainPageMore items rather than
 * from the views. A freshly opened screen shows whether the server kept a change.
 */
package com.eldero.android.chat.mainpagemore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.mainpage.MainPageModel;
import com.eldero.android.chat.blacklist.BlackListActivity;
import com.eldero.android.chat.mainpagemore.bean.MainPageMore;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Friend settings: the switches come from the server and are kept there; a blocked user is listed
 * on the blacklist screen, which opens from the settings page of no one friend, till 移除 unblocks them.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendSettingsTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void setUp() throws Exception {
        SignedIn.as("alice", "alice123");
    }

    /**
     * Idles the main looper so the loaded rows arrive. It then measures and lays out the list at
     * 1000×20000 so every row is bound and findViewHolderForAdapterPosition returns a holder.
     */
    private static RecyclerView laidOut(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(R.id.list_rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 20000);
        return rows;
    }

    /**
     * Depth-first search for the first TextView whose text equals text. It returns null when there
     * is none.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds a new settings screen on every call. A second call therefore reads the switches again
     * rather than reusing the first screen.
     */
    private static MainPageMoreActivity openSettings(String friendId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MainPageMoreActivity.intentActivity(host, friendId, 7);
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(MainPageMoreActivity.class, next).setup().get();
    }

    private static MainPageMore row(RecyclerView rows, int position) {
        // Reads the adapter's item at the position, so the switch state is checked without relying
        // on how the view drew it.
        return ((MainPageMoreListAdapter) rows.getAdapter()).getInfos().get(position);
    }

    @Test
    public void aSwitchIsKeptByTheServer() {
        RecyclerView rows = openSettings("u-carol").findViewById(R.id.list_rv);
        // A friend's page has three switch rows, and the first starts unchecked.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertFalse(row(rows, 0).isChecked());

        SignedIn.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show_info_switch));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(rows, 0).isChecked());

        // A new screen fetches its state again, so a checked first row here means the server kept
        // the change.
        assertTrue(row(laidOut(openSettings("u-carol")), 0).isChecked());
    }

    @Test
    public void aBlockedUserIsListedOnTheBlacklistTillRemoved() throws Exception {
        // the blacklist shows the name alice gave bob, which another test may have changed: here his own
        new MainPageModel<>().requestModifyRemark("u-bob", "李博", "u-alice", null, null, null);
        // The list is laid out so that row 2's holder exists for the tap below.
        RecyclerView rows = laidOut(openSettings("u-bob"));
        // the third switch blocks him once its warning is confirmed
        SignedIn.tap(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.show_info_switch));
        // The warning dialog confirms with the 加入黑名单 button, found by its text.
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加入黑名单");
        assertTrue(row(rows, 2).isChecked());

        // A null friend id opens the user's own settings, which hold the black_list_rl entry.
        MainPageMoreActivity mine = openSettings(null);
        View blackListRow = mine.findViewById(R.id.black_list_rl);
        assertEquals(View.VISIBLE, blackListRow.getVisibility());
        SignedIn.tap(blackListRow);
        Intent next = shadowOf(mine).getNextStartedActivity();
        BlackListActivity blackList = Robolectric.buildActivity(BlackListActivity.class, next).setup().get();
        // Finds bob's row on the blacklist by the remark set above.
        View bob = SignedIn.rowShown(blackList.findViewById(R.id.list_rv), "李博");

        // 移除 at the row's end unblocks him: the list, fetched again, is empty
        SignedIn.tap(bob.findViewById(R.id.remove_tv));
        AliceChats.onScreen(withText(blackList.findViewById(R.id.status_view), "暂无数据"));
    }

    @Test
    public void deletingAFriendTellsTheFriendsPage() {
        // Makes u-bob and u-carol friends, then signs carol in over the alice set up by setUp.
        SignedIn.befriend("u-bob", "u-carol");
        SignedIn.as("carol", "carol123");
        MainPageMoreActivity settings = openSettings("u-bob");
        // the red 删除好友 lies under the switch rows
        View remove = AliceChats.onScreen(settings.findViewById(R.id.remove_friend_btn));
        // The button's top must lie at or below the bottom of the switch list.
        assertTrue(remove.getTop() >= settings.findViewById(R.id.list_rv).getBottom());
        remove.performClick();
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解除好友");
        // Removing the friend returns RESULT_OK with RELIEVE_FRIEND set to true.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra(MainPageMoreActivity.RELIEVE_FRIEND, false));
    }
}
