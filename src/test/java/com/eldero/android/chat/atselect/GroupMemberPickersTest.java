/*
 * Tests the @ picker (AtSelectActivity) and the ding picker (DingGroupMemberActivity) on a group
 * that alice creates in setUp with bob and carol. Each test calls the picker's static launcher
 * from a bare host activity and builds the picker from the intent that call started. It then reads
 * back the result code and extras the picker sets. The multi-select tests open AtSelectedActivity
 * from the count label and untick a member there. They then hand its result back to the picker
 * through receiveResult, because Robolectric does not pass results between the activities it
 * builds.
 */
package com.eldero.android.chat.atselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.group.create.GroupCreateModel;
import com.eldero.android.chat.group.member.DingGroupMemberActivity;
import com.eldero.android.chat.group.member.bean.GroupMember;
import com.eldero.android.stubserver.StandInRule;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The group member pickers: the @ picker lists the other members under their letters after the
 * "everyone" row and hands back the one tapped; the ding picker hands back the members ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberPickersTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Set by setUp's create callback; every test opens its picker on this group.
     */
    private String groupId;

    @Before
    public void setUp() throws Exception {
        SignedIn.as("alice", "alice123");
        // groupId is written only on success; a failed create leaves it null and the pickers open
        // without a group id.
        new GroupCreateModel().groupCreate("u-alice", "项目组", "[\"u-bob\",\"u-carol\"]", "[]", null)
                .execute(null, ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        groupId = JSON.parseObject(body).getJSONObject("data").getJSONObject("group").getString("iid");
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                });
        // Idling runs any main-thread work posted while the group was created, before the test
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A zero MeasureSpec is UNSPECIFIED with size 0, so the rows measure at their wanted size
     * before layout fixes the list at 1000 by 3000 pixels.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(id);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        return rows;
    }

    @Test
    public void theAtPickerHandsBackTheMemberTapped() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtSelectActivity.inentActivity(host, groupId, "项目组", 5);
        Intent next = shadowOf(host).getNextStartedActivity();
        AtSelectActivity picker = Robolectric.buildActivity(AtSelectActivity.class, next).setup().get();
        // Advancing the looper 100 ms runs main-thread work posted up to that delay, so the rows
        // are bound before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView rows = picker.findViewById(R.id.list_rv);
        // everyone, then B (Bob) and C (Carol) each under its letter; Alice herself is not listed
        assertEquals(5, rows.getAdapter().getItemCount());

        // rows of the usual height: the second member's (Bob) lies whole on the window
        View bob = AliceChats.onScreen(rows.findViewHolderForAdapterPosition(2).itemView);
        // Bob's row must end within the list's height, so the click lands on a row wholly on the
        // window.
        assertTrue(bob.getBottom() <= rows.getHeight());
        bob.performClick();
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // In single-select the tapped member comes back as one parcelable under GROUPMEMBER, and
        // the picker finishes.
        AtMemberBean picked = shadow.getResultIntent().getParcelableExtra("GROUPMEMBER");
        assertEquals("u-bob", picked.getId());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aMemberTakenOffTheTickedListIsUntickedInThePicker() {
        AtSelectActivity picker = pickerWithTwoTicked();
        TextView count = picker.findViewById(R.id.selected_tv);
        // Ticking rows 2 and 4 in pickerWithTwoTicked gives a count of two.
        assertEquals("已选择:2人", count.getText().toString());

        AliceChats.onScreen(count).performClick();
        // The count label starts AtSelectedActivity for a result; the captured request keeps the
        // intent needed to deliver the reply.
        ShadowActivity.IntentForResult ask = shadowOf(picker).getNextStartedActivityForResult();
        AtSelectedActivity ticked = Robolectric.buildActivity(AtSelectedActivity.class, ask.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView tickedRows = ticked.findViewById(R.id.list_rv);
        assertEquals(2, tickedRows.getAdapter().getItemCount());
        // each ticked row names its member (carol by the remark alice keeps for her, if another test set one)
        View bob = AliceChats.onScreen(SignedIn.withText(tickedRows, "李博"));
        // Both rows' names are joined with trailing commas so each name is matched whole; the
        // joined text is the failure message.
        String names = "";
        for (int i = 0; i < 2; i++) {
            names += AliceChats.onScreen((TextView) tickedRows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name_tv)).getText() + ",";
        }
        assertTrue(names, names.contains("李博,") && names.contains("卡罗,"));
        // The remove icon is looked up under the parent of bob's name, so it belongs to bob's row
        // and no other.
        AliceChats.onScreen(((View) bob.getParent()).findViewById(R.id.remove_iv)).performClick();
        AliceChats.onScreen(ticked.findViewById(R.id.confirm_tv)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(ticked).getResultCode());

        // Handing the ticked list's result back makes the picker recount, from two to one.
        shadowOf(picker).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(ticked).getResultIntent());
        assertEquals("已选择:1人", count.getText().toString());
        AliceChats.onScreen(picker.findViewById(R.id.confirm_btn)).performClick();
        // The multi-select result is a list under GROUPMEMBERLIST; with bob removed, carol comes
        // first.
        ArrayList<AtMemberBean> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("GROUPMEMBERLIST");
        assertEquals("u-carol", picked.get(0).getId());
    }

    @Test
    public void aMemberTickedBeforeASearchCanBeTakenOffTheTickedList() {
        AtSelectActivity picker = pickerWithTwoTicked();
        RecyclerView rows = picker.findViewById(R.id.list_rv);
        // a search for carol leaves bob, ticked, out of the rows
        ((TextView) AliceChats.onScreen(picker.findViewById(R.id.search_edit))).setText("卡罗");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The search narrows the list to three rows, leaving bob's row out although he is still
        // ticked.
        assertEquals(3, rows.getAdapter().getItemCount());

        TextView count = picker.findViewById(R.id.selected_tv);
        AliceChats.onScreen(count).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(picker).getNextStartedActivityForResult();
        AtSelectedActivity ticked = Robolectric.buildActivity(AtSelectedActivity.class, ask.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View bob = AliceChats.onScreen(SignedIn.withText(ticked.findViewById(R.id.list_rv), "李博"));
        AliceChats.onScreen(((View) bob.getParent()).findViewById(R.id.remove_iv)).performClick();
        AliceChats.onScreen(ticked.findViewById(R.id.confirm_tv)).performClick();
        // Bob is unticked while his row is hidden by the search, and the count must still fall to
        // one.
        shadowOf(picker).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(ticked).getResultIntent());

        assertEquals("已选择:1人", count.getText().toString());
    }

    /** The @ picker opened for the group, in multi-select, with bob and carol (rows 2 and 4) ticked. */
    private AtSelectActivity pickerWithTwoTicked() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtSelectActivity.inentActivity(host, groupId, "项目组", 5);
        Intent next = shadowOf(host).getNextStartedActivity();
        AtSelectActivity picker = Robolectric.buildActivity(AtSelectActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView rows = picker.findViewById(R.id.list_rv);
        // multiple_tv switches the picker into multi-select, after which a row tap ticks the
        // member instead of finishing the picker.
        AliceChats.onScreen(picker.findViewById(R.id.multiple_tv)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AliceChats.onScreen(rows.findViewHolderForAdapterPosition(2).itemView).performClick();
        AliceChats.onScreen(rows.findViewHolderForAdapterPosition(4).itemView).performClick();
        return picker;
    }

    @Test
    public void theDingPickerHandsBackTheMembersTicked() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DingGroupMemberActivity.intentActivity(host, groupId, "u-alice", "title", "content", 6);
        Intent next = shadowOf(host).getNextStartedActivity();
        DingGroupMemberActivity picker = Robolectric.buildActivity(DingGroupMemberActivity.class, next).setup().get();
        RecyclerView rows = picker.findViewById(R.id.member_rv);
        // rowShown waits for the members to load and scrolls until bob's row is shown; the list
        // then holds two rows.
        View bob = SignedIn.rowShown(rows, "李博");
        assertEquals(2, rows.getAdapter().getItemCount());

        // Each tap first moves the clock on a second, so the confirm tap right after bob's is not
        // dropped by the 500 ms guard.
        SignedIn.tap(bob);
        SignedIn.tap(picker.findViewById(R.id.confirm_tv));
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The ding result lists the ticked members under DINGSELECTLIST, here bob alone.
        ArrayList<GroupMember> picked = shadow.getResultIntent().getParcelableArrayListExtra("DINGSELECTLIST");
        assertEquals(1, picked.size());
        assertEquals("u-bob", picked.get(0).getImUserId());
    }
}
