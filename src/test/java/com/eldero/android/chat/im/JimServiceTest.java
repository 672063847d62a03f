/*
 * Tests JimService against a real WebSocket server bound to a free local port, with
 * BaseConfig.WS_URL pointed at that server before the service connects. The first test waits for a
 * heartbeat and checks the query string the service opened with. It then broadcasts a message and
 * collects it through a listener on WebSocketHandler's default instance. The second test starts
 * the service as the main screen would, moves the service's last-heard timestamp past the silence
 * limit, and waits for a second connection. Socket threads run beside Robolectric's main looper,
 * so the waits idle the looper and poll against a deadline.
 */
package com.eldero.android.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.websocket.SocketListener;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.response.ErrorResponse;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The IM service connects to the site's socket as the signed-in user, beats, hands messages on, and reconnects after silence. */
@RunWith(RobolectricTestRunner.class)
public class JimServiceTest {

    /**
     * Created for each test in serveAs; it stays null if a test never reaches serveAs, which
     * tearDown allows for.
     */
    private ImServer server;

    @After
    public void tearDown() throws Exception {
        // getDefault returns a shared instance that would otherwise keep its connection into the
        // next test, so it is destroyed here before the server stops, waiting up to 1000 ms.
        if (WebSocketHandler.getDefault() != null) {
            WebSocketHandler.getDefault().destroy();
        }
        if (server != null) {
            server.stop(1000);
        }
    }

    /** The site's socket started and named as the app's socket address; the user who signs in to it. */
    private UserInfoBean serveAs(String uuid, String name) throws InterruptedException {
        // Port 0 lets the OS choose; getPort is read only after the started latch opens, once the
        // socket is bound.
        server = new ImServer();
        server.start();
        assertTrue(server.started.await(5, TimeUnit.SECONDS));
        // WS_URL is a static, and it is set here, before either test calls initWebSocket.
        BaseConfig.WS_URL = "ws://127.0.0.1:" + server.getPort() + "/jim";
        UserInfoBean user = new UserInfoBean();
        user.setUuid(uuid);
        user.setName(name);
        return user;
    }

    @Test
    public void connectsAsTheUserBeatsAndDeliversIncomingMessages() throws Exception {
        UserInfoBean user = serveAs("u-1", "Li");
        JimService service = Robolectric.buildService(JimService.class).create().get();
        service.initWebSocket(user);

        String heartbeat = null;
        long end = System.currentTimeMillis() + 5000;
        // Idles the main looper, where posted work such as a heartbeat timer can run, between 20
        // ms polls of the server's queue, and gives up after five seconds.
        while (heartbeat == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            heartbeat = server.received.poll(20, TimeUnit.MILLISECONDS);
        }
        assertNotNull("a heartbeat reaches the server", heartbeat);
        // The first message must carry cmd 13. The connection path must carry type=0 and the uuid
        // and name given to serveAs.
        assertEquals(13, JSON.parseObject(heartbeat).getIntValue("cmd"));
        assertEquals("/jim?type=0&userid=u-1&username=Li", server.path);

        List<String> delivered = new CopyOnWriteArrayList<>();
        // Collecting is added after the connection is up, so only messages broadcast from this
        // point on reach it.
        WebSocketHandler.getDefault().addListener(new Collecting(delivered));
        server.broadcast("{\"cmd\":11,\"data\":{\"content\":\"hi\"}}");
        end = System.currentTimeMillis() + 5000;
        while (delivered.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The listener gets the raw frame text, unchanged.
        assertEquals("{\"cmd\":11,\"data\":{\"content\":\"hi\"}}", delivered.get(0));
    }

    @Test
    public void moreThan31SecondsWithoutAWordFromTheServerReconnects() throws Exception {
        UserInfoBean user = serveAs("u-2", "Wang");

        // as the main screen binds and starts it
        ServiceController<JimService> controller = Robolectric.buildService(JimService.class).create();
        JimService service = controller.get();
        service.onBind(new Intent());
        service.initWebSocket(user);
        service.onStartCommand(new Intent(), 0, 1);
        // Waiting for the first open fixes the baseline, so that a later count of 2 means exactly
        // one reconnect.
        StandInRule.await(() -> server.opens.get() == 1);

        // the last word from the server came 32 s ago
        JimService.setTimestamp(service, System.currentTimeMillis() - 32000);
        StandInRule.await(() -> server.opens.get() == 2);
        // Destroying through the controller lets the service run its onDestroy before tearDown
        // removes the handler and the server.
        controller.destroy();
    }

    /**
     * A small server that records only what the tests assert on: a latch for startup, a queue of
     * text frames, the last handshake path and the number of opens. Its callbacks run on the
     * library's threads, hence the concurrent types and the volatile field.
     */
    private static final class ImServer extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        volatile String path;
        final AtomicInteger opens = new AtomicInteger();

        ImServer() {
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            // Overwritten on each open, so after a reconnect it holds the latest handshake's path.
            path = handshake.getResourceDescriptor();
            opens.incrementAndGet();
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            received.add(message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    /**
     * Keeps text messages only; every other callback does nothing. The list may be filled from a
     * thread other than the test's, which is why the test passes a CopyOnWriteArrayList.
     */
    private static final class Collecting implements SocketListener {
        private final List<String> texts;

        Collecting(List<String> texts) {
            this.texts = texts;
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onConnect() {
        }

        @Override
        public void onDisconnect() {
        }

        @Override
        public void onConnectFailed(Throwable t) {
        }

        @Override
        public <T> void onMessage(String text, T message) {
            texts.add(text);
        }

        @Override
        public <T> void onMessage(ByteBuffer bytes, T message) {
        }

        @Override
        public void onPing(Framedata framedata) {
        }

        @Override
        public void onPong(Framedata framedata) {
        }

        @Override
        public void onSendDataError(ErrorResponse errorResponse) {
        }
    }
}
