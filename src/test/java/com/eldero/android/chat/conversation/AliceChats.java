/*
 * Helpers shared by the chat tests. They sign alice in and bring her online, open
 * ConversationActivity from the intent a launcher records, find messages and their rows in the
 * chat's adapter and list, and act as bob on a second IM socket. Sending as bob opens a fresh
 * socket, sends one frame and closes it, while bobHears leaves its socket open for the caller to
 * close. Frames bob hears are decoded with the key stored under attribute in SPUtils, so signIn
 * must have run first.
 */
package com.eldero.android.chat.conversation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.adapter.ConversationAdapter;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.friendselect.FriendSelect;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.gm2.SmCryptoUtil;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * alice signed in against the stand-in (run it with StandInRule) as the login screen signs in, a friend of bob,
 * with the IM keys the main screen stores from getImSetting and her IM socket up as JimService starts it.
 */
public final class AliceChats {

    private AliceChats() {
    }

    /**
     * online is given the user that SignedIn.as returned, and the friendship with bob is made
     * before she goes online.
     */
    public static UserInfoBean signIn() throws Exception {
        UserInfoBean alice = SignedIn.as("alice", "alice123");
        SignedIn.befriend("u-alice", "u-bob");
        SignedIn.online(alice);
        return alice;
    }

    /** Opens the chat screen the way the launcher given starts it from another screen. */
    public static ConversationActivity open(Consumer<Activity> launcher) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        launcher.accept(host);
        // The launcher must have started an activity from host. If it started none, intent is
        // null.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    public static ConversationAdapter adapter(ConversationActivity chat) {
        return (ConversationAdapter) ((RecyclerView) chat.findViewById(R.id.list_rv)).getAdapter();
    }

    /** The view, once the window is laid out, if a user sees it there to tap: shown, with room, on the window. */
    public static <V extends View> V onScreen(V view) {
        // Runs pending main-thread work first, so layout posted by earlier actions has happened.
        ShadowLooper.idleMainLooper();
        // A view that is zero-sized, hidden by an ancestor, or off the window fails here, with the
        // view's description in the message.
        assertTrue(view + " not on the window", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    /** Waits until the chat shows a message that matches, and returns it. */
    public static Conversation awaitShown(ConversationActivity chat, Predicate<Conversation> match) throws InterruptedException {
        // await only polls a condition and keeps no result, so the lookup is repeated to return
        // the match.
        StandInRule.await(() -> shown(chat, match) != null);
        return shown(chat, match);
    }

    public static Conversation shown(ConversationActivity chat, Predicate<Conversation> match) {
        // Returns the first match in adapter order, or null when nothing matches.
        for (Conversation c : adapter(chat).getInfos()) {
            if (match.test(c)) {
                return c;
            }
        }
        return null;
    }

    /** The message's row as the chat's list shows it, found by its id in the chat's whole history. */
    public static View rowOf(ConversationActivity chat, Conversation message) {
        RecyclerView list = chat.findViewById(R.id.list_rv);
        ShadowLooper.idleMainLooper();
        // tall enough for the whole history: what other tests sent bob stays on the stand-in
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000000);
        List<Conversation> shown = adapter(chat).getInfos();
        for (int i = 0; i < shown.size(); i++) {
            // the list may have been reloaded since: the same message by its id
            if (message.getId().equals(shown.get(i).getId())) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Reached when no shown message has this id.
        throw new AssertionError(message.getContent() + " not shown");
    }

    /** The friend picker's answer: this one person picked. */
    public static Intent picked(String id, String name) {
        FriendSelect person = new FriendSelect();
        person.setId(id);
        person.setName(name);
        // Chat type 2 with an empty group id is the one-to-one form the tests use.
        person.setChatType(2);
        person.setGroupId("");
        ArrayList<FriendSelect> picked = new ArrayList<>();
        picked.add(person);
        // The picker's result carries the selection under the key list.
        return new Intent().putParcelableArrayListExtra("list", picked);
    }

    /** A file uploaded as a chat uploads it for this user: the file message's content (its url with name and size). */
    public static String uploaded(File file, String userId) {
        String[] url = new String[1];
        // url[0] is read as soon as execute returns, so the callback must have run by then.
        // Otherwise the content starts with null.
        new ConversationModel<>().uploadFile(file, "1", userId).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The upload response carries the file's address at data.url.
                url[0] = JSON.parseObject(result).getJSONObject("data").getString("url");
            }

            @Override
            public void onFail(int code, String message) {
                // An upload failure fails the calling test with the server's message.
                throw new AssertionError(message);
            }
        });
        // Worked case: a 7-byte file a.txt gives the url followed by ?fileName=a.txt&fileSize=7.
        // The name is appended unencoded.
        return url[0] + "?fileName=" + file.getName() + "&fileSize=" + file.length();
    }

    /** bob says this to alice on his own IM socket, in the frame his chat screen sends. */
    public static void bobSays(String text) throws InterruptedException {
        // Message type 0 is plain text.
        bobSays(text, 0);
    }

    /** bob sends alice a message of this type (10: a file, its uploaded address with fileName and fileSize). */
    public static void bobSays(String text, int msgType) throws InterruptedException {
        // getSendMsg builds the frame from bob's side: sender u-bob, receiver u-alice, chat type
        // 2, no group, and his display name.
        bobSends(new ConversationModel<>().getSendMsg("u-bob", "u-alice", text, msgType, 2, "", "李博"));
    }

    /** bob says this in the group on his own IM socket. */
    public static void bobSaysIn(String groupId, String text) throws InterruptedException {
        // The group form has no receiver, chat type 1, and the group's id.
        bobSends(new ConversationModel<>().getSendMsg("u-bob", "", text, 0, 1, groupId, "李博"));
    }

    private static void bobSends(String frame) throws InterruptedException {
        // An empty list is passed, since nothing bob hears here is checked.
        WebSocket bob = bobHears(new ArrayList<>());
        bob.send(frame);
        // Close code 1000 is a normal WebSocket closure. It is queued after the frame, so the
        // frame goes out first.
        bob.close(1000, null);
    }

    /** bob's IM socket, open: what reaches it until it is closed goes to messages, each chat message's data with its content decoded with the IM key the app fetched. */
    public static WebSocket bobHears(List<JSONObject> messages) throws InterruptedException {
        CountDownLatch open = new CountDownLatch(1);
        // Connects to the server's socket as u-bob through the userid query parameter.
        WebSocket bob = new OkHttpClient().newWebSocket(new Request.Builder().url(StubServer.wsUrl() + "?userid=u-bob").build(),
                new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        open.countDown();
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        JSONObject frame = JSON.parseObject(text);
                        // Only frames with command 11 are collected. Their data object is kept,
                        // with its content decoded in place.
                        if (frame.getIntValue("command") == 11) {
                            JSONObject message = frame.getJSONObject("data");
                            // The key is the one alice's app stored in SPUtils under attribute, so
                            // alice must have signed in first.
                            message.put("content", SmCryptoUtil.sm2Decode(message.getString("content"), SPUtils.init().getString("attribute", "")));
                            // messages is added to from OkHttp's reader thread, so callers pass a
                            // thread-safe list such as CopyOnWriteArrayList.
                            messages.add(message);
                        }
                    }
                });
        // Fails if the socket has not opened within five seconds, before any send.
        assertTrue(open.await(5, TimeUnit.SECONDS));
        return bob;
    }
}
