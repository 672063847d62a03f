package com.eldero.android.chat.ui.worknotice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.ui.SignedIn;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.product.initializer.GNetInitializer;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;
import com.eldero.android.websocket.WebSocketHandler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A work notice opens the portal's page of its service, at the notice list for its type. */
@RunWith(RobolectricTestRunner.class)
public class WorkNoticeActivityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @After
    public void tearDown() {
        if (WebSocketHandler.getDefault() != null) {
            WebSocketHandler.getDefault().destroy();
        }
    }

    @Test
    public void opensTheNoticeListOfItsServiceOnThePortal() throws Exception {
        // opened from the message tab: signed in, with the IM socket up
        SignedIn.online(SignedIn.as("alice", "alice123"));
        // the app started again on the site stored at login, as GNet's requests need it
        SPUtils.init().putString("BASE_SITE_URL", StubServer.url());
        new GNetInitializer().create(RuntimeEnvironment.getApplication());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WorkNoticeActivity.start(host, "m-7", "svc-approval", "1", "审批通知");
        WorkNoticeActivity notice = Robolectric.buildActivity(WorkNoticeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        WebView page = notice.findViewById(R.id.webview);
        String expected = StubServer.url() + "/jmportal/#/hList?serviceId=svc-approval&type=1&noticeName=审批通知";
        StandInRule.await(() -> expected.equals(shadowOf(page).getLastLoadedUrl()));
    }
}
