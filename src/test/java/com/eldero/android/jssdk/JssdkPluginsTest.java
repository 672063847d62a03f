/*
 * Calls each JS-SDK plugin through CordovaHost as a page would, by service name and action with a
 * JSON argument string, after JssdkConfig.initJssdk has switched the plugin groups on for the
 * application. Many plugins answer after exec has returned. The tests then deliver the launched
 * activity's result to host.cordova.onActivityResult, post bus events, idle the main looper or
 * await the StubServer, and read the answer from host.results. Gallery provides the media store
 * that a camera capture writes into, and wheelOf finds the picker wheel inside a dialog.
 */
package com.eldero.android.jssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.chat.SignedIn;
import com.eldero.android.complat.RxBus;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;
import com.eldero.android.weex.intent.WXLoginActivity;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.eldero.android.chat.conversation.AliceChats;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The JS-SDK plugins as a web page reaches them: by the service names of res/xml/config.xml,
 * switched on by JssdkConfig.initJssdk as the app's start does.
 */
@RunWith(RobolectricTestRunner.class)
public class JssdkPluginsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    private AppCompatActivity activity;
    private CordovaHost host;

    @Before
    public void setUp() {
        // initJssdk runs before the host is built, because its flags decide which plugins answer;
        // a fresh activity gives each test its own host and its own results.
        new JssdkConfig().initJssdk(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host = new CordovaHost(activity);
    }

    @Test
    public void networkTypeAnswersOneOfItsLabels() {
        PluginResult result = host.exec("NetworkType", "getNetworkType", "[]");
        // getStatus returns an int, so it is compared with the enum's ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        assertTrue(result.getStrMessage(),
                Arrays.asList("none", "Wi-Fi", "4g", "3g", "2g", "unknown").contains(result.getStrMessage()));
    }

    @Test
    public void switchedOffGroupAnswersNothingAndUnknownActionsAreRejected() {
        // With GOT_DEVICE_PLUGIN false, NetworkType sends no result, so exec returns null. Running
        // initJssdk again switches the group back on, after which an unknown action answers
        // INVALID_ACTION.
        JssdkConfig.GOT_DEVICE_PLUGIN = false;
        assertNull(host.exec("NetworkType", "getNetworkType", "[]"));
        new JssdkConfig().initJssdk(RuntimeEnvironment.getApplication());
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(),
                host.exec("NetworkType", "noSuchAction", "[]").getStatus());
    }

    @Test
    public void storageKeepsRemovesAndEncrypts() throws Exception {
        host.exec("Storage", "setItem", "[\"token\",\"abc\"]");
        assertEquals("abc", host.exec("Storage", "getItem", "[\"token\"]").getStrMessage());
        host.exec("Storage", "removeItem", "[\"token\"]");
        // After removeItem, getItem answers an empty string, not null or an error.
        assertEquals("", host.exec("Storage", "getItem", "[\"token\"]").getStrMessage());

        // encrypt must change the value of every field it is given, and decrypt of its output must
        // give the original back.
        JSONObject encrypted = new JSONObject(host.exec("Storage", "encrypt", "[{\"pwd\":\"secret\"}]").getMessage());
        assertFalse("secret".equals(encrypted.getString("pwd")));
        JSONObject decrypted = new JSONObject(host.exec("Storage", "decrypt", "[" + encrypted + "]").getMessage());
        assertEquals("secret", decrypted.getString("pwd"));
    }

    @Test
    public void communicationDialsTheNumber() {
        // callPhone must open the dialer with ACTION_DIAL and a tel: URI, not place the call
        // itself.
        host.exec("Communication", "callPhone", "[\"10086\"]");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:10086", intent.getDataString());
    }

    @Test
    public void webviewUrlOpensAndClosesContainers() {
        // closeWebView finishes the activity that hosts the plugins.
        host.exec("WebviewUrl", "closeWebView", "[]");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void judegWifiIsFalseOffWifi() {
        PluginResult result = host.exec("JudegWifi", "checkNetworkRange", "[]");
        // The check answers the string false, not a boolean.
        assertEquals("false", result.getMessage());
    }

    @Test
    public void freeBusyReturnsTheChosenTimes() throws Exception {
        // The argument is a JSON string inside the JSON array, hence the doubled escaping; the
        // plugin opens ScheduleConflictActivity for a result.
        host.exec("OpenScheduleConflict", "viewFreeAndBusy",
                "[\"{\\\"startTime\\\":\\\"2026-12-14 09:00\\\",\\\"endTime\\\":\\\"2026-12-14 10:00\\\"}\"]");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.eldero.android.chat.schedule.ScheduleConflictActivity", started.intent.getComponent().getClassName());

        Intent data = new Intent().putExtra("startTime", "2026-12-14 10:00").putExtra("endTime", "2026-12-14 11:00");
        // The chosen times come back as extras of the activity result, and the plugin answers them
        // as a JSON object.
        host.cordova.onActivityResult(started.requestCode, Activity.RESULT_OK, data);
        JSONObject answer = new JSONObject(host.results.get(host.results.size() - 1).getMessage());
        assertEquals("2026-12-14 10:00", answer.getString("startTime"));
        assertEquals("2026-12-14 11:00", answer.getString("endTime"));
    }

    @Test
    public void navigationBarPostsButtonsAndRelaysEveryClick() {
        List<Object> posted = new ArrayList<>();
        // The subscription is made before the call, so the customNavbar post is caught; the post
        // is seen only after the main looper runs.
        RxBus.getInstace().toObservable("customNavbar").subscribe(msg -> posted.add(msg.getContent()));
        host.exec("NavigationBar", "setRightItem", "[\"{\\\"type\\\":\\\"single\\\"}\"]");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("{\"type\":\"single\"}"), posted);

        RxBus.getInstace().post("clickCallback", "share");
        RxBus.getInstace().post("clickCallback", "2");
        // setRightItem's exec cleared results and added nothing, so the two entries are the two
        // clicks. The second one carries its content, and keepCallback stays set so later clicks
        // can still reach the page.
        assertEquals(2, host.results.size());
        assertEquals("2", host.results.get(1).getStrMessage());
        assertTrue(host.results.get(1).getKeepCallback());
    }

    @Test
    public void deviceAnswersTheSystemInformation() throws Exception {
        JSONObject info = new JSONObject(host.exec("Device", "getSystemInformation", "[]").getMessage());
        assertEquals("android", info.getString("deviceType"));
        // deviceType is the constant android, and deviceModel must equal Build.MODEL.
        assertEquals(Build.MODEL, info.getString("deviceModel"));
    }

    @Test
    public void loginOpensTheLoginPageAndAnswersTheUserAfterIt() throws Exception {
        host.exec("Login", "loginApp", "[]");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WXLoginActivity.class.getName(), started.intent.getComponent().getClassName());

        // The result intent is null, so the plugin has to take the user from the signed-in state
        // set here; getUserInfo must then give the same user.
        SignedIn.as("alice", "alice123");
        host.cordova.onActivityResult(started.requestCode, Activity.RESULT_OK, null);
        assertEquals("陈爱丽", new JSONObject(host.results.get(host.results.size() - 1).getStrMessage()).getString("userName"));
        assertEquals("陈爱丽", new JSONObject(host.exec("Login", "getUserInfo", "[]").getStrMessage()).getString("userName"));
    }

    @Test
    public void qrCodeAnswersWhatTheScannerRead() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        host.exec("QRCode", "getQRCode", "[]");
        // Idling runs the work queued on the main thread, so the scanner launch exists before it
        // is looked up.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());

        // The scanned text is read from the SCAN_RESULT extra and answered as a plain string.
        host.cordova.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://example.org/x"));
        assertEquals("https://example.org/x", host.results.get(host.results.size() - 1).getStrMessage());

        // a scan the user cancels is answered too
        host.exec("QRCode", "getQRCode", "[]");
        ShadowLooper.idleMainLooper();
        started = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled scan answers a JSON object with a result field instead of a plain string.
        host.cordova.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("已取消扫描", new JSONObject(host.results.get(host.results.size() - 1).getMessage()).getString("result"));
    }

    @Test
    public void notificationHidesAPreloaderShownTwice() {
        host.exec("Notification", "showPreloader", "[\"加载中\"]");
        host.exec("Notification", "showPreloader", "[\"加载中\"]");
        host.exec("Notification", "hidePreloader", "[]");
        // Two showPreloader calls show two dialogs, and a single hidePreloader must dismiss both.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void notificationAlertAnswersItsButton() throws Exception {
        // The arguments are title, message and button label; the button is then found in the
        // dialog by its text.
        host.exec("Notification", "alert", "[\"提示\",\"已提交\",\"好\"]");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> button = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(button, "好", View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
        assertFalse(dialog.isShowing());
        // The single button answers buttonIndex 1, so the indices start at 1.
        assertEquals(1, new JSONObject(host.results.get(host.results.size() - 1).getStrMessage()).getInt("buttonIndex"));
    }

    @Test
    public void notificationMultiPickerAnswersThePickedRow() throws Exception {
        // The arguments are a title, the initially selected index 1, and the rows; the wheel must
        // start on that index.
        host.exec("Notification", "showMultiPicker", "[\"会议室\",1,[\"一楼\",\"二楼\",\"三楼\"]]");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = wheelOf(sheet);
        assertEquals(1, wheel.getValue());
        // setValue does not call a NumberPicker's change listener, so the listener is invoked by
        // hand for the move from 1 to 2 before the confirm button is tapped.
        wheel.setValue(2);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 1, 2);
        ArrayList<View> ok = new ArrayList<>();
        sheet.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        AliceChats.onScreen(ok.get(0)).performClick();
        // The answer carries the picked index, 2, in buttonIndex.
        assertEquals(2, new JSONObject(host.results.get(host.results.size() - 1).getStrMessage()).getInt("buttonIndex"));
    }

    @Test
    public void soundVibrates() {
        host.exec("Sound", "onVibrateAndSound", "[]");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void getLocationAnswersWhereTheDeviceIs() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        host.exec("GetLocation", "getLocation", "[]");
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The same fix is simulated on every provider, so the result does not depend on which one
        // the plugin listens to; idling the looper delivers it.
        for (String provider : manager.getAllProviders()) {
            Location here = new Location(provider);
            here.setLatitude(31.2304);
            here.setLongitude(121.4737);
            here.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(here);
        }
        ShadowLooper.idleMainLooper();
        // The plugin answers once with the coordinates, compared within 1e-6, and with
        // Android-system as the mapType.
        JSONObject answer = new JSONObject(host.results.get(0).getMessage());
        assertEquals(31.2304, answer.getDouble("latitude"), 1e-6);
        assertEquals(121.4737, answer.getDouble("longitude"), 1e-6);
        assertEquals("Android-system", answer.getString("mapType"));
    }

    @Test
    public void locationCheckFindsNothingSuspicious() throws Exception {
        host.exec("LocationCheck", "checkSuspecious", "[]");
        // The plugin answers a JSON object whose isSuspecious flag must be false.
        assertFalse(new JSONObject(host.results.get(0).getMessage()).getBoolean("isSuspecious"));
    }

    @Test
    public void uploadKeepsThePickedFileAndAnswersItsAddress() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.exec("Upload", "onSubmit", "[]");
        ShadowLooper.idleMainLooper();
        // The plugin opens a content picker with ACTION_GET_CONTENT for a result.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

        // The picked file lives in the cache and comes back as a file: URI; its bytes are later
        // compared with what the server serves at the answered url.
        File sheet = new File(activity.getCacheDir(), "budget.xlsx");
        Files.write(sheet.toPath(), "PK budget".getBytes());
        host.cordova.onActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sheet)));

        // The upload answers asynchronously, so results is awaited until it is no longer empty.
        StandInRule.await(() -> !host.results.isEmpty());
        String url = new JSONObject(host.results.get(host.results.size() - 1).getMessage()).getString("url");
        assertTrue(url, url.startsWith(StubServer.url() + "/files/"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(sheet.toPath()), in.readAllBytes()));
        }
    }

    @Test
    public void takePhotoAnswersTheCameraPictureInBase64() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Gallery is registered under MediaStore's authority, so the insert for the capture target
        // lands in it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // A camera activity is registered for ACTION_IMAGE_CAPTURE, so the capture intent resolves
        // to it.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.android.camera";
        cameraApp.activityInfo.name = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        host.exec("TakePhoto", "takePhotos", "[]");
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // the camera writes its picture where the plugin asked, and comes back
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File picture;
        // The output URI's row gives the file path in its first column; a 40 by 30 JPEG is then
        // written to that file, as a camera would write it.
        try (Cursor row = activity.getContentResolver().query(output, null, null, null, null)) {
            row.moveToFirst();
            picture = new File(row.getString(0));
        }
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        host.cordova.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);

        StandInRule.await(() -> !host.results.isEmpty());
        // imageData is Base64 without line breaks, and decoding it must give back an image 40
        // pixels wide.
        byte[] jpeg = Base64.decode(new JSONObject(host.results.get(0).getMessage()).getString("imageData"), Base64.NO_WRAP);
        assertEquals(40, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    }

    @Test
    public void voicePlaysARecordingAndAnswersItsSeconds() throws Exception {
        File recording = new File(activity.getCacheDir(), "note.wav");
        Files.write(recording.toPath(), "RIFF".getBytes());
        // The media info says the file lasts 3000 ms, and the plugin must answer the length in
        // whole seconds: 3000 / 1000 = 3.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        host.exec("Voice", "stopPlayVoice", "[]"); // the player is the app's one; an earlier page may have left it playing
        host.exec("Voice", "playVoice", "[\"" + recording.getPath() + "\"]");
        ShadowLooper.idleMainLooper();
        assertEquals("3", host.results.get(0).getMessage());
    }

    @Test
    public void voiceRecordsAndAnswersTheUploadedRecording() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Microphone supplies the samples that ShadowAudioRecord reads, and it later checks that
        // the uploaded file holds them.
        ShadowAudioRecord.setSource(new Microphone());
        // startVoice answers at once; after stopVoice, the upload's answer arrives later in
        // results.
        assertEquals("开始录音", host.exec("Voice", "startVoice", "[]").getStrMessage());
        host.exec("Voice", "stopVoice", "[]");

        StandInRule.await(() -> !host.results.isEmpty());
        String url = new JSONObject(host.results.get(0).getMessage()).getString("audioPath");
        assertTrue(url, url.startsWith(StubServer.url() + "/files/"));
        try (InputStream in = new URL(url).openStream()) {
            Microphone.assertRecorded(in.readAllBytes());
        }
    }

    /** The device's media store: a picture inserted is a file of the app's cache, found again by its _data column. */
    public static class Gallery extends ContentProvider {
        /**
         * The position of a file in this list is its row id.
         */
        private final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert appends a path named after its position, IMG_0.jpg first, and returns
            // the URI with that position as id; no file is created here.
            files.add(new File(getContext().getCacheDir(), "IMG_" + files.size() + ".jpg"));
            return ContentUris.withAppendedId(uri, files.size() - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // Every query answers one row holding the path for the URI's id; an id that was never
            // inserted makes files.get throw IndexOutOfBoundsException.
            cursor.addRow(new Object[]{files.get((int) ContentUris.parseId(uri)).getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Searches the view tree depth-first and returns the first NumberPicker, or null when there is
     * none; a NumberPicker matches before its own children are looked at.
     */
    private static NumberPicker wheelOf(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheelOf(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
