/*
 * Opens WebviewActivity the way a route does. The test builds the route with url and title extras,
 * takes the intent the navigation recorded on the application, and starts the activity from that
 * intent. It then checks the Cordova web view loaded that page and the title view shows that
 * title.
 */
package com.eldero.android.jssdk.intent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.jssdk.R;
import com.eldero.android.stubserver.StubServer;

import org.apache.cordova.engine.SystemWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The web container opened by its route, as the navigator module opens a page that is no Weex page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void opensThePageItIsRoutedTo() throws Exception {
        // The stub server must be started before url() is read for the page address.
        StubServer.start(0);
        String page = StubServer.url() + "/files/privacy-policy";
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/jssdk/WebviewActivity")
                .withString("url", page)
                .withString("title", "隐私政策")
                .navigation(app);
        // Navigating from the Application only records the intent on its shadow; the activity is
        // built from it by hand.
        Intent started = shadowOf(app).getNextStartedActivity();

        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, started).setup().get();
        // Runs queued main-thread work so the page load has happened before the last loaded URL is
        // read.
        ShadowLooper.idleMainLooper();

        SystemWebView webView = activity.findViewById(R.id.cordova_webview);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.webview_title)).getText().toString());
    }
}
