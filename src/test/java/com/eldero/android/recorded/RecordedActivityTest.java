package com.eldero.android.recorded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.eldero.android.product.R;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.intent.WXPageActivity;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A Weex page takes a video with editing (DHPhotos.takeVideos, isEdit): the recorder opens by its route, and the
 * video it returns reaches the module, which uploads it to the stand-in and answers the page with its address.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordedActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    @SuppressWarnings("unchecked")
    public void recordedVideoGoesBackToThePageAndIsUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting up front keeps the module and recorder from stopping at a runtime permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // The page activity reads the bundle address from the "url" extra.
        Intent open = new Intent(app, WXPageActivity.class).putExtra("url", StubServer.url() + "/weex/pages/index.js");
        WXPageActivity page = Robolectric.buildActivity(WXPageActivity.class, open).setup().get();
        WXSDKInstance instance = null;
        // The engine keeps every live instance; the one whose context is this page is the one that
        // can call the module. If none matched, instance stays null and the call below throws.
        for (WXSDKInstance i : WXSDKManager.getInstance().getAllInstanceMap().values()) {
            if (i.getContext() == page) {
                instance = i;
            }
        }
        // Collects each answer the module sends, in order.
        List<Map<String, Object>> answers = new ArrayList<>();
        instance.callModuleMethod("DHPhotos", "takeVideos", new JSCallback() {
            @Override
            public void invoke(Object data) {
                answers.add((Map<String, Object>) data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                // Keep-alive answers land in the same list, so a module that answers either way is
                // seen.
                invoke(data);
            }
        }, "{\"isEdit\":true}");

        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(RecordedActivity.class.getName(), started.intent.getComponent().getClassName());
        // The module starts the recorder with request code 4; the result must come back with that
        // code to reach it.
        assertEquals(4, started.requestCode);
        RecordedActivity recorder = Robolectric.buildActivity(RecordedActivity.class, started.intent).setup().get();
        recorder.findViewById(R.id.recorded_record).performClick();
        // After the second click the recorder has set its result and finishes, as the next
        // assertion checks.
        recorder.findViewById(R.id.recorded_record).performClick();
        assertTrue(recorder.isFinishing());
        // Hands the recorder's result back to the page under the same intent, which is how the
        // module receives the video.
        shadowOf(page).receiveResult(started.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());

        // The upload finishes after the result arrives, so the answer is awaited rather than read
        // at once.
        StandInRule.await(() -> !answers.isEmpty());
        assertEquals(WeexCallback.SUCCESS, answers.get(0).get(WeexCallback.RESULT));
        Map<String, Object> data = (Map<String, Object>) answers.get(0).get(WeexCallback.DATA);
        assertTrue(String.valueOf(data.get("videoPath")).startsWith(StubServer.url() + "/files/"));
    }
}
