/*
 * Opens LivePlayFullActivity through its launcher with a stream address backed by Robolectric's
 * fake media player. A registered stream must show the loading view until it plays. An
 * unregistered one must hide loading and show the centre play button. Player info codes passed
 * straight to PlayerView.onPlayerInfo toggle the loading view, and code 336 is handled and leaves
 * the screen in portrait.
 */
package com.eldero.android.jlive.liveplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import com.eldero.android.ijkplayer.widget.IjkVideoView;

import java.time.Duration;

import com.eldero.android.ijkplayer.R;
import com.eldero.android.ijkplayer.widget.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** Live play: the full-screen player opens the stream it is handed and follows its buffering. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayFullActivityTest {

    @Before
    public void startRouter() {
        // The application starts ARouter before any screen; BaseActivity injects through it.
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Launches the screen through intentActivity, rebuilds it from the recorded intent with its
     * extras, and returns it fully set up.
     */
    private LivePlayFullActivity open(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LivePlayFullActivity.intentActivity(host, url);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<LivePlayFullActivity> controller =
                Robolectric.buildActivity(LivePlayFullActivity.class, started).setup();
        return controller.get();
    }

    @Test
    public void opensTheStreamAndShowsLoadingUntilItPlays() {
        String url = "http://127.0.0.1/live/stream.m3u8";
        // MediaInfo(60_000, 500): a 60-second stream that the shadow player finishes preparing 500
        // ms after it is asked to.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 500));
        LivePlayFullActivity activity = open(url);
        View loading = activity.findViewById(R.id.app_video_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // 600 ms of virtual time passes the 500 ms preparation, so playback has started and
        // loading is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, loading.getVisibility());
        IjkVideoView videoView = activity.findViewById(R.id.video_view);
        assertTrue(videoView.isPlaying());
    }

    @Test
    public void aStreamThatCannotOpenShowsThePlayButton() {
        // No media info is registered for this address, so the player fails to open it and the
        // screen ends in the play-button state.
        LivePlayFullActivity activity = open("http://127.0.0.1/live/missing.m3u8");
        assertEquals(View.GONE, activity.findViewById(R.id.app_video_loading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_video_center).getVisibility());
    }

    @Test
    public void bufferingToggleTheLoadingViewAndCode336TurnsThePlayerUpright() throws Exception {
        LivePlayFullActivity activity = open("http://127.0.0.1/live/stream.m3u8");
        // player is a private field read by reflection; the info calls below act on that instance.
        java.lang.reflect.Field f = LivePlayFullActivity.class.getDeclaredField("player");
        f.setAccessible(true);
        PlayerView player = (PlayerView) f.get(activity);
        View loading = activity.findViewById(R.id.app_video_loading);

        // onPlayerInfo is called directly with a null media player, so the handler's use of the
        // player argument is not exercised.
        PlayerView.onPlayerInfo(player, null, IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        assertEquals(View.GONE, loading.getVisibility());
        PlayerView.onPlayerInfo(player, null, IMediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // The handler returns true for 336 and leaves the requested orientation at portrait.
        assertTrue(PlayerView.onPlayerInfo(player, null, 336, 0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
