package com.eldero.android.chat.conversation;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.adapter.ConversationAdapter;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.websocket.WebSocketHandler;

import org.robolectric.Robolectric;

import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * alice signed in against the stand-in (run it with StandInRule) as the login screen signs in, a friend of bob,
 * with the IM keys the main screen stores from getImSetting and her IM socket up as JimService starts it.
 */
public final class AliceChats {

    private AliceChats() {
    }

    public static UserInfoBean signIn() throws Exception {
        UserInfoBean alice = SignedIn.as("alice", "alice123");
        SignedIn.befriend("u-alice", "u-bob");
        SignedIn.online(alice);
        return alice;
    }

    /** Closes alice's IM socket; call after each test. */
    public static void signOut() {
        if (WebSocketHandler.getDefault() != null) {
            WebSocketHandler.getDefault().destroy();
        }
    }

    /** Opens the chat screen the way the launcher given starts it from another screen. */
    public static ConversationActivity open(Consumer<Activity> launcher) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        launcher.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    public static ConversationAdapter adapter(ConversationActivity chat) {
        return (ConversationAdapter) ((RecyclerView) chat.findViewById(R.id.list_rv)).getAdapter();
    }

    /** Waits until the chat shows a message that matches, and returns it. */
    public static Conversation awaitShown(ConversationActivity chat, Predicate<Conversation> match) throws InterruptedException {
        StandInRule.await(() -> shown(chat, match) != null);
        return shown(chat, match);
    }

    public static Conversation shown(ConversationActivity chat, Predicate<Conversation> match) {
        for (Conversation c : adapter(chat).getInfos()) {
            if (match.test(c)) {
                return c;
            }
        }
        return null;
    }

    /** A group of alice and bob, created as the group-creation screen creates it; returns its id. */
    public static String groupWithBob(String name) {
        String[] id = new String[1];
        new com.eldero.android.chat.group.create.GroupCreateModel()
                .groupCreate("u-alice", name, "[\"u-bob\"]", "[]", null)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        id[0] = JSON.parseObject(result).getJSONObject("data").getJSONObject("group").getString("iid");
                    }

                    @Override
                    public void onFail(int code, String message) {
                        throw new AssertionError(message);
                    }
                });
        assertNotNull(id[0]);
        return id[0];
    }
}
