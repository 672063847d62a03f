package com.eldero.android.chat.ding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.complat.RxBus;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The urgent (ding) notice as the main screen raises it: it shows the group and text, takes a newer ding in place, and opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class DingNoticeTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void showsTheDingAndOpensItsGroupChat() {
        // The returned group id is kept, so the chat intent can later be checked against it.
        String group = SignedIn.newGroup("u-bob", "值班群", "u-alice");
        SignedIn.as("alice", "alice123");
        // Chat type 1 with a group id and a sender is the conversation that the notice carries and
        // hands on to the chat.
        Conversation ding = new Conversation();
        ding.setChatType(1);
        ding.setGroupId(group);
        ding.setFrom("u-bob");
        // A bare set-up Activity stands in as the screen that raises the notice.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        DingNoticeDialogActivity.intentActivity(main, false, "", "值班群", "李博: 服务器告警", ding);
        DingNoticeDialogActivity notice = SignedIn.started(main, DingNoticeDialogActivity.class);
        View root = notice.getWindow().getDecorView();
        assertNotNull(SignedIn.withText(root, "值班群"));
        assertNotNull(SignedIn.withText(root, "李博: 服务器告警"));

        // The bundle repeats the starter's fields under keys, this time with isShowNum true and a
        // count of "2".
        Bundle next = new Bundle();
        next.putBoolean("isShowNum", true);
        next.putString("dingNum", "2");
        next.putString("groupName", "值班群");
        next.putString("dingContent", "李博: 请尽快处理");
        next.putParcelable("conversation", ding);
        // The test expects this post to update the notice already open, so it checks the same root
        // view rather than a new activity.
        RxBus.getInstace().post("DingNoticeInfo", next);
        // Draining the main looper lets the posted bundle reach the notice before its text is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(SignedIn.withText(root, "李博: 请尽快处理"));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.ding_num).getVisibility());

        // The click must both start the chat for the group and finish the notice.
        notice.findViewById(R.id.ding_positive_btn).performClick();
        Intent chat = shadowOf(notice).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(group, chat.getStringExtra("GROUPID"));
        assertTrue(notice.isFinishing());
    }
}
