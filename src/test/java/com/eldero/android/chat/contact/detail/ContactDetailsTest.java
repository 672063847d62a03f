package com.eldero.android.chat.contact.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.contactselect.ContactSelectedActivity2;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.ui.file.setting.FileSettingActivity;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The details of a 1:1 chat: top and do-not-disturb are kept by the server; make a group and the files open from it; a friend removed on the profile closes them. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailsTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * The plain Activity only acts as the caller; 12 is the request code handed to intentActivity,
     * and SignedIn.started yields the details screen built from what that call started.
     */
    private static ContactDetailActivity open(String friendId) {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ContactDetailActivity.intentActivity(chat, friendId, 12);
        return SignedIn.started(chat, ContactDetailActivity.class);
    }

    @Test
    public void topAndDoNotDisturbAreKept() {
        SignedIn.befriend("u-alice", "u-bob");
        SignedIn.as("alice", "alice123");
        ContactDetailActivity details = open("u-bob");
        CompoundButton top = details.findViewById(R.id.contact_top_switch);
        CompoundButton quiet = details.findViewById(R.id.donot_disturb_switch);
        // The starting states are read rather than assumed, so the test flips whatever the server
        // holds and still detects a change.
        boolean wasTop = top.isChecked();
        boolean wasQuiet = quiet.isChecked();
        AliceChats.onScreen(top).performClick();
        AliceChats.onScreen(quiet).performClick();
        // Drains the main looper so the server replies to both toggles are handled before the
        // screen is opened again.
        shadowOf(Looper.getMainLooper()).idle();

        // A new activity reads both switches afresh, so matching values show the server kept them,
        // not merely the old views.
        ContactDetailActivity again = open("u-bob");
        assertEquals(!wasTop, ((CompoundButton) again.findViewById(R.id.contact_top_switch)).isChecked());
        assertEquals(!wasQuiet, ((CompoundButton) again.findViewById(R.id.donot_disturb_switch)).isChecked());

        // and back: kept both ways, and bob's chat counts in the unread badge again for other tests
        AliceChats.onScreen(again.findViewById(R.id.contact_top_switch)).performClick();
        AliceChats.onScreen(again.findViewById(R.id.donot_disturb_switch)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ContactDetailActivity last = open("u-bob");
        assertEquals(wasTop, ((CompoundButton) last.findViewById(R.id.contact_top_switch)).isChecked());
        assertEquals(wasQuiet, ((CompoundButton) last.findViewById(R.id.donot_disturb_switch)).isChecked());
    }

    @Test
    public void aFriendRemovedOnTheProfileClosesTheDetails() throws Exception {
        SignedIn.befriend("u-alice", "u-bob");
        SignedIn.as("alice", "alice123");
        ContactDetailActivity details = open("u-bob");
        // Tapping the avatar starts the profile screen; its intent is taken so the result can be
        // delivered against it.
        AliceChats.onScreen(details.findViewById(R.id.contact_avatar_iv)).performClick();
        Intent profile = shadowOf(details).getNextStartedActivity();
        // Hands back RESULT_OK with RELIEVE_FRIEND set to true, the result this test treats as bob
        // removed on the profile.
        shadowOf(details).receiveResult(profile, Activity.RESULT_OK, new Intent().putExtra("RELIEVE_FRIEND", true));

        // The hint appears only after server work, so the test polls until the latest dialog
        // exists and shows the cleared-history text.
        StandInRule.await(() -> ShadowDialog.getLatestDialog() != null
                && SignedIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "聊天记录已清空") != null);
        Dialog hint = ShadowDialog.getLatestDialog();
        SignedIn.tap(hint.getWindow().getDecorView(), "确认");
        // Confirming the hint must finish the details screen.
        assertTrue(details.isFinishing());

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ContactDetialActivity.intentActivity(chat, "u-bob", 12);
        ContactDetialActivity older = SignedIn.started(chat, ContactDetialActivity.class);
        AliceChats.onScreen(older.findViewById(R.id.contact_avatar_iv)).performClick();
        shadowOf(older).receiveResult(shadowOf(older).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("RELIEVE_FRIEND", true));
        // Requiring a dialog other than hint stops the first screen's dialog from satisfying this
        // wait.
        StandInRule.await(() -> ShadowDialog.getLatestDialog() != hint
                && SignedIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "聊天记录已清空") != null);
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertTrue(older.isFinishing());
    }

    @Test
    public void makeAGroupStartsWithTheFriendAndFilesOpen() {
        SignedIn.as("alice", "alice123");
        ContactDetailActivity details = open("u-bob");

        // The contact picker must open with bob preselected at index 0, so a group made from here
        // starts with the friend in it.
        AliceChats.onScreen(details.findViewById(R.id.group_add_iv)).performClick();
        Intent pick = shadowOf(details).getNextStartedActivity();
        assertEquals(ContactSelectedActivity2.class.getName(), pick.getComponent().getClassName());
        List<Contact> preselected = pick.getParcelableArrayListExtra("SELECTEDLIST");
        assertNotNull(preselected);
        assertEquals("u-bob", preselected.get(0).getId());

        RecyclerView items = details.findViewById(R.id.rv_setting_chat_content);
        // The files entry is found by its label inside the settings list and tapped through its
        // containing row.
        AliceChats.onScreen(items.findContainingItemView(SignedIn.withText(items, "文件"))).performClick();
        assertNotNull(SignedIn.started(details, FileSettingActivity.class));
    }
}
