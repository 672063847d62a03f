/*
 * Registers WXNavigatorModule as "navigator" and calls its push twice from a Weex instance on a
 * plain activity. A URL to a .js bundle must open WXPageActivity and a plain page must open
 * WebviewActivity, each given the same URL in its "url" extra. Started intents are taken from the
 * application's queue right after each push.
 */
package com.eldero.android.weex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.jssdk.intent.WebviewActivity;
import com.eldero.android.stubserver.StubServer;
import com.eldero.android.weex.intent.WXPageActivity;
import com.eldero.android.weex.navigator.WXNavigatorModule;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.RuntimeEnvironment;

/**
 * The "navigator" module's push: a Weex bundle opens in the Weex container, any other page in the
 * web container.
 */
@RunWith(RobolectricTestRunner.class)
public class WXNavigatorModuleTest {
    /**
     * Push answers are not checked, so this callback drops them.
     */
    private static final JSCallback IGNORED = new JSCallback() {
        @Override
        public void invoke(Object data) {
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
        }
    };

    @Test
    public void pushOpensBundlesInWeexAndPagesInTheWebContainer() throws Exception {
        StubServer.start(0);
        // The name registered here is the one the calls below must use.
        WXSDKEngine.registerModule("navigator", WXNavigatorModule.class);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WXSDKInstance page = new WXSDKInstance(host);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        // The argument is one JSON string with url and title.
        page.callModuleMethod("navigator", "push", "{\"url\":\"" + StubServer.url() + "/weex/list.js\",\"title\":\"列表\"}", IGNORED);
        // getNextStartedActivity takes the intent off the queue, so reading it between pushes
        // keeps the two apart.
        Intent weex = app.getNextStartedActivity();
        page.callModuleMethod("navigator", "push", "{\"url\":\"" + StubServer.url() + "/files/privacy-policy\",\"title\":\"隐私\"}", IGNORED);
        Intent web = app.getNextStartedActivity();

        assertEquals(WXPageActivity.class.getName(), weex.getComponent().getClassName());
        // The bundle address is passed on unchanged.
        assertEquals(StubServer.url() + "/weex/list.js", weex.getStringExtra("url"));
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(StubServer.url() + "/files/privacy-policy", web.getStringExtra("url"));
    }
}
