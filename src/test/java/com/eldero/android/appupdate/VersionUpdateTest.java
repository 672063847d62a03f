/*
 * Drives the app-update check end to end against StubServer: each test gets the
 * VersionUpdateService through ARouter and runs its request against the server's appVersion
 * record. It then checks the toast, the update dialog, the install intent or the downloaded file.
 * setUp swaps RxJava's io and main schedulers for trampoline so the check runs on the test thread,
 * and points BaseConfig at the server; tearDown undoes both. The update helper seeds a newer
 * version, follows the dialog to the download service and waits for it to finish. The publish
 * helper uploads a package so that the download has real bytes to fetch.
 */
package com.eldero.android.appupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.product.R;
import com.eldero.android.service.VersionUpdateService;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    @Before
    public void setUp() throws Exception {
        // Trampoline runs each subscription in place on the calling thread, so request(...) has
        // already produced its toast or dialog when it returns, and the asserts need no waiting.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Port 0 lets the server pick a free port, which StubServer.url() then reports; that is
        // why BaseConfig is initialised only after start.
        StubServer.start(0);
        BaseConfig.init(StubServer.url());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        // Blanking the base URL keeps later tests in the same JVM from reaching this test's
        // server.
        BaseConfig.init("");
    }

    @Test
    public void aCheckTheUserStartsSaysWhenTheAppIsUpToDate() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VersionUpdateService update = (VersionUpdateService) ARouter.getInstance().build("/appupdate/VersionUpdate").navigation();

        // The appVersion record is unchanged here, so the server offers nothing newer and the
        // check answers with the up-to-date toast, compared against the string resource.
        update.request(activity.getSupportFragmentManager(), "mine");

        assertEquals(activity.getString(R.string.check_version_mostnew_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionIsOfferedAndUpdatingDownloadsItsPackage() throws Exception {
        byte[] apk = "package 2.1.0".getBytes(StandardCharsets.UTF_8);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        Dialog dialog = update(activity, publish(apk));

        // Its MIME type marks the started intent as a request to install an APK.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package must be kept under the downloads cache directory, named by the apk_name
        // resource, and hold exactly the uploaded bytes.
        File kept = new File(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS), activity.getString(R.string.apk_name));
        assertArrayEquals(apk, Files.readAllBytes(kept.toPath()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPackageThatCannotBeDownloadedIsReported() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // The server has no file at this path, so the download fails; the helper still returns
        // because the dialog is closed on failure too, and no installer is started.
        Dialog dialog = update(activity, StubServer.url() + "/files/no-such-package");

        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The server offers version 2.1.0 with its package at downloadUrl; the app's check shows it in the update
     * dialog, an opaque card whose update button starts the download service; the service runs until it has told the dialog it
     * finished. The dialog.
     */
    private static Dialog update(FragmentActivity activity, String downloadUrl) throws Exception {
        // seed returns the server's live record, so the puts below change what the server answers;
        // the clone keeps the seeded fields so they can be put back.
        JSONObject version = StubServer.seed("appVersion");
        JSONObject seeded = (JSONObject) version.clone();
        version.put("versionName", "2.1.0");
        version.put("versionCode", 210);
        version.put("downloadUrl", downloadUrl);
        try {
            VersionUpdateService update = (VersionUpdateService) ARouter.getInstance().build("/appupdate/VersionUpdate").navigation();
            update.request(activity.getSupportFragmentManager());
        } finally {
            // Restoring in finally puts the seeded fields back even if request throws; the
            // trampoline schedulers mean the dialog was already built from the newer answer.
            version.putAll(seeded);
        }

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertEquals("发现新版本 2.1.0", ((TextView) dialog.findViewById(R.id.dialog_tilte_tv)).getText().toString());
        // Idling the main looper runs posted work, so the release notes are in the dialog before
        // they are searched for.
        shadowOf(Looper.getMainLooper()).idle();
        String notes = version.getJSONArray("depict").getJSONObject(0).getString("content");
        assertTrue(SignedIn.withText(dialog.getWindow().getDecorView(), notes).isShown());
        // an opaque card, both buttons readable on it
        View card = (View) dialog.findViewById(R.id.dialog_tilte_tv).getParent();
        // The card's GradientDrawable colour must have alpha 0xFF, fully opaque, and the positive
        // button's text colour must differ from it or the label would not stand out.
        int cardColor = ((GradientDrawable) card.getBackground()).getColor().getDefaultColor();
        assertEquals(0xFF, Color.alpha(cardColor));
        assertEquals("以后再说", AliceChats.onScreen((TextView) dialog.findViewById(R.id.dialog_negative_btn)).getText().toString());
        TextView positive = AliceChats.onScreen(dialog.findViewById(R.id.dialog_positive_btn));
        assertNotEquals(cardColor, positive.getCurrentTextColor());
        // Clearing earlier started services makes getNextStartedService return the one started by
        // the button's click.
        shadowOf(activity).clearStartedServices();
        positive.performClick();
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadIntentService.class.getName(), download.getComponent().getClassName());
        assertEquals(downloadUrl, download.getStringExtra("downloadUrl"));

        // the service downloads on its own threads, as on a device
        RxJavaPlugins.reset();
        // From here the download runs on real background threads, so both schedulers go back to
        // their defaults, and StandInRule.await polls until the service has closed the dialog.
        RxAndroidPlugins.reset();
        Robolectric.buildService(DownloadIntentService.class, download).create().startCommand(0, 1);
        StandInRule.await(() -> !dialog.isShowing());
        return dialog;
    }

    /** A new package put on the stand-in, as the site publishes it; its address. */
    private static String publish(byte[] apk) throws Exception {
        // The package goes up as a multipart form part named "file" to the upload endpoint;
        // data.url in the JSON reply is the address the download later fetches.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "app-2.1.0.apk", RequestBody.create(apk, MediaType.get("application/octet-stream"))).build();
        Request request = new Request.Builder().url(StubServer.url() + "/front/app/uploadFile").post(body).build();
        // try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSONObject.parseObject(response.body().string()).getJSONObject("data").getString("url");
        }
    }
}
