package com.eldero.android.chat.newfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.friendapply.FriendApplyActivity;
import com.eldero.android.chat.friendverify.FriendVerifyActivity;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Add friend and friend requests: Bob sends a request from the verify screen, Alice finds it in
 * her new-friend list and accepts it on the apply screen, all against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestsTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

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
        assertEquals("我是李博", ((EditText) verify.findViewById(R.id.verify_info_edit)).getText().toString());
        ((EditText) verify.findViewById(R.id.remark_edit)).setText("Alice");
        verify.findViewById(R.id.rts_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("申请已发送", ShadowToast.getTextOfLatestToast());

        SignedIn.as("alice", "alice123");
        NewFriendActivity list = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.list_rv);
        List<ApplyBean> applies = ((NewFriendListAdapter) rows.getAdapter()).getInfos();
        int fromBob = -1;
        for (int i = 0; i < applies.size(); i++) {
            if ("u-bob".equals(applies.get(i).getApplyId()) && applies.get(i).getIsAgree() == 0) {
                fromBob = i;
            }
        }
        assertTrue(fromBob >= 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 20000);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(fromBob);
        assertNotNull(row);
        row.itemView.findViewById(R.id.accept_btn).performClick();

        FriendApplyActivity apply = started(list, FriendApplyActivity.class);
        assertEquals("我是李博", ((EditText) apply.findViewById(R.id.verify_info_edit)).getText().toString());
        ((EditText) apply.findViewById(R.id.remark_edit)).setText("Bob");
        apply.findViewById(R.id.rts_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请求已接受", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRequestWithoutARemarkIsNotSent() {
        SignedIn.as("carol", "carol123");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FriendVerifyActivity.intentActivity(host, "u-bob");
        FriendVerifyActivity verify = started(host, FriendVerifyActivity.class);
        verify.findViewById(R.id.rts_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());

        SignedIn.as("bob", "bob123");
        NewFriendActivity list = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (ApplyBean apply : ((NewFriendListAdapter) ((RecyclerView) list.findViewById(R.id.list_rv)).getAdapter()).getInfos()) {
            assertNotEquals("u-carol", apply.getApplyId());
        }
    }
}
