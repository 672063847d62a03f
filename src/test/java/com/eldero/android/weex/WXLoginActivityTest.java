/*
 * Runs the Cordova Login plugin's loginApp action from a plain activity with nobody signed in,
 * builds the Weex login activity from the intent that action started, checks its top-bar title and
 * that back closes it.
 */
package com.eldero.android.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.jssdk.CordovaHost;
import com.eldero.android.weex.intent.WXLoginActivity;
import com.eldero.android.widget.JmTopBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A web page that asks for a login while nobody is logged in gets the Weex login page.
 */
@RunWith(RobolectricTestRunner.class)
public class WXLoginActivityTest {

    @Test
    public void loginPluginOpensTheWeexLoginPage() {
        AppCompatActivity web = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The arguments are an empty JSON array; the plugin needs none.
        new CordovaHost(web).exec("Login", "loginApp", "[]");
        // Null here would make the next build fail, so the plugin is required to start an
        // activity.
        Intent started = shadowOf(web).getNextStartedActivity();

        WXLoginActivity login = Robolectric.buildActivity(WXLoginActivity.class, started).setup().get();

        assertEquals("登录", ((JmTopBar) login.findViewById(R.id.topbar)).getTitleView().getText().toString());
        // Back on the login page finishes it, rather than being consumed.
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }
}
