package com.eldero.android.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.groupapply.GroupApplyActivity;
import com.eldero.android.chat.internalmatter.InternalMatterActivity;
import com.eldero.android.chat.login.LoginActivity;
import com.eldero.android.chat.login.LoginVPNActivity;
import com.eldero.android.chat.mainpage.MainPageActivity;
import com.eldero.android.chat.message.MessageFragment;
import com.eldero.android.chat.widget.ForceExitDialog;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.jmeeting.MeetingTestSupport;
import com.eldero.android.jmeeting.ui.MeetingMainActivity;
import com.eldero.android.schedule.widget.ScheduleNoticeDialog;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;

/**
 * A signed-in user lands on the main screen: four tabs, the message tab shown first; a QR card scanned there
 * opens its page, what the site pushes on the IM socket shows there (its dialog, the workbench tab's badge), and
 * the meetings home's live button opens the site's lives, and a meeting link joins the meeting. Off the office
 * network the VPN login comes first.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit applies this rule around every test method, so each test gets its own StandInRule.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Takes the screen as SignedIn.mainOnTab(0) leaves it. The tab bar must hold exactly four tabs
     * with position 0 selected, and main_fram must host the MessageFragment.
     */
    @Test
    public void showsFourTabsWithTheMessageTabFirst() {
        SignedIn.as("alice", "alice123");
        MainActivity activity = SignedIn.mainOnTab(0);

        TabLayout tabs = activity.findViewById(R.id.main_tl);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fram) instanceof MessageFragment);
    }

    @Test
    public void aScannedCardOpensThePersonsHomePageOrTheGroupsApplyPage() {
        // Feeds scan results straight into onActivityResult with request code 100 and RESULT_OK,
        // as a finished scan would come back. Each card text is an id, then "||", then a number.
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(0);

        main.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan("u-carol||2")));
        // With 2 after the separator, the card opens MainPageActivity with the id u-carol as
        // OTHERID.
        assertEquals("u-carol", opened(main, MainPageActivity.class).getStringExtra("OTHERID"));

        // The same form with 1 opens GroupApplyActivity instead, carrying g-7 as GROUPID.
        main.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan("g-7||1")));
        assertEquals("g-7", opened(main, GroupApplyActivity.class).getStringExtra("GROUPID"));
    }

    @Test
    public void aScannedCodeThatIsNoWebAddressOpensNoWebPageAndAServiceAddressOpensItsPage() {
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(0);
        String service = StubServer.url() + "/apps/approval/index.html";

        main.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan(service)));
        // The second code is a Wi-Fi setting that is not a web address.
        main.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan("WIFI:S:Office;T:WPA;P:guest2024;;")));

        // After both scans, the web screen found must still carry the service address, so the
        // non-web code did not open a page of its own.
        InternalMatterActivity page = SignedIn.started(main, InternalMatterActivity.class);
        assertEquals(service, page.getIntent().getStringExtra("url"));
    }

    @Test
    public void aPushedScheduleInvitationAndAForcedSignOutShowTheirDialogs() throws Exception {
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(0);
        StandInRule.await(() -> StubServer.isOnline("u-alice"));

        // nanoTime gives each run its own schedule id, so the url check below can only match this
        // invitation.
        String scheduleId = "sch-" + System.nanoTime();
        JSONObject extras = new JSONObject();
        extras.put("scheduleId", scheduleId);
        extras.put("title", "李博");
        // The content's second line is what the detail url takes as time, as the endsWith check
        // below shows.
        extras.put("content", "项目评审\n2026-03-02");
        JSONObject invitation = new JSONObject();
        invitation.put("extras", extras);
        // A push of type 41 carrying this body must lead to a ScheduleNoticeDialog.
        StubServer.push("u-alice", 41, invitation);
        StandInRule.await(() -> ShadowDialog.getLatestDialog() instanceof ScheduleNoticeDialog);
        // Clicking the dialog's content opens InternalMatterActivity with a url ending in
        // ?scheduleId=<id>&time=<second line of the content>.
        ShadowDialog.getLatestDialog().findViewById(com.eldero.android.schedule.R.id.cl_content).performClick();
        Intent detail = opened(main, InternalMatterActivity.class);
        assertTrue(detail.getStringExtra("url").endsWith("?scheduleId=" + scheduleId + "&time=2026-03-02"));

        JSONObject exit = new JSONObject();
        exit.put("type", 3);
        // A push of type 51 whose body has type 3 must bring up the ForceExitDialog.
        StubServer.push("u-alice", 51, exit);
        StandInRule.await(() -> ShadowDialog.getLatestDialog() instanceof ForceExitDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AliceChats.onScreen(SignedIn.withText(dialog.getWindow().getDecorView(), "账号已限制登录设备数量，请重新登录。"));
        // an opaque card, 确认 readable on it, signs her out to the login screen
        View card = (View) dialog.findViewById(R.id.dialog_msg_tv).getParent();
        // The card is the parent of the message view. Its GradientDrawable fill must have alpha
        // 0xFF, which means fully opaque.
        int cardColor = ((GradientDrawable) card.getBackground()).getColor().getDefaultColor();
        assertEquals(0xFF, Color.alpha(cardColor));
        TextView confirm = AliceChats.onScreen(dialog.findViewById(R.id.dialog_positive_btn));
        assertEquals("确认", confirm.getText().toString());
        // The confirm text colour must differ from the card colour.
        assertNotEquals(cardColor, confirm.getCurrentTextColor());
        confirm.performClick();
        // Confirming must start LoginActivity.
        assertNotNull(opened(main, LoginActivity.class));
    }

    @Test
    public void aPushedPendingCountBadgesTheWorkbenchTab() throws Exception {
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(0);
        StandInRule.await(() -> StubServer.isOnline("u-alice"));

        // The workbench badge shows the sum of content and scheduleCount: 5 + 2 gives "7".
        JSONObject count = new JSONObject();
        count.put("content", "5");
        count.put("scheduleCount", "2");
        JSONObject approval = new JSONObject();
        approval.put("type", "13");
        approval.put("message", count);
        StubServer.push("u-alice", 39, approval);
        // Tab index 1 has a custom view, and the badge is read from it.
        TextView badge = ((TabLayout) main.findViewById(R.id.main_tl)).getTabAt(1).getCustomView().findViewById(R.id.unread_num_badgeview);
        // The push is handled asynchronously, so the test waits for the text before checking
        // visibility.
        StandInRule.await(() -> "7".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void theMeetingsHomesLiveButtonOpensTheLivesOfTheSite() {
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(0);
        // Opens the meetings home directly for u-alice, without going through the tabs.
        MeetingMainActivity.start(main, "u-alice", "陈爱丽");
        SignedIn.started(main, MeetingMainActivity.class).findViewById(com.eldero.android.jmeeting.R.id.tv_create_live).performClick();

        // The live button opens the web screen at LIVETRAINING_URL with &nav=noshow appended and
        // no live id.
        assertEquals(ChatConfig.LIVETRAINING_URL + "&nav=noshow", opened(main, InternalMatterActivity.class).getStringExtra("url"));
    }

    @Test
    public void offTheOfficeNetworkTheVpnLoginComesFirstAndItsConnectionReturnsToTheMainScreen() throws Exception {
        // Writes a small OpenVPN-style profile into the app's files directory.
        File profile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "site.ovpn");
        try (FileWriter w = new FileWriter(profile)) {
            w.write("client\nremote 127.0.0.1 1194\nproto udp\n");
        }
        // With this profile path stored under VpnFilePath, this test expects the main screen to
        // start LoginVPNActivity before anything else.
        SPUtils.init().put("VpnFilePath", profile.getAbsolutePath());
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(0);

        LoginVPNActivity vpn = SignedIn.started(main, LoginVPNActivity.class);
        ((EditText) vpn.findViewById(R.id.et_identity)).setText("vpn-alice");
        ((EditText) vpn.findViewById(R.id.et_password)).setText("vpn-pass");
        // Logs in with the entered identity and password.
        vpn.findViewById(R.id.btn_login).performClick();
        // Waits until the VPN screen finishes, which it does once its connection is handled.
        StandInRule.await(vpn::isFinishing);

        // The entered identity must be kept in SPUtils under the key VPNUSERNMAE.
        assertEquals("vpn-alice", SPUtils.init().getString("VPNUSERNMAE"));
        // The VPN screen returns by starting MainActivity again.
        assertNotNull(opened(main, MainActivity.class));
    }

    @Test
    public void aMeetingLinkOpenedOverTheMainScreenJoinsTheMeeting() throws Exception {
        // Grants camera and microphone in advance, so joining is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SignedIn.as("alice", "alice123");
        SignedIn.mainOnTab(0);
        // Creates a video meeting through MeetingTestSupport, with u-bob as creator and u-alice
        // invited. The live id is the iid of the returned liveInfo.
        String liveId = MeetingTestSupport.live("createVideoConferencing", "liveCreatorId", "u-bob", "liveName", "评审会",
                "liveType", "0", "friendIds", "u-alice").getJSONObject("liveInfo").getString("iid");

        // as a meeting link tapped in a chat hands it on
        RxBus.getInstace().post("openMeeting", liveId);
        // Reads the intent that started the meeting service. It must carry the live id and u-alice
        // as myId.
        Intent joined = MeetingTestSupport.startedMeetingService();
        assertEquals(liveId, joined.getStringExtra("liveId"));
        assertEquals("u-alice", joined.getStringExtra("myId"));
    }

    /** The next screen of this type the main screen started (what it started before is passed over). */
    private static Intent opened(MainActivity main, Class<? extends Activity> type) {
        // Takes intents off the main screen's queue one at a time. Each intent passed over is
        // consumed, so a later call only sees what was started after the match.
        Intent next = shadowOf(main).getNextStartedActivity();
        // Skips intents without a component, and those started for another class.
        while (next != null && (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()))) {
            next = shadowOf(main).getNextStartedActivity();
        }
        // When the queue runs out, the assertion fails and names the class that was expected.
        assertNotNull(type.getName() + " not started", next);
        return next;
    }
}
