/*
 * Checks MeetingManager against StubServer in two cases. In the first, it lists the ongoing
 * meeting a user has accepted. In the second, a meeting link is opened on the main screen while
 * the user is already in that meeting, and the app asks before moving the user to this device.
 * Meetings are set up through direct server calls, as another client would make them; the app's
 * path is then driven and awaited with waitFor. Each test starts a new server and destroys any IM
 * socket afterwards, so nothing carries over.
 */
package com.eldero.android.jmeeting.manager;

import static com.eldero.android.jmeeting.MeetingTestSupport.live;
import static com.eldero.android.jmeeting.MeetingTestSupport.mainScreenOf;
import static com.eldero.android.jmeeting.MeetingTestSupport.startServer;
import static com.eldero.android.jmeeting.MeetingTestSupport.startedMeetingService;
import static com.eldero.android.jmeeting.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.jmeeting.bean.LiveInfoBean;
import com.eldero.android.stubserver.StubServer;
import com.eldero.android.websocket.WebSocketHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeetingManagerTest {
    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Only the second test opens the IM socket through mainScreenOf, hence the null check
        // before destroying it.
        if (WebSocketHandler.getDefault() != null) {
            WebSocketHandler.getDefault().destroy();
        }
        StubServer.stop();
    }

    @Test
    public void reportsTheMeetingTheUserIsIn() throws Exception {
        // A meeting by u-carol that u-bob is not invited to; it must not appear among u-bob's
        // meetings.
        live("createVideoConferencing", "liveCreatorId", "u-carol", "liveName", "别人的会", "liveType", "0");
        String mine = live("createVideoConferencing", "liveCreatorId", "u-alice", "liveName", "周会",
                "liveType", "1", "friendIds", "u-bob").getJSONObject("liveInfo").getString("iid");
        // u-bob accepts, so exactly one meeting is ongoing for him.
        live("acceptMeeting", "liveId", mine, "myId", "u-bob");

        List<LiveInfoBean> got = new ArrayList<>();
        // The Kotlin callback is a function returning Unit, so the Java lambda must return
        // Unit.INSTANCE.
        MeetingManager.Companion.getInstance().getOngoingMeetings("u-bob", bean -> {
            got.add(bean);
            return kotlin.Unit.INSTANCE;
        });
        // Waits for the first callback; the size check below also catches a second one that came
        // in the meantime.
        waitFor(() -> !got.isEmpty());

        assertEquals(1, got.size());
        assertEquals(mine, got.get(0).getIid());
        assertEquals("周会", got.get(0).getLiveName());
    }

    /** A meeting link opened on the main screen while the user is in that meeting on another device: switching joins it here. */
    @Test
    public void aMeetingTheUserIsInElsewhereAsksToSwitchToThisDevice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        String liveId = live("createVideoConferencing", "liveCreatorId", "u-alice", "liveName", "周会",
                "liveType", "1", "friendIds", "u-bob").getJSONObject("liveInfo").getString("iid");
        // u-bob's acceptance here makes him already in the meeting before this device opens the
        // link.
        live("acceptMeeting", "liveId", liveId, "myId", "u-bob");
        ActivityController<MainActivity> main = mainScreenOf("bob", "bob123");

        // The link reaches the running main screen as a new intent, carrying notifyType 1 and the
        // liveId.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("jmeeting://open?notifyType=1&liveId=" + liveId)));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前账号有其他设备正在会议中，是否切换到本地设备",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());

        // The positive button leads to the MeetingService start, whose extras must name this
        // meeting and u-bob.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent started = startedMeetingService();
        assertEquals(liveId, started.getStringExtra("liveId"));
        assertEquals("u-bob", started.getStringExtra("myId"));
    }
}
