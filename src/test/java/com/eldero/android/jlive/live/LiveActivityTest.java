/*
 * Opens LiveActivity through its static launcher with a stream address, having granted camera,
 * audio and storage permissions. It then clicks the live button. The label must change, a toast
 * must appear, and the private pusher must hold the scanned address and be pushing video.
 */
package com.eldero.android.jlive.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.chat.R;
import com.frank.live.LivePusherNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Live push, opened as the main screen opens it for a scanned "live:" code: the button starts pushing to that address. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Before
    public void startRouter() {
        // BaseActivity-derived screens inject through ARouter, so it must be initialized before
        // any screen is built.
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startsPushingToTheScannedAddress() {
        // Permissions are granted before the screen opens, so it can start capture without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveActivity.intentActivity(host, "rtmp://127.0.0.1/live/room1");
        // The start may be posted, so the looper runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, started).setup().get();

        TextView button = live.findViewById(R.id.btn_live);
        assertEquals("开始直播", button.getText().toString());
        button.performClick();

        assertEquals("结束直播", button.getText().toString());
        assertEquals("已开始直播", ShadowToast.getTextOfLatestToast());
        // livePusher is private, so it is read by reflection by its field name.
        LivePusherNew pusher = ReflectionHelpers.getField(live, "livePusher");
        assertEquals("rtmp://127.0.0.1/live/room1", pusher.getPushUrl());
        assertTrue(pusher.videoPusher.isPushing());
    }
}
