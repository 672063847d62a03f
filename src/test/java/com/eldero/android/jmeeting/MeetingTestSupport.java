/*
 * Points the app at a fresh StubServer and gives tests two ways to act: direct form posts to the
 * meeting endpoints, as another client would make them, and polling that waits for the app's
 * asynchronous work. live and liveList share answer, which posts key-value pairs and throws when
 * the reply's success is false. waitFor alternates short sleeps with runs of the main looper,
 * where the app's callbacks land; startedMeetingService, mainScreenOf and the tests' own
 * conditions all go through it. startServer must come first, since every URL is built from
 * StubServer.url().
 */
package com.eldero.android.jmeeting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.im.JimService;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.message.MessagePresenter;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.jmeeting.http.config.FHttpConfig;
import com.eldero.android.jmeeting.service.MeetingService;
import com.eldero.android.stubserver.StubServer;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.WebSocketManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Starts the server stand-in for the meeting screens and waits for their calls, which answer on the main looper. */
public final class MeetingTestSupport {
    /**
     * Every meeting call is posted under this path; answer appends the call name, e.g.
     * .../front/live/acceptMeeting.
     */
    private static final String LIVE = "/api-gateway/jpaas-jmeeting-web-server/front/live/";

    private MeetingTestSupport() {
    }

    /** A fresh stand-in (seed users u-alice, u-bob, u-carol), and the app's meeting setting pointing at it. */
    public static void startServer() throws Exception {
        // The server is stopped before it starts, so each call gives a fresh server even if an
        // earlier test left one running.
        StubServer.stop();
        StubServer.start(0);
        // Both config holders get the same base, which ends in /api-gateway/.
        BaseConfig.BASE_URL = StubServer.url() + "/api-gateway/";
        FHttpConfig.INSTANCE.baseUrl(StubServer.url() + "/api-gateway/");
    }

    /** A meeting call made as another client would make it (create, accept, close ...); returns its data. */
    public static JSONObject live(String call, String... form) throws Exception {
        // optJSONObject gives null when data is missing or is not an object.
        return answer(call, form).optJSONObject("data");
    }

    /** A meeting call whose data is a list (getMeetingUsers ...). */
    public static JSONArray liveList(String call, String... form) throws Exception {
        return answer(call, form).optJSONArray("data");
    }

    private static JSONObject answer(String call, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // Reads the arguments as key, value pairs; with an odd count the last key is dropped, e.g.
        // ("a","1","b") posts only a=1.
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(StubServer.url() + LIVE + call).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // A reply whose success is missing or false throws with the server's message, so
            // callers only ever get data from successful calls.
            if (!json.optBoolean("success")) {
                throw new IllegalStateException(call + ": " + json.optString("message"));
            }
            return json;
        }
    }

    /** The intent that started MeetingService (a join goes through it), once it has. */
    public static Intent startedMeetingService() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array, so the lambda can store the intent it finds.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Each poll pops one started-service intent; starts of other services are consumed and
            // thrown away, so nothing can fetch them later.
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && MeetingService.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        // waitFor returns quietly at its limit, so a missing start is reported here.
        if (started[0] == null) {
            throw new AssertionError("MeetingService was not started");
        }
        return started[0];
    }

    /** The seed's user signed in on the stand-in's site, on the main screen, its IM socket online (the main screen hears meeting notices). */
    public static ActivityController<MainActivity> mainScreenOf(String loginName, String password) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ConfigUtil.initWebsite(StubServer.url());
        String userId = SignedIn.as(loginName, password).getUserId();
        JimService service = Robolectric.buildService(JimService.class).create().get();
        // Registers JimService's binder, so the main screen's bind reaches this created instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JimService.class), service.onBind(new Intent()));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the server counts the user as online and a MessagePresenter is among the
        // socket's listeners; both are asynchronous.
        waitFor(() -> StubServer.isOnline(userId) && messageTabListens());
        return main;
    }

    /** Whether the message tab hears the IM socket (its presenter joins the socket from a timer, after the screen opens). */
    public static boolean messageTabListens() {
        WebSocketManager socket = WebSocketHandler.getDefault();
        if (socket == null) {
            return false;
        }
        // Reads the private listeners field by reflection; a MessagePresenter anywhere in that
        // list counts.
        for (Object listener : ReflectionHelpers.<List<?>>getField(socket, "listeners")) {
            if (listener instanceof MessagePresenter) {
                return true;
            }
        }
        return false;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks up to 500 times with 20 ms sleeps, about 10 s, running the main looper after each
        // sleep. On timeout it returns without failing. The final idle runs work that the last
        // successful check posted.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
