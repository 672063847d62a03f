package com.eldero.android.chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.conversation.bean.Chat;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.conversation.bean.Data;
import com.eldero.android.chat.message.MessageModel;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;
import com.eldero.android.websocket.SocketListener;
import com.eldero.android.websocket.WebSocketManager;
import com.eldero.android.websocket.WebSocketSetting;
import com.eldero.android.websocket.response.ErrorResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.java_websocket.framing.Framedata;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A message sent in one conversation reaches the other user's socket and is listed there on the
 * next load. The sockets are the app's own (WebSocketManager, with the setting and address that
 * JimService.initWebSocket gives WebSocketHandler); the message frame (cmd 11) and the history call
 * (front/app/getChatRecord) are sent the way ConversationModel builds them, which is left out of the
 * build while ConversationActivity is; the chat list goes through MessageModel.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatStandInTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    private WebSocketManager alice;
    private WebSocketManager bob;

    private static final class Frames implements SocketListener {
        final List<JSONObject> received = new CopyOnWriteArrayList<>();
        volatile boolean connected;

        @Override
        public void onConnected() {
            connected = true;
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
            received.add(JSON.parseObject(text));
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

        JSONObject command(int command) {
            for (JSONObject f : received) {
                if (f.getIntValue("command") == command) {
                    return f;
                }
            }
            return null;
        }
    }

    private static WebSocketSetting setting(String userId, String name) {
        WebSocketSetting s = new WebSocketSetting();
        s.setConnectUrl(BaseConfig.WS_URL + "?type=0&userid=" + userId + "&username=" + name);
        s.setConnectTimeout(10000);
        s.setConnectionLostTimeout(0);
        s.setReconnectFrequency(40);
        return s;
    }

    /** Runs the main looper (where the sockets' events arrive) until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        BaseConfig.WS_URL = StubServer.wsUrl();
    }

    @After
    public void tearDown() {
        if (alice != null) {
            alice.destroy();
        }
        if (bob != null) {
            bob.destroy();
        }
    }

    @Test
    public void aMessageReachesTheOtherSocketAndIsListedOnTheNextLoad() throws Exception {
        Frames aliceFrames = new Frames();
        Frames bobFrames = new Frames();
        alice = new WebSocketManager(setting("u-alice", "陈爱丽"));
        alice.addListener(aliceFrames);
        alice.start();
        bob = new WebSocketManager(setting("u-bob", "李博"));
        bob.addListener(bobFrames);
        bob.start();
        await(() -> aliceFrames.connected && bobFrames.connected);

        alice.send("{\"cmd\":13}");
        await(() -> aliceFrames.command(13) != null);
        // other test classes share the stand-in's store: count from what bob has unread now
        Message earlier = chatRow("u-bob", "u-alice");
        int unreadBefore = earlier == null ? 0 : earlier.getUnReadNum();

        JSONObject extras = new JSONObject();
        extras.put("sendName", "陈爱丽");
        JSONObject send = new JSONObject();
        send.put("from", "u-alice");
        send.put("to", "u-bob");
        send.put("content", "lunch at noon?");
        send.put("id", "m-lunch");
        send.put("msgType", 1);
        send.put("chatType", 2);
        send.put("group_id", "");
        send.put("createTime", System.currentTimeMillis());
        send.put("cmd", 11);
        send.put("extras", extras);
        alice.send(send.toJSONString());

        await(() -> bobFrames.command(11) != null && aliceFrames.command(12) != null);
        Conversation delivered = bobFrames.command(11).getObject("data", Conversation.class);
        assertEquals("m-lunch", delivered.getId());
        assertEquals("u-alice", delivered.getFrom());
        assertEquals("lunch at noon?", delivered.getContent());
        assertEquals("m-lunch", aliceFrames.command(12).getJSONObject("data").getString("msgId"));

        // Bob's chat list: the conversation with Alice, one more unread
        Message row = chatRow("u-bob", "u-alice");
        assertNotNull(row);
        assertEquals("u-alice", row.getIid());
        assertEquals("lunch at noon?", row.getContent());
        assertEquals(unreadBefore + 1, row.getUnReadNum());

        // Bob opens it: the history lists the message as the other side's ("server")
        String[] reply = new String[1];
        HttpUtils.post("front/app/getChatRecord")
                .upForms("from", "u-bob")
                .upForms("to", "u-alice")
                .upForms("groupId", "")
                .upForms("chatType", "2")
                .upForms("endTime", "0")
                .upForms("isFirstScreen", "")
                .upForms("loadType", "0")
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        reply[0] = s;
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                });
        Data data = JSON.parseObject(reply[0]).getObject("data", Data.class);
        Chat chat = data.getChat().get(data.getChat().size() - 1);
        assertEquals("m-lunch", chat.getMsgId());
        assertEquals("server", chat.getSpeaker());
        assertEquals("lunch at noon?", chat.getContent());
    }

    private static Message chatRow(String user, String other) {
        List<Message>[] list = new List[1];
        new MessageModel<ActivityEvent>().requestChatList(user, "", new RequestCallBack<List<Message>>() {
            @Override
            public void onSuccess(List<Message> data) {
                list[0] = data;
            }

            @Override
            public void onFail(int code, String message) {
            }
        }, null, ActivityEvent.DESTROY);
        assertNotNull(list[0]);
        for (Message row : list[0]) {
            if (other.equals(row.getIid())) {
                return row;
            }
        }
        return null;
    }
}
