/*
 * Sends alice's own card and checks both ways of choosing a group as its target. The card screen
 * opens the friend picker. The group is then picked either on the group picker or through the
 * forward search, and each of those returns a result. Robolectric does not route that result back,
 * so each test captures the picker's request intent and replays the result into the friend picker
 * with receiveResult. The friend picker must then finish OK with exactly one FriendSelect whose
 * group id matches the new group.
 */
package com.eldero.android.chat.friendselect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.groupselect.GroupSelectActivity;
import com.eldero.android.chat.myiidcard.MyiidCardActivity;
import com.eldero.android.chat.search.SearchForwardActivity;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Sending my card: the target picker opens from the card, a group is picked on the group picker or found by its search and comes back as the target. */
@RunWith(RobolectricTestRunner.class)
public class ForwardTargetTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void aPickedGroupComesBackAsTheTarget() throws Exception {
        // The group id is kept for the final check on the returned target.
        String group = SignedIn.newGroup("u-alice", "周报群", "u-bob");
        SignedIn.as("alice", "alice123");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MyiidCardActivity.intentActivity(mine, "u-alice", "alice", "", 2);
        MyiidCardActivity card = SignedIn.started(mine, MyiidCardActivity.class);
        // Tapping the card's send row starts the friend picker as the target chooser.
        AliceChats.onScreen(card.findViewById(R.id.send_iid_card_rl)).performClick();
        FriendSelectActivity targets = SignedIn.started(card, FriendSelectActivity.class);

        // The row labelled 选择群组 starts the group picker for a result.
        SignedIn.tap(SignedIn.rowShown(targets.findViewById(R.id.list_rv), "选择群组"));
        // The request intent is peeked, not consumed, so the same intent can be answered later
        // through receiveResult.
        Intent ask = shadowOf(targets).peekNextStartedActivityForResult().intent;
        GroupSelectActivity groups = SignedIn.started(targets, GroupSelectActivity.class);
        // The group picker's list lives in the fragment held in center_fl.
        Fragment made = groups.getSupportFragmentManager().findFragmentById(R.id.center_fl);
        AliceChats.onScreen(SignedIn.rowShown(made.requireView().findViewById(R.id.list_rl), "周报群")).performClick();
        // Confirm should finish the group picker with RESULT_OK once the looper runs.
        AliceChats.onScreen(groups.findViewById(R.id.confirm_btn)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());

        // The group picker's result is replayed into the friend picker, which then finishes with
        // its own result.
        shadowOf(targets).receiveResult(ask, Activity.RESULT_OK, shadowOf(groups).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(targets).getResultCode());
        // The chosen targets come back as a parcelable list under "list".
        List<FriendSelect> picked = shadowOf(targets).getResultIntent().getParcelableArrayListExtra("list");
        assertEquals(1, picked.size());
        assertEquals(group, picked.get(0).getGroupId());
    }

    /**
     * Follows the same path as above, except the group is found by typing in the forward search
     * instead of picking it from a list.
     */
    @Test
    public void aGroupFoundBySearchComesBackAsTheTarget() throws Exception {
        String group = SignedIn.newGroup("u-alice", "转发检索群", "u-bob");
        SignedIn.as("alice", "alice123");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MyiidCardActivity.intentActivity(mine, "u-alice", "alice", "", 2);
        MyiidCardActivity card = SignedIn.started(mine, MyiidCardActivity.class);
        AliceChats.onScreen(card.findViewById(R.id.send_iid_card_rl)).performClick();
        FriendSelectActivity targets = SignedIn.started(card, FriendSelectActivity.class);

        // Tapping the search view starts SearchForwardActivity for a result.
        AliceChats.onScreen(targets.findViewById(R.id.search_view)).performClick();
        Intent ask = shadowOf(targets).peekNextStartedActivityForResult().intent;
        SearchForwardActivity search = SignedIn.started(targets, SearchForwardActivity.class);
        ((EditText) AliceChats.onScreen(search.findViewById(R.id.search_edit))).setText("转发检索");
        View results = search.findViewById(R.id.search_fl);
        StandInRule.await(() -> SignedIn.withText(results, "转发检索群") != null);
        SignedIn.tap(results, "转发检索群");
        // A single tap on the result finishes the search with RESULT_OK without any confirm step.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // As with the group picker, the search result is passed back to the friend picker by hand.
        shadowOf(targets).receiveResult(ask, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(targets).getResultCode());
        List<FriendSelect> picked = shadowOf(targets).getResultIntent().getParcelableArrayListExtra("list");
        assertEquals(1, picked.size());
        assertEquals(group, picked.get(0).getGroupId());
    }
}
