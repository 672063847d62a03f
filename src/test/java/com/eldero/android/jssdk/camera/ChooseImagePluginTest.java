/*
 * Drives the ChooseImage plugin end to end through a CordovaHost. The test initialises the SDK,
 * grants storage and writes a real JPEG to cache before calling exec. It then finds the chooser
 * dialog's album entry by its text and clicks it, which must start MultiImageSelectorActivity for
 * a result. The picked path is handed back through the plugin host's onActivityResult, and the
 * plugin's last answer is read as JSON. The uploaded address is checked against StubServer's URL.
 */
package com.eldero.android.jssdk.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.jssdk.CordovaHost;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** A web page picks a picture from the album (ChooseImage.chooseImage): it is compressed and uploaded, and the page gets its address. */
@RunWith(RobolectricTestRunner.class)
public class ChooseImagePluginTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void albumPictureIsUploadedAndItsAddressAnswered() throws Exception {
        new JssdkConfig().initJssdk(RuntimeEnvironment.getApplication());
        // Granted before exec, so the run does not hinge on answering a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CordovaHost host = new CordovaHost(activity);
        File picture = new File(activity.getCacheDir(), "IMG_1.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 20×20 bitmap encoded as quality-90 JPEG gives the plugin a real, decodable
            // picture to compress and upload.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        host.exec("ChooseImage", "chooseImage", "[500,\"0\",1]");
        StandInRule.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ArrayList<View> album = new ArrayList<>();
        // findViewsWithText collects views whose text contains the label; if none match, get(0)
        // throws and the test fails there.
        sheet.getWindow().getDecorView().findViewsWithText(album, "从相册中获取", View.FIND_VIEWS_WITH_TEXT);
        album.get(0).performClick();
        // The recorded request code is reused when the result is sent back, so the result reaches
        // the plugin that asked for it.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), started.intent.getComponent().getClassName());

        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getAbsolutePath());
        // The path list under "select_result" stands for the selector's reply, and RESULT_OK marks
        // it as a pick rather than a cancel.
        host.cordova.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        StandInRule.await(() -> !host.results.isEmpty());
        // Only the final entry in host.results is read, so any earlier answers do not affect the
        // checks.
        JSONObject answer = new JSONObject(host.results.get(host.results.size() - 1).getMessage());
        assertEquals("true", answer.getString("result"));
        // The first address must sit under StubServer's /files/ path, which shows the picture
        // really went through the upload.
        assertTrue(answer.getJSONArray("picPath").getString(0).startsWith(StubServer.url() + "/files/"));
    }
}
