package com.eldero.android.chat.group.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.group.member.GroupMemberActivity;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Group details: the owner sees the members and renames and dissolves the group; a member quits it. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailsTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * 11 is the request code handed to intentActivity; the screen is built from what the host
     * started.
     */
    private static GroupDetailActivity open(String groupId, String name) {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GroupDetailActivity.intentActivity(chat, groupId, name, 11);
        return SignedIn.started(chat, GroupDetailActivity.class);
    }

    /**
     * Taps the named button in the newest dialog, then drains the looper so its server call and
     * any following dialog finish.
     */
    private static void confirm(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        AliceChats.onScreen(SignedIn.withText(dialog.getWindow().getDecorView(), button)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theOwnerRenamesAndDissolvesTheGroup() {
        String group = SignedIn.newGroup("u-alice", "项目组", "u-bob");
        SignedIn.as("alice", "alice123");
        GroupDetailActivity details = open(group, "项目组");
        // alice plus bob make two members, shown as "2人".
        assertEquals("2人", shown(details, R.id.count_tv));
        // Only the owner sees the dissolve button; aMemberQuitsTheGroup checks that a member does
        // not.
        assertEquals(View.VISIBLE, details.findViewById(R.id.dissolve_btn).getVisibility());

        SignedIn.tap(details.findViewById(R.id.count_ll));
        GroupMemberActivity members = SignedIn.started(details, GroupMemberActivity.class);
        View memberRows = SignedIn.laidOut(members.findViewById(R.id.member_rv));
        // Members are listed as name(name), and the list includes the owner.
        assertNotNull(SignedIn.withText(memberRows, "李博(李博)"));
        assertNotNull(SignedIn.withText(memberRows, "陈爱丽(陈爱丽)"));
        // a search that matches no member leaves none listed
        ((EditText) AliceChats.onScreen(members.findViewById(R.id.search_edit))).setText("无此人");
        shadowOf(Looper.getMainLooper()).idle();
        // Idling after setText lets the search filter apply before the list is laid out again.
        assertNull(SignedIn.withText(SignedIn.laidOut(members.findViewById(R.id.member_rv)), "李博(李博)"));

        SignedIn.tap(details.findViewById(R.id.group_name_ll));
        // Peeking leaves the intent queued for SignedIn.started, and ask keeps it so the rename's
        // result can be delivered against that request.
        Intent ask = shadowOf(details).peekNextStartedActivityForResult().intent;
        GroupModifyNameActivity modify = SignedIn.started(details, GroupModifyNameActivity.class);
        ((EditText) modify.findViewById(R.id.name_edit)).setText("新项目组");
        AliceChats.onScreen(modify.findViewById(R.id.save_tv)).performClick();
        // The result intent that the rename screen's save set is passed back by hand, since
        // Robolectric does not route results between activities.
        shadowOf(details).receiveResult(ask, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新项目组", shown(details, R.id.name_tv));

        SignedIn.tap(details.findViewById(R.id.dissolve_btn));
        confirm("确认");
        assertNotNull(SignedIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已解散该群聊"));
        // After the confirmation a second dialog reports the dissolve, and the details screen has
        // set RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void aMemberQuitsTheGroup() {
        // Three members: owner alice, bob and carol; bob signs in next, so he is not the owner.
        String group = SignedIn.newGroup("u-alice", "午饭群", "u-bob", "u-carol");
        SignedIn.as("bob", "bob123");
        GroupDetailActivity details = open(group, "午饭群");
        assertEquals("3人", shown(details, R.id.count_tv));
        assertEquals(View.GONE, details.findViewById(R.id.dissolve_btn).getVisibility());

        SignedIn.tap(details.findViewById(R.id.dropout_btn2));
        confirm("确认");
        assertNotNull(SignedIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已退出该群聊"));
        // A freshly opened screen reads the count from the server, which drops from 3 to 2 once
        // bob has left.
        assertTrue(shown(open(group, "午饭群"), R.id.count_tv).startsWith("2"));
    }
}
