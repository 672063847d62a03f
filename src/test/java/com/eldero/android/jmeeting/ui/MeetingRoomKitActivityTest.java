/*
 * Exercises MeetingRoomKitActivity end to end against the StubServer's LiveKit signalling.
 * LiveKitTestSupport creates the meeting, and its accept starts MeetingService through a
 * ServiceController; openRoom then brings up the room, whose Room object lives in the service.
 * Every test waits for Room.State.CONNECTED before touching a control. A second participant built
 * by OtherMember observes what the room publishes, such as the microphone and camera mute state.
 * Each test destroys the service controller at its end and closes any other member it made.
 */
package com.eldero.android.jmeeting.ui;

import static com.eldero.android.chat.conversation.AliceChats.onScreen;
import static com.eldero.android.jmeeting.MeetingTestSupport.liveList;
import static com.eldero.android.jmeeting.MeetingTestSupport.startServer;
import static com.eldero.android.jmeeting.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.jmeeting.LiveKitTestSupport;
import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.manager.MeetingManager;
import com.eldero.android.jmeeting.service.MeetingService;
import com.eldero.android.stub.webrtc.WebRtcStandIn;
import com.eldero.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import io.livekit.android.audio.AudioSwitchHandler;
import io.livekit.android.room.Room;
import livekit.LivekitModels;

