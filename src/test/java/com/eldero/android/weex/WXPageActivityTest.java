/*
 * Calls the "event" module's openURL with a bundle on the stub server from a plain activity's Weex
 * instance, then builds WXPageActivity from the intent that call started. The page must report the
 * same URL, hide its loading image and finish on back.
 */
package com.eldero.android.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.stubserver.StubServer;
import com.eldero.android.weex.intent.WXPageActivity;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A Weex page opened by the "event" module that the app's start registers (WeexConfig.initWeex from
 * ChatApplication): it renders the bundle's URL and closes through the router stack on back.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPageActivityTest {

    @Test
    public void eventModuleOpensABundleInAWeexPage() throws Exception {
        StubServer.start(0);
        String bundle = StubServer.url() + "/weex/pages/index.js";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The module must already be registered by the app's start, since this test registers
        // nothing itself.
        new WXSDKInstance(host).callModuleMethod("event", "openURL", bundle);
        Intent started = shadowOf(host).getNextStartedActivity();

        ActivityController<WXPageActivity> controller = Robolectric.buildActivity(WXPageActivity.class, started).setup();
        WXPageActivity page = controller.get();

        // The page keeps the URL it was opened with exactly.
        assertEquals(bundle, page.getUrl());
        // The loading image is already gone when setup returns, with nothing run in between.
        assertEquals(View.GONE, page.findViewById(R.id.image_loading).getVisibility());
        // Back pops the page from the router stack and finishes it.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
