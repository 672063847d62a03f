package com.eldero.android.chat.internalmatter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.login.LoginActivity;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An in-app web app opened by its route (/chat/InternalMatterActivity, as pages and the work bench open one):
 * for a signed-in user its page loads under its title; without one the login screen opens instead.
 */
@RunWith(RobolectricTestRunner.class)
public class InternalMatterActivityTest {
    private static final String APP = "http://127.0.0.1:8080/apps/approval/index.html";

    private static InternalMatterActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", APP).withString("title", "审批").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(InternalMatterActivity.class, started).setup().get();
    }

    @Test
    public void webAppLoadsUnderItsTitleForTheSignedInUser() {
        UserInfoBean user = new UserInfoBean();
        user.setUuid("u-alice");
        user.setUserId("u-alice");
        user.setName("陈爱丽");
        new UserModel().saveUserInfo(user);

        InternalMatterActivity web = open();

        assertEquals(APP, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("审批", ((TextView) web.findViewById(R.id.top_title)).getText().toString());
    }

    @Test
    public void withoutAUserTheLoginScreenOpens() {
        InternalMatterActivity web = open();

        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
