/*
 * Two Download plugin calls run through a CordovaHost. The first uploads a small UTF-8 text file
 * with HttpUtils to learn the address the server keeps it under, then has downloadFiles fetch that
 * address and compares the saved file byte for byte. The second gives saveImage data that cannot
 * be base64 and expects the failure text as the answer.
 */
package com.eldero.android.jssdk.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.CordovaHost;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.stubserver.StandInRule;

import org.apache.cordova.PluginResult;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A web page downloads a file the site keeps (Download.downloadFiles): it is saved and the page gets its path. */
@RunWith(RobolectricTestRunner.class)
public class DownloadPluginTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void downloadedFileIsSavedAndItsPathAnswered() throws Exception {
        new JssdkConfig().initJssdk(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CordovaHost host = new CordovaHost(activity);
        byte[] content = "季度报告".getBytes(StandardCharsets.UTF_8);
        File report = new File(activity.getCacheDir(), "report.txt");
        Files.write(report.toPath(), content);
        // A one-element array lets the anonymous callback hand the address out, since a captured
        // local must be effectively final.
        String[] url = new String[1];
        // a file the site keeps, as a chat attachment is sent
        HttpUtils.upload("front/app/uploadFile").addFile("file", report).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The address is taken from the response's data.url field.
                url[0] = JSON.parseObject(result).getJSONObject("data").getString("url");
            }

            @Override
            public void onFail(int code, String message) {
                throw new AssertionError(message);
            }
        });

        host.exec("Download", "downloadFiles", "[\"" + url[0] + "\"]");
        StandInRule.await(() -> !host.results.isEmpty());
        PluginResult answer = host.results.get(0);
        // getStatus returns an int, so it is compared with the OK constant's ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), answer.getStatus());
        // The answer's message is the saved path; multibyte UTF-8 content shows the file was
        // stored without re-encoding.
        assertArrayEquals(content, Files.readAllBytes(new File(answer.getStrMessage()).toPath()));
    }

    @Test
    public void imageDataThatIsNotBase64AnswersAFailedSave() {
        new JssdkConfig().initJssdk(RuntimeEnvironment.getApplication());
        // Permission is granted so that the failure can only come from the data itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CordovaHost host = new CordovaHost(Robolectric.buildActivity(AppCompatActivity.class).setup().get());

        // "abcde" has 5 characters, and 5 mod 4 = 1 is a length no base64 text can have.
        host.exec("Download", "saveImage", "[\"abcde\"]");
        // Runs the tasks queued on the main looper, so an answer posted there is in host.results
        // before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("保存图片失败", host.results.get(0).getStrMessage());
    }
}
