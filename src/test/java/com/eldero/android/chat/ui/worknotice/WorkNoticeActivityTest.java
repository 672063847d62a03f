/*
 * Signs a user in, connects the IM socket, then opens the work-notice page the way the message tab
 * would. The test waits for the socket to connect before it starts the page. It rebuilds the page
 * from the intent that start() recorded, then waits until the web view loads the notice-list route
 * built from the service, the type and the notice name.
 */
package com.eldero.android.chat.ui.worknotice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.im.JimService;
import com.eldero.android.chat.login.LoginModel;
import com.eldero.android.chat.login.LoginPresenter;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.WebSocketManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A work-notice row of the message tab opens the notice web app of its service: signed in, with the IM socket up,
 * the page asks the portal for the web app's address and loads its notice list for the service and type.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkNoticeActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void noticeOfAMessageLoadsItsNoticeList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new LoginModel<>().cacheSetting(null);
        new LoginPresenter().login(app, "alice", "alice123");
        // create() runs the service's onCreate before initWebSocket is called, and the socket is
        // opened with the user info that UserModel holds after the login above.
        Robolectric.buildService(JimService.class).create().get().initWebSocket(new UserModel().getUserInfo());
        // The connection comes up asynchronously, so the test polls for STATE_CONNECTED before
        // opening the page.
        StandInRule.await(() -> WebSocketHandler.getDefault().getConnectState() == WebSocketManager.STATE_CONNECTED);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // as the message tab opens a row of chatType 3 with msgType 26
        WorkNoticeActivity.start(host, "msg-1", "svc-1", "1", "审批通知");
        // Under Robolectric, start() only records the intent on the host's shadow. Building the
        // activity from that intent carries start()'s extras into the page.
        Intent started = shadowOf(host).getNextStartedActivity();
        WorkNoticeActivity notice = Robolectric.buildActivity(WorkNoticeActivity.class, started).setup().get();

        WebView web = notice.findViewById(R.id.webview);
        // Expected route for the arguments above: serviceId svc-1, type 1 and the notice name,
        // placed after the hash on the stub server's web-app path. The message id msg-1 is not
        // part of it.
        String list = StubServer.url() + "/files/work-notice#/hList?serviceId=svc-1&type=1&noticeName=审批通知";
        // The address is only known after the portal request completes, so the test polls the
        // shadow's last loaded URL instead of checking it once.
        StandInRule.await(() -> list.equals(shadowOf(web).getLastLoadedUrl()));
    }
}
