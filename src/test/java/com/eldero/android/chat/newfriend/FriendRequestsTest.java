package com.eldero.android.chat.newfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.friendapply.FriendApplyActivity;
import com.eldero.android.chat.friendverify.FriendVerifyActivity;
import com.eldero.android.chat.friendverify.FriendVerifyModel;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * Add friend and friend requests: Bob sends a request from the verify screen, Alice finds it in
 * her new-friend list and accepts it on the apply screen, all against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestsTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Takes the intent the host started last, asserts that it targets the expected class, and
     * builds and sets up that class with the same intent so its extras reach the new screen. If
     * nothing was started, next is null and the call on it throws.
     */
    private static <T extends Activity> T started(Activity host, Class<T> type) {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void aRequestSentByOneUserIsAcceptedByTheOther() {
        SignedIn.as("bob", "bob123");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FriendVerifyActivity.intentActivity(host, "u-alice");
        FriendVerifyActivity verify = started(host, FriendVerifyActivity.class);
        // Signed in as bob, the verify box comes filled with "我是李博", and the request goes out with
        // that text since it is not edited.
        assertEquals("我是李博", ((EditText) verify.findViewById(R.id.verify_info_edit)).getText().toString());
        AliceChats.onScreen((EditText) verify.findViewById(R.id.remark_edit)).setText("Alice");
        AliceChats.onScreen(verify.findViewById(R.id.rts_btn)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("申请已发送", ShadowToast.getTextOfLatestToast());

        // Switching to alice after bob's send, so the new-friend list is loaded for the side that
        // received the request.
        SignedIn.as("alice", "alice123");
        NewFriendActivity list = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.list_rv);
        List<ApplyBean> applies = ((NewFriendListAdapter) rows.getAdapter()).getInfos();
        // Scans the adapter's whole list, not the laid-out rows, and keeps the index of an entry
        // from u-bob whose isAgree is 0, so entries from bob that are already agreed are passed
        // over.
        int fromBob = -1;
        for (int i = 0; i < applies.size(); i++) {
            if ("u-bob".equals(applies.get(i).getApplyId()) && applies.get(i).getIsAgree() == 0) {
                fromBob = i;
            }
        }
        assertTrue(fromBob >= 0);
        // The row may be off screen, so the list scrolls to it and the looper is drained before
        // the lookup; findViewHolderForAdapterPosition gives null for a position that is not laid
        // out.
        rows.scrollToPosition(fromBob);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(fromBob);
        assertNotNull(row);
        AliceChats.onScreen(row.itemView.findViewById(R.id.accept_btn)).performClick();

        // Accepting starts the apply screen from the list, and it shows the same verify text the
        // request was sent with.
        FriendApplyActivity apply = started(list, FriendApplyActivity.class);
        assertEquals("我是李博", ((EditText) apply.findViewById(R.id.verify_info_edit)).getText().toString());
        AliceChats.onScreen((EditText) apply.findViewById(R.id.remark_edit)).setText("Bob");
        AliceChats.onScreen(apply.findViewById(R.id.rts_btn)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请求已接受", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheApplyScreenWithinASecondOfAcceptingIsSafe() {
        // Seeds a request carrying "我是李博" that carol's list then shows, with the nulls and "1"
        // passed as they stand.
        new FriendVerifyModel<>().requestApply("u-carol", "我是李博", "", "1", "u-bob", null, null, null);
        SignedIn.as("carol", "carol123");
        NewFriendActivity list = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.list_rv);
        AliceChats.onScreen(rows.findContainingItemView(SignedIn.withText(rows, "我是李博")).findViewById(R.id.accept_btn)).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        ActivityController<FriendApplyActivity> screen = Robolectric.buildActivity(FriendApplyActivity.class, next).setup();
        FriendApplyActivity apply = screen.get();
        AliceChats.onScreen((EditText) apply.findViewById(R.id.remark_edit)).setText("Bob");
        AliceChats.onScreen(apply.findViewById(R.id.rts_btn)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请求已接受", ShadowToast.getTextOfLatestToast());

        // back at once, before the screen would close itself
        apply.onBackPressed();
        screen.pause().stop().destroy();
        // Advancing the looper by one second runs anything posted with a delay up to then; the
        // test passes only if that work does not fail on the destroyed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(apply.isDestroyed());
    }

    @Test
    public void aRequestWithoutARemarkIsNotSent() {
        SignedIn.as("carol", "carol123");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FriendVerifyActivity.intentActivity(host, "u-bob");
        FriendVerifyActivity verify = started(host, FriendVerifyActivity.class);
        // Send is clicked with the remark box left empty, and the toast asks for a remark.
        AliceChats.onScreen(verify.findViewById(R.id.rts_btn)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());

        // Bob's list must hold no entry from u-carol, showing the request never went out.
        SignedIn.as("bob", "bob123");
        NewFriendActivity list = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (ApplyBean apply : ((NewFriendListAdapter) ((RecyclerView) list.findViewById(R.id.list_rv)).getAdapter()).getInfos()) {
            assertNotEquals("u-carol", apply.getApplyId());
        }
    }

    @Test
    public void clearOnTheBarEmptiesTheList() {
        new FriendVerifyModel<>().requestApply("u-carol", "我是李博", "", "1", "u-bob", null, null, null);
        SignedIn.as("carol", "carol123");
        NewFriendActivity list = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.list_rv);
        // The seeded row must be shown before measuring, so the clear afterwards has a row to
        // empty.
        AliceChats.onScreen(SignedIn.withText(rows, "我是李博"));
        // 清空 sits on the bar, at its right
        Rect bar = new Rect(), clear = new Rect();
        list.findViewById(R.id.top_toolbar).getGlobalVisibleRect(bar);
        AliceChats.onScreen(list.findViewById(R.id.clear_tv)).getGlobalVisibleRect(clear);
        // The clear button lies wholly inside the toolbar's visible rect, and its left edge is
        // right of the bar's centre.
        assertTrue(bar.contains(clear) && clear.left > bar.centerX());
        list.findViewById(R.id.clear_tv).performClick();
        // The clear dialog is confirmed by tapping its "清空" text; the adapter must then hold no
        // items.
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空");
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