/**
 * The LiveKit meeting room as the app opens it: accepting the meeting starts MeetingService, which
 * joins the room on the server stand-in's LiveKit signal socket and opens MeetingRoomKitActivity;
 * another member joins, the own microphone is muted and the user leaves. WebRTC's native engine is
 * the stand-in WebRtcStandIn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WebRtcStandIn.NativeLibraryShadow.class, WebRtcStandIn.FactoryShadow.class,
        WebRtcStandIn.PeerConnectionShadow.class, WebRtcStandIn.TransceiverShadow.class,
        WebRtcStandIn.SenderShadow.class, WebRtcStandIn.ReceiverShadow.class, WebRtcStandIn.TrackShadow.class,
        WebRtcStandIn.DataChannelShadow.class}, instrumentedPackages = "org.webrtc")
public class MeetingRoomKitActivityTest {

    @Before
    public void setUp() throws Exception {
        // The server must be up before createMeeting, because every test begins by creating a
        // meeting on it.
        startServer();
    }

    @After
    public void tearDown() throws Exception {
        StubServer.stop();
    }

    @Test
    public void joinsListsMembersMutesAndLeaves() throws Exception {
        String liveId = LiveKitTestSupport.createMeeting();
        // a phone: it has an earpiece as well as the speaker
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        // The service owns the LiveKit Room and the activity only shows it, so the connection
        // state is read through service.get().getRoom() throughout.
        ServiceController<MeetingService> service = LiveKitTestSupport.accept(liveId);
        Application app = RuntimeEnvironment.getApplication();
        MeetingRoomKitActivity room = LiveKitTestSupport.openRoom();
        // Connection is asynchronous, so the title and the exit label are checked only once the
        // room is connected.
        waitFor(() -> service.get().getRoom().getState() == Room.State.CONNECTED);
        assertEquals("周会", room.binding.tvMeetingTitle.getText().toString());
        assertEquals("结束", room.binding.tvExit.getText().toString());

        // Constructing OtherMember joins a second participant to the meeting, which is what raises
        // the audience list and the count label to two.
        LiveKitTestSupport.OtherMember bob = new LiveKitTestSupport.OtherMember(liveId);
        waitFor(() -> room.binding.audienceRow.getAdapter().getItemCount() == 2);
        assertEquals("2人在会议中", room.binding.tvMeetingNum.getText().toString());
        // aliceMicMuted can answer null until the other member has seen the host's microphone
        // track, so the wait compares with Boolean.FALSE instead of unboxing.
        waitFor(() -> Boolean.FALSE.equals(bob.aliceMicMuted()));
        assertEquals(Boolean.FALSE, bob.aliceMicMuted());

        // The mute is observed from the other member's side, so it proves the state reached the
        // server and not only the button label.
        onScreen(room.binding.tvMute).performClick();
        waitFor(() -> Boolean.TRUE.equals(bob.aliceMicMuted()));
        assertEquals(Boolean.TRUE, bob.aliceMicMuted());
        assertEquals("解除静音", room.binding.tvMute.getText().toString());

        // the speaker: a tap switches between the phone's two outputs
        AudioSwitchHandler audio = (AudioSwitchHandler) room.getViewModel().audioHandler;
        waitFor(() -> audio.getAvailableAudioDevices().size() == 2);
        String before = audio.getSelectedAudioDevice().getName();
        onScreen(room.binding.ivAnwserMode).performClick();
        waitFor(() -> !before.equals(audio.getSelectedAudioDevice().getName()));
        // Whichever output was selected before, the tap must select the other: Speakerphone leads
        // to Earpiece, and anything else leads to Speakerphone.
        assertEquals("Speakerphone".equals(before) ? "Earpiece" : "Speakerphone", audio.getSelectedAudioDevice().getName());

        // the setting: the internal meeting opens to all, on the server and in the room
        onScreen(room.binding.tvSetting).performClick();
        // The setting panel is ChangeModeFragment in fl_add_fragment; tapping rb_all must set live
        // mode 1 in the room and on the server's in-process meeting.
        waitFor(() -> room.getSupportFragmentManager().findFragmentById(R.id.fl_add_fragment) instanceof ChangeModeFragment);
        onScreen(room.findViewById(R.id.rb_all)).performClick();
        waitFor(() -> room.getLiveMode() == 1);
        assertEquals(1, room.getLiveMode());
        assertEquals(1, liveList("getInProcessMeeting", "myId", "u-alice").getJSONObject(0).getInt("liveMode"));
        // Back pops the panel before the member panel is opened in the same container.
        room.onBackPressed();

        // the members: the list from the server, and a friend the host's chooser picked is invited
        onScreen(room.binding.tvMember).performClick();
        // The list must hold two rows, one for the host and one for the member who joined.
        waitFor(() -> room.getSupportFragmentManager().findFragmentById(R.id.fl_add_fragment) instanceof AddMemberFragment
                && ((RecyclerView) room.findViewById(R.id.rv_members_list)).getAdapter().getItemCount() == 2);
        assertEquals(2, ((RecyclerView) room.findViewById(R.id.rv_members_list)).getAdapter().getItemCount());
        // its invite menu: the four ways, the link copied for a meeting open to all
        onScreen(room.findViewById(R.id.tv_invite)).performClick();
        // The invite menu is a PopupWindow, so it is reached through the application shadow's
        // latest popup.
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        // Each of the four entries must be on screen and carry a non-empty label.
        for (int item : new int[]{R.id.tv_call_invitation, R.id.tv_chat_invitation, R.id.tv_link_invitation, R.id.tv_scan_invitation}) {
            assertTrue(((TextView) onScreen(menu.findViewById(item))).getText().length() > 0);
        }
        // The link entry copies an invitation that contains the meeting's subject to the clipboard
        // and shows a toast.
        menu.findViewById(R.id.tv_link_invitation).performClick();
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("主题：周会"));
        // chooseMember is called directly with an empty first list and u-carol in the second; the
        // server's user list must then grow to the three ids in this order.
        MeetingManager.Companion.getInstance().chooseMember(new ArrayList<>(), Arrays.asList("u-carol"));
        waitFor(() -> LiveKitTestSupport.liveUserIds(liveId).contains("u-carol"));
        assertEquals(Arrays.asList("u-alice", "u-bob", "u-carol"), LiveKitTestSupport.liveUserIds(liveId));
        room.onBackPressed();

        // Exit opens a dialog whose tv_level leaves the meeting: the activity must finish, and a
        // stop of MeetingService must be recorded.
        onScreen(room.binding.tvExit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        onScreen(dialog.findViewById(R.id.tv_level)).performClick();
        waitFor(room::isFinishing);
        assertTrue(room.isFinishing());
        assertNotNull(shadowOf(app).getNextStoppedService());
        // Destroying the controller and closing the other member end the LiveKit connections this
        // test opened.
        service.destroy();
        bob.close();
    }

    @Test
    public void theHostAloneFillsTheScreenWithTheSpeakerAndCanOnlyEndTheMeeting() throws Exception {
        String liveId = LiveKitTestSupport.createMeeting();
        ServiceController<MeetingService> service = LiveKitTestSupport.accept(liveId);
        MeetingRoomKitActivity room = LiveKitTestSupport.openRoom();
        // The wait also needs the host's own tile in speakerView, because the tap below goes to
        // that child.
        waitFor(() -> service.get().getRoom().getState() == Room.State.CONNECTED && room.binding.speakerView.getChildCount() == 1);

        // the layout: a tap on the speaker's tile fills the screen with it, another brings the bars back
        onScreen(room.binding.speakerView.getChildAt(0)).performClick();
        // The first tap on the tile hides the top bar, and a second tap on the same tile shows it
        // again.
        assertEquals(View.GONE, room.findViewById(R.id.room_topbar).getVisibility());
        room.binding.speakerView.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, room.findViewById(R.id.room_topbar).getVisibility());

        onScreen(room.binding.tvExit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the host alone, the leave option is GONE, so tv_close is the only way out; it must
        // end the meeting, leaving no meeting in process for the host on the server.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_level).getVisibility());
        onScreen(dialog.findViewById(R.id.tv_close)).performClick();
        waitFor(room::isFinishing);
        assertTrue(room.isFinishing());
        assertEquals("会议已结束", ShadowToast.getTextOfLatestToast());
        assertEquals(0, liveList("getInProcessMeeting", "myId", "u-alice").length());
        service.destroy();
    }

    @Test
    public void minimizedTheMeetingGoesOnInAFloatingWindowWhoseTapBringsTheRoomBack() throws Exception {
        String liveId = LiveKitTestSupport.createMeeting();
        ServiceController<MeetingService> service = LiveKitTestSupport.accept(liveId);
        MeetingRoomKitActivity room = LiveKitTestSupport.openRoom();
        waitFor(() -> service.get().getRoom().getState() == Room.State.CONNECTED);

        // the app tells why it needs to draw over other apps and opens the settings page, where the user allows it
        onScreen(room.binding.ivMinimizeWindows).performClick();
        // The explanation is an AlertDialog, and its positive button leads on to the overlay
        // settings page, which is launched for a result.
        AlertDialog why = (AlertDialog) ShadowDialog.getLatestDialog();
        onScreen(why.getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        // Idling runs the work queued on the main thread, so the settings launch exists before it
        // is looked up.
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // Permission is granted before the result arrives, and the result code is RESULT_CANCELED,
        // so the room must go on from the overlay permission rather than from the result code.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(room).receiveResult(settings, Activity.RESULT_CANCELED, null);
        waitFor(room::isFinishing);
        // Finishing the activity must not disconnect; the meeting goes on in the service, which
        // still holds a CONNECTED room.
        assertEquals(Room.State.CONNECTED, service.get().getRoom().getState());

        // the floating window: the own tile, and the microphone's toggle with its mark and word
        View window = service.get().getMFloatingLayout();
        RecyclerView tile = onScreen(window.findViewById(R.id.mini_view));
        assertEquals("陈爱丽(我)", ((TextView) onScreen(tile.getChildAt(0).findViewById(R.id.identity_text))).getText().toString());
        onScreen(window.findViewById(R.id.ll_mini_toggle_audio));
        onScreen(window.findViewById(R.id.iv_mini_audio));
        assertEquals("静音自己", ((TextView) onScreen(window.findViewById(R.id.tv_mini_audio))).getText().toString());

        // the window dragged aside, then a tap on the tile: the window goes and the room comes back
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        // A down, a move of 100 pixels on each axis, and an up form a drag, which must move the
        // window and not count as a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 100, y + 100, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + 100, y + 100, 0));
        // A down and an up at one point then count as a tap on the tile, which must remove the
        // window and reopen the room.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        // openRoom picks up the activity the tap started, and its title must be on screen.
        onScreen(LiveKitTestSupport.openRoom().binding.tvMeetingTitle);
        assertFalse(window.isAttachedToWindow());
        service.destroy();
    }

    @Test
    public void theCameraTurnsOnAndOffForTheOthers() throws Exception {
        // The front camera is set up before the meeting is created and before the service joins.
        LiveKitTestSupport.aFrontCamera();
        String liveId = LiveKitTestSupport.createMeeting();
        ServiceController<MeetingService> service = LiveKitTestSupport.accept(liveId);
        MeetingRoomKitActivity room = LiveKitTestSupport.openRoom();
        waitFor(() -> service.get().getRoom().getState() == Room.State.CONNECTED);
        LiveKitTestSupport.OtherMember bob = new LiveKitTestSupport.OtherMember(liveId);
        // The camera starts off, so the button offers to turn video on.
        assertEquals("开启视频", room.binding.tvCamera.getText().toString());

        onScreen(room.binding.tvCamera).performClick();
        // The camera's mute state is read on the other member and may be null until the track is
        // seen, so the wait compares with the boxed value.
        waitFor(() -> Boolean.FALSE.equals(bob.aliceMuted(LivekitModels.TrackSource.CAMERA)));
        assertEquals(Boolean.FALSE, bob.aliceMuted(LivekitModels.TrackSource.CAMERA));
        assertEquals("关闭视频", room.binding.tvCamera.getText().toString());

        // A second tap mutes the track again for the other member and brings back the original
        // label.
        onScreen(room.binding.tvCamera).performClick();
        waitFor(() -> Boolean.TRUE.equals(bob.aliceMuted(LivekitModels.TrackSource.CAMERA)));
        assertEquals(Boolean.TRUE, bob.aliceMuted(LivekitModels.TrackSource.CAMERA));
        assertEquals("开启视频", room.binding.tvCamera.getText().toString());
        service.destroy();
        bob.close();
    }
}
