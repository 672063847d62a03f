package com.eldero.android.chat.login.authpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.eldero.android.base.BaseApplication;
import com.eldero.android.chat.R;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.chat.utils.ConfigUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** A scanned PC login code is checked, then authorised for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AuthLoginActivityTest {

    private HttpServer server;
    private final List<Map<String, String>> forms = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void checksTheCodeThenAuthorisesTheLogin() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api-gateway/jpaas-jim-web-server/interface/login/qrcodeLogin", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            forms.add(form);
            byte[] reply = "{\"success\":true,\"message\":\"\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        ConfigUtil.initWebsite("http://127.0.0.1:" + server.getAddress().getPort());

        UserInfoBean user = new UserInfoBean();
        user.setUuid("u-alice");
        user.setUserId("u-alice");
        user.setName("Alice Chen");
        new UserModel().saveUserInfo(user);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthLoginActivity.class).putExtra("CODE", "qr-1");
        AuthLoginActivity activity = Robolectric.buildActivity(AuthLoginActivity.class, intent).setup().get();

        await(() -> activity.findViewById(R.id.cl_auth_login).getVisibility() == View.VISIBLE);
        assertEquals("1", forms.get(0).get("state"));
        assertEquals("qr-1", forms.get(0).get("codeId"));
        assertEquals("u-alice", forms.get(0).get("userId"));

        activity.findViewById(R.id.btn_auth_login).performClick();
        await(activity::isFinishing);
        assertEquals("2", forms.get(1).get("state"));
        assertTrue(activity.isFinishing());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition reached in time", condition.getAsBoolean());
    }
}
