package com.eldero.android.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.complat.RxBus;
import com.eldero.android.jssdk.Microphone;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;
import com.eldero.android.weex.application.ChangeTabModule;
import com.eldero.android.weex.business.BusinessModule;
import com.eldero.android.weex.device.DeviceModule;
import com.eldero.android.weex.device.GetLocationModule;
import com.eldero.android.weex.login.LoginModule;
import com.eldero.android.weex.notification.NotificationModule;
import com.eldero.android.weex.storage.MyStorageModule;
import com.eldero.android.weex.upload.UploadModule;
import com.eldero.android.weex.voice.SpeechModule;
import com.eldero.android.weex.voice.TtsModule;
import com.eldero.android.weex.voice.VoiceModule;
import com.eldero.android.weex.workbench.WorkBenchModule;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Weex modules as a page calls them through the engine: registered under the names WeexConfig
 * gives them, called by name with arguments and a callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WeexModulesTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Rebuilt in setUp, so no test sees another's page.
     */
    private WXSDKInstance page;

    /** The page's callback: keeps every answer. */
    static class Answers implements JSCallback {
        /**
         * Answers in arrival order; a test's answer count is this list's size.
         */
        final List<Map<String, Object>> list = new ArrayList<>();

        @SuppressWarnings("unchecked")
        @Override
        public void invoke(Object data) {
            // Every answer is expected to be a map; any other type fails with ClassCastException.
            list.add((Map<String, Object>) data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            // Keep-alive answers are stored the same way, so a module that keeps its callback
            // alive is seen each time it answers.
            invoke(data);
        }

        Map<String, Object> last() {
            // Throws IndexOutOfBoundsException when no answer came, which fails the test.
            return list.get(list.size() - 1);
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        // Modules can only be registered after the engine is initialised.
        WXSDKEngine.initialize(app, new InitConfig.Builder().build());
        WXSDKEngine.registerModule("storage", MyStorageModule.class);
        WXSDKEngine.registerModule("DHDevice", DeviceModule.class);
        WXSDKEngine.registerModule("DHUser", LoginModule.class);
        WXSDKEngine.registerModule("WorkBench", WorkBenchModule.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The instance's context is this activity, which modules use for dialogs, permissions and
        // activity results.
        page = new WXSDKInstance(activity);
    }

    @Test
    public void storageKeepsUserInfoEncrypted() {
        // The app ships no AES key; userInfo is encrypted with the configured one.
        BaseConfig.APPWORD = "0123456789abcdef";
        Answers answers = new Answers();
        // Both arguments are strings; the value is stored as a whole JSON text.
        page.callModuleMethod("storage", "setItem", "userInfo", "{\"name\":\"li\"}", answers);
        assertEquals("success", answers.last().get("result"));

        Answers raw = new Answers();
        // Reads the storage adapter directly, past the module, so it returns what is actually
        // stored.
        WXSDKEngine.getIWXStorageAdapter().getItem("userInfo", raw::invoke);
        // A stored value different from the plaintext shows the module encrypted it before
        // storing.
        assertNotEquals("{\"name\":\"li\"}", raw.last().get("data"));

        page.callModuleMethod("storage", "getItem", "userInfo", answers);
        // Reading through the module decrypts back to the original text.
        assertEquals("{\"name\":\"li\"}", answers.last().get("data"));
    }

    @Test
    public void deviceAnswersModelAndType() {
        Answers answers = new Answers();
        page.callModuleMethod("DHDevice", "deviceModel", answers);
        // Matches Build.MODEL as the test runtime reports it.
        assertEquals(Build.MODEL, answers.last().get(WeexCallback.DATA));
        page.callModuleMethod("DHDevice", "deviceType", answers);
        assertEquals("android", answers.last().get(WeexCallback.DATA));
    }

    @Test
    public void userInfoNeedsALogin() {
        Answers answers = new Answers();
        page.callModuleMethod("DHUser", "getUserInfo", answers);
        assertEquals(WeexCallback.FAILED, answers.last().get(WeexCallback.RESULT));
        // Asked before any sign-in, the module answers failed with this message.
        assertEquals("未登录", answers.last().get(WeexCallback.MSG));

        SignedIn.as("alice", "alice123");
        // The same call after sign-in succeeds, so the answer depends on the current sign-in
        // state.
        page.callModuleMethod("DHUser", "getUserInfo", answers);
        assertEquals(WeexCallback.SUCCESS, answers.last().get(WeexCallback.RESULT));
    }

    @Test
    public void workBenchRelaysEveryPendingCount() {
        Answers answers = new Answers();
        // One call subscribes the callback; every later bus post under this tag answers it again.
        page.callModuleMethod("WorkBench", "refreshPendingCountForTab", answers);
        RxBus.getInstace().post("refreshPendingCountForWeex", 3);
        RxBus.getInstace().post("refreshPendingCountForWeex", 5);
        // Two posts give two answers.
        assertEquals(2, answers.list.size());
        // The last count, 5, arrives as the string "5".
        assertEquals("5", answers.last().get(WeexCallback.DATA));
    }

    @Test
    public void notificationToastsAndAlertAnswersItsButton() throws Exception {
        WXSDKEngine.registerModule("DHNotification", NotificationModule.class);
        Answers answers = new Answers();
        page.callModuleMethod("DHNotification", "toast", "已保存", answers);
        // The toast shows the text passed as argument.
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals(WeexCallback.SUCCESS, answers.last().get(WeexCallback.RESULT));

        // alert takes one JSON string with title, message and button name.
        page.callModuleMethod("DHNotification", "alert", "{\"title\":\"提示\",\"message\":\"完成\",\"buttonName\":\"好\"}", answers);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> button = new ArrayList<>();
        // The button is found by its text, the buttonName given.
        dialog.getWindow().getDecorView().findViewsWithText(button, "好", View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
        // The first answer is the toast's; the button click gives the second.
        assertEquals(2, answers.list.size());
        assertEquals(WeexCallback.SUCCESS, answers.last().get(WeexCallback.RESULT));
        // Clicking the button also dismisses the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void locationAnswersTheDistanceToAPlace() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WXSDKEngine.registerModule("DHLocation", GetLocationModule.class);
        Answers answers = new Answers();
        page.callModuleMethod("DHLocation", "distance", "{\"latitude\":39.9042,\"longitude\":116.4074}", answers);

        LocationManager manager = app.getSystemService(LocationManager.class);
        // The fix is pushed on every provider, so whichever the module listens to receives it.
        for (String provider : manager.getAllProviders()) {
            Location here = new Location(provider);
            here.setLatitude(31.2304);
            here.setLongitude(121.4737);
            here.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(here);
        }
        // Runs the main-thread work that turns the fix into the answer.
        ShadowLooper.idleMainLooper();
        assertEquals(WeexCallback.SUCCESS, answers.list.get(0).get(WeexCallback.RESULT));
        assertTrue(String.valueOf(answers.list.get(0).get(WeexCallback.DATA)),
                String.valueOf(answers.list.get(0).get(WeexCallback.DATA)).matches("10[5-8]\\d(\\.\\d+)?km"));
    }

    @Test
    public void applicationSwitchesTheStatusBarIcons() {
        WXSDKEngine.registerModule("application", ChangeTabModule.class);
        View decor = ((AppCompatActivity) page.getContext()).getWindow().getDecorView();
        // "Dark" sets the light-status-bar flag, which makes the icons dark.
        page.callModuleMethod("application", "setStatusBarStyle", "Dark", true);
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        page.callModuleMethod("application", "setStatusBarStyle", "Light", true);
        // "Light" clears the flag again.
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void uploadKeepsThePickedFileAndAnswersItsAddress() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WXSDKEngine.registerModule("DHUpload", UploadModule.class);
        Answers answers = new Answers();
        page.callModuleMethod("DHUpload", "chooseFile", answers);
        // Lets the module start its picker on the main thread before the intent is read.
        ShadowLooper.idleMainLooper();
        AppCompatActivity activity = (AppCompatActivity) page.getContext();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

        File report = new File(activity.getCacheDir(), "report.pdf");
        // Any bytes serve; the upload is only checked to be byte-for-byte the same.
        Files.write(report.toPath(), "%PDF-1.4 report".getBytes());
        // The result goes to the page under the picker's own request code, which routes it to the
        // upload module.
        page.onActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(report)));

        StandInRule.await(() -> !answers.list.isEmpty());
        // Here the data is an org.json JSONObject, not a map.
        String url = ((JSONObject) answers.last().get(WeexCallback.DATA)).getString("url");
        assertTrue(url, url.startsWith(StubServer.url() + "/files/"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(report.toPath()), in.readAllBytes()));
        }
    }

    @Test
    public void voicePlaysARecordingAndAnswersItsSeconds() throws Exception {
        WXSDKEngine.registerModule("DHVoice", VoiceModule.class);
        File recording = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.wav");
        // The content is never decoded; the shadow player takes its length from the media info
        // registered below.
        Files.write(recording.toPath(), "RIFF".getBytes());
        // Registers a 3000 ms duration for this path with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Answers answers = new Answers();
        page.callModuleMethod("DHVoice", "startPlay", recording.getPath(), answers);
        ShadowLooper.idleMainLooper();
        assertEquals(WeexCallback.SUCCESS, answers.last().get(WeexCallback.RESULT));
        // 3000 ms is answered as 3 whole seconds, an Integer.
        assertEquals(3, answers.last().get(WeexCallback.DATA));
    }

    @Test
    @Config(instrumentedPackages = "com.tencent.mm.opensdk")
    public void businessAnswersWhatTheMiniProgramSendsBack() {
        WXSDKEngine.registerModule("business", BusinessModule.class);
        Answers answers = new Answers();
        page.callModuleMethod("business", "verifyBusiness", "c1", answers);
        // The module answers when this bus event arrives, carrying the mini program's message.
        RxBus.getInstace().post("miniProgramCallback", "verified");
        assertEquals(WeexCallback.SUCCESS, answers.last().get(WeexCallback.RESULT));
        // The posted text comes back under "extMsg" in the answer's data.
        assertEquals("verified", ((Map<?, ?>) answers.last().get(WeexCallback.DATA)).get("extMsg"));
    }

    @Test
    public void voiceRecordsAndAnswersTheUploadedRecording() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Recording reads from this Microphone source, whose bytes are checked on the uploaded
        // file.
        ShadowAudioRecord.setSource(new Microphone());
        WXSDKEngine.registerModule("DHVoice", VoiceModule.class);
        Answers answers = new Answers();
        page.callModuleMethod("DHVoice", "startRecord", answers);
        // startRecord answers success as soon as recording begins.
        assertEquals(WeexCallback.SUCCESS, answers.last().get(WeexCallback.RESULT));
        page.callModuleMethod("DHVoice", "stopRecord", answers);

        // stopRecord uploads the recording, so its answer, the second one, is awaited.
        StandInRule.await(() -> answers.list.size() == 2);
        assertEquals(WeexCallback.SUCCESS, answers.last().get(WeexCallback.RESULT));
        String url = String.valueOf(((Map<?, ?>) answers.last().get(WeexCallback.DATA)).get("audioPath"));
        assertTrue(url, url.startsWith(StubServer.url() + "/files/"));
        try (InputStream in = new URL(url).openStream()) {
            // Checks the uploaded bytes against what the Microphone source produced.
            Microphone.assertRecorded(in.readAllBytes());
        }
    }

    @Test
    public void accessibilitySpeaksTheTextAndStops() {
        WXSDKEngine.registerModule("DHAccessibility", TtsModule.class);
        // No callback is passed; the effect is checked on the speech engine.
        page.callModuleMethod("DHAccessibility", "speakText", "会议九点开始");
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow engine does not report init by itself; calling the listener with SUCCESS lets
        // the queued text be spoken.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("会议九点开始", engine.getLastSpokenText());
        page.callModuleMethod("DHAccessibility", "stopSpeak");
        // stopSpeak stops the same engine instance.
        assertTrue(engine.isStopped());
    }

    @Test
    public void speechAnswersTheRecognisedText() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        WXSDKEngine.registerModule("DHSpeech", SpeechModule.class);
        Answers answers = new Answers();
        page.callModuleMethod("DHSpeech", "getSpeechString", answers);
        // Lets the module create and start its recognizer on the main thread before results are
        // sent.
        ShadowLooper.idleMainLooper();
        Bundle results = new Bundle();
        // Two candidates are given in rank order.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("明天上午开会", "明天上午开户")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        assertEquals(WeexCallback.SUCCESS, answers.last().get(WeexCallback.RESULT));
        // Only the top candidate is answered.
        assertEquals("明天上午开会", answers.last().get(WeexCallback.DATA));
    }
}
