/*
 * Tests MainPageActivity, the profile home page, in two forms. The user's own page is opened by
 * intentActivity from a bare host activity. A friend's page is reached through the ARouter path
 * /chat/MainPageActivity with otherId. Friendship is set up with SignedIn.befriend before signing
 * in. Each page is built from the intent queued by the host or the application, and the main
 * looper is idled so loaded data reaches the views. One test checks that the presenter leaves the
 * socket's listener list on destroy. Another toggles special focus twice, so the friend is left as
 * other tests expect.
 */
package com.eldero.android.chat.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.group.detail.GroupModifyNameActivity;
import com.eldero.android.chat.mainpagemore.MainPageMoreActivity;
import com.eldero.android.chat.myiidcard.MyiidCardActivity;
import com.eldero.android.chat.schedule.ScheduleConflictActivity;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.websocket.WebSocketManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The home page: the user's own page, and a friend's page reached by the route, with remark, message and schedule check. */
@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {

    /**
     * JUnit applies this rule around every test method.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void theOwnPageShowsTheProfileAndTheCard() {
        SignedIn.as("alice", "alice123");
        // A plain Activity built only to start the page from. Its queued intent is what
        // SignedIn.started builds the page with.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MainPageActivity.intentActivity(host);
        MainPageActivity page = SignedIn.started(host, MainPageActivity.class);
        View root = page.getWindow().getDecorView();
        // Searches the whole window for the profile's job text.
        assertNotNull(SignedIn.withText(root, "Engineer"));
        // rv_dept is laid out first so its rows exist and the department text can be found.
        assertNotNull(SignedIn.withText(SignedIn.laidOut(page.findViewById(R.id.rv_dept)), "总部-研发部"));
        // the friend-only actions (iv_group) stay hidden on one's own page
        assertFalse(page.findViewById(R.id.iv_send_message).isShown() || page.findViewById(R.id.ll_spe_focus).isShown());

        // The card entry must open MyiidCardActivity, which shows the user's display name.
        page.findViewById(R.id.stv_card).performClick();
        assertNotNull(SignedIn.withText(SignedIn.started(page, MyiidCardActivity.class).getWindow().getDecorView(), "陈爱丽"));
    }

    @Test
    public void aClosedPageNoLongerHearsTheSocket() throws Exception {
        WebSocketManager socket = SignedIn.online(SignedIn.as("alice", "alice123"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MainPageActivity.intentActivity(host);
        // Built with setup, so the presenter is created and registered during the lifecycle start.
        ActivityController<MainPageActivity> page = Robolectric.buildActivity(MainPageActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        MainPagePresenter presenter = page.get().presenter;
        // listeners is a private field of the socket manager and is read through reflection.
        assertTrue(ReflectionHelpers.<List<?>>getField(socket, "listeners").contains(presenter));

        // Running the page through pause, stop and destroy must remove its presenter from the
        // listeners.
        page.pause().stop().destroy();
        assertFalse(ReflectionHelpers.<List<?>>getField(socket, "listeners").contains(presenter));
    }

    @Test
    public void aFriendsPageByTheRouteKeepsTheRemarkAndOpensTheChat() throws Exception {
        SignedIn.befriend("u-alice", "u-carol");
        SignedIn.as("alice", "alice123");
        SignedIn.mainOnTab(2); // the contacts tab, which hears of remark changes, stays open below the page
        // Route navigation starts from the application context, so the intent is taken from the
        // application's queue.
        ARouter.getInstance().build("/chat/MainPageActivity").withString("otherId", "u-carol").navigation();
        Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainPageActivity page = Robolectric.buildActivity(MainPageActivity.class, routed).setup().get();
        // Idles the main looper so the friend's data, loaded asynchronously, reaches the views.
        shadowOf(Looper.getMainLooper()).idle();
        // schedule_ll is visible on a friend's page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.schedule_ll).getVisibility());

        page.findViewById(R.id.stv_remark).performClick();
        // Peeking keeps the for-result request in the queue. SignedIn.started can still build the
        // rename screen from it, and receiveResult can answer that same request.
        Intent ask = shadowOf(page).peekNextStartedActivityForResult().intent;
        GroupModifyNameActivity modify = SignedIn.started(page, GroupModifyNameActivity.class);
        ((EditText) modify.findViewById(R.id.name_edit)).setText("卡罗");
        modify.findViewById(R.id.save_tv).performClick();
        // Hands the rename screen's result back to the page as if that screen had closed.
        shadowOf(page).receiveResult(ask, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        // The remark row must end up showing the new remark.
        StandInRule.await(() -> SignedIn.withText(page.findViewById(R.id.stv_remark), "卡罗") != null);

        AliceChats.onScreen(page.findViewById(R.id.iv_send_message)).performClick();
        ConversationActivity chat = SignedIn.started(page, ConversationActivity.class);
        // The chat opened must be with u-carol, passed as TOID.
        assertEquals("u-carol", chat.getIntent().getStringExtra("TOID"));

        // the free/busy check opens for the two of them (the check screen itself is the schedule part's)
        AliceChats.onScreen(page.findViewById(R.id.ll_schedule)).performClick();
        // The check is a screen of the schedule part, so only its start intent is inspected here.
        Intent check = shadowOf(page).getNextStartedActivity();
        assertEquals(ScheduleConflictActivity.class.getName(), check.getComponent().getClassName());
        // initParameter must contain the friend's id.
        assertTrue(check.getStringExtra("initParameter").contains("u-carol"));

        // the top bar is a bar, and its right control, shown, opens the friend's settings
        View bar = page.findViewById(R.id.top_toolbar);
        View more = SignedIn.withText(bar, "更多");
        // The bar must be shorter than a quarter of the window, so it is not a full-height view.
        assertTrue(bar.getHeight() < page.getWindow().getDecorView().getHeight() / 4);
        AliceChats.onScreen(more).performClick();
        // The 更多 control must start MainPageMoreActivity.
        SignedIn.started(page, MainPageMoreActivity.class);
    }

    @Test
    public void specialFocusTappedOnAFriendsPageShowsItsNewState() throws Exception {
        SignedIn.befriend("u-alice", "u-carol");
        SignedIn.as("alice", "alice123");
        ARouter.getInstance().build("/chat/MainPageActivity").withString("otherId", "u-carol").navigation();
        Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainPageActivity page = Robolectric.buildActivity(MainPageActivity.class, routed).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView focus = page.findViewById(R.id.iv_spe_focus);
        // Waits until the icon has been set from ic_spe_focus, the state of not being focused.
        StandInRule.await(() -> focus.getDrawable() != null && shadowOf(focus.getDrawable()).getCreatedFromResId() == R.drawable.ic_spe_focus);

        SignedIn.tap(page.findViewById(R.id.ll_spe_focus));
        // One tap must switch the icon to ic_spe_focused.
        StandInRule.await(() -> shadowOf(focus.getDrawable()).getCreatedFromResId() == R.drawable.ic_spe_focused);
        // and back, as the other tests find carol
        SignedIn.tap(page.findViewById(R.id.ll_spe_focus));
        // A second tap must set the icon back from ic_spe_focus.
        StandInRule.await(() -> shadowOf(focus.getDrawable()).getCreatedFromResId() == R.drawable.ic_spe_focus);
    }
}
