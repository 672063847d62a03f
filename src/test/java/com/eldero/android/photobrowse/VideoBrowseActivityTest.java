/*
 * Checks the video viewer end to end: a clip is uploaded to the stub server, and the returned URL
 * is routed to the viewer the way a chat message would route it. The test then checks the shown
 * name, the player's source and state, and that pressing download writes the same bytes to the
 * path the toast reports. The router is initialised and the media player shadow is primed before
 * each test, since both the navigation and the player's preparation need them.
 */
package com.eldero.android.photobrowse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The video viewer, opened by its route as a chat's video message opens it: it plays the video, and
 * "download" saves it through the photo provider (route /photobrowse/PhotoModel).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoBrowseActivityTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void startRouter() {
        // ARouter must be initialised before build(...).navigation can resolve a route;
        // FreshProcess clears its hasInit flag before every test, so this runs afresh each time.
        ARouter.init(RuntimeEnvironment.getApplication());
        // Every data source the shadow player is given reports a 10 000 ms duration and no
        // preparation delay, so the player can start preparing the uploaded URL under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    @Test
    public void playsTheVideoAndSavesIt() throws Exception {
        // Arbitrary clip bytes; only their exact round trip through upload and download is checked
        // below.
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        String url = upload(video);
        // The permission is granted up front, so the download path does not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // A plain host activity is used so that ARouter starts the viewer from an activity
        // context, and the start is recorded on that activity's shadow rather than performed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/photobrowse/VideoBrowseActivity").withString("videoUrl", url)
                .withString("name", "李博").withString("icon", "").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        // The recorded intent, with its videoUrl, name and icon extras, is replayed into a real
        // viewer so its onCreate reads them as it would on a device.
        VideoBrowseActivity viewer = Robolectric.buildActivity(VideoBrowseActivity.class, started).setup().get();

        assertEquals("李博", ((TextView) viewer.findViewById(R.id.name_tv)).getText().toString());
        JzvdStd player = viewer.findViewById(R.id.jzvdStd);
        assertEquals(url, player.jzDataSource.getCurrentUrl().toString());
        // Right after setup the player has taken the URL and begun preparing, but has not reached
        // playback.
        assertEquals(Jzvd.STATE_PREPARING, player.state);

        viewer.findViewById(R.id.download_rl).performClick();
        // The save runs off the main thread, so the test waits until the latest toast carries the
        // saved-to prefix before reading the path from it.
        StandInRule.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("视频已保存至"));
        String saved = ShadowToast.getTextOfLatestToast().substring("视频已保存至".length());
        // The saved file keeps the URL's last path segment as its name: a URL ending in /abc.mp4
        // must give a path ending in abc.mp4.
        assertTrue(saved.endsWith(url.substring(url.lastIndexOf('/') + 1)));
        assertArrayEquals(video, Files.readAllBytes(new File(saved).toPath()));
    }

    /** The video as the chat's sender put it on the server. */
    private static String upload(byte[] video) throws Exception {
        // The upload is a multipart form with one "file" part, as the chat's sender would post it.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "clip.mp4", RequestBody.create(video, MediaType.get("video/mp4"))).build();
        Request request = new Request.Builder().url(StubServer.url() + "/front/app/uploadFile").post(body).build();
        // try-with-resources closes the response and its body once the URL has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The server's JSON answer carries the stored file's address under data.url; that
            // address is what the viewer is later given.
            return new JSONObject(response.body().string()).getJSONObject("data").getString("url");
        }
    }
}
