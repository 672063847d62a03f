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
import com.eldero.android.chat.friendapply.FriendApplyModel;
import com.eldero.android.chat.friendverify.FriendVerifyModel;
import com.eldero.android.chat.im.JimService;
import com.eldero.android.chat.login.ConfigBean;
import com.eldero.android.chat.login.LoginContract;
import com.eldero.android.chat.login.LoginModel;
import com.eldero.android.chat.login.LoginPresenter;
import com.eldero.android.chat.newfriend.ApplyBean;
import com.eldero.android.chat.newfriend.NewFriendModel;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.gm2.SmCryptoUtil;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.WebSocketManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * alice signed in against the stand-in (run it with StandInRule) as the login screen signs in, a friend of bob,
 * with the IM keys the main screen stores from getImSetting and her IM socket up as JimService starts it.
 */
public final class AliceChats {

    private AliceChats() {
    }

    public static UserInfoBean signIn() throws InterruptedException {
        new LoginModel<>().cacheSetting(null);
        LoginPresenter login = new LoginPresenter();
        login.attachView(new SilentLoginView());
        login.login(RuntimeEnvironment.getApplication(), "alice", "alice123");
        UserInfoBean alice = new UserModel().getUserInfo();
        assertNotNull(alice);
        befriend("u-bob");
        storeImKeys();
        Robolectric.buildService(JimService.class).create().get().initWebSocket(alice);
        WebSocketManager socket = WebSocketHandler.getDefault();
        StandInRule.await(() -> socket.getConnectState() == WebSocketManager.STATE_CONNECTED);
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

    /** alice asks the user to be friends and the user agrees, through the models of the friend screens. */
    private static void befriend(String userId) {
        new FriendVerifyModel<>().requestApply(userId, "hi", "", "1", "u-alice", null, null, null);
        List<ApplyBean> applies = new ArrayList<>();
        new NewFriendModel<>().requestApplyList(userId, new RequestCallBack<List<ApplyBean>>() {
            @Override
            public void onSuccess(List<ApplyBean> list) {
                applies.addAll(list);
            }

            @Override
            public void onFail(int code, String message) {
            }
        }, null, null);
        for (ApplyBean apply : applies) {
            if ("u-alice".equals(apply.getApplyId())) {
                new FriendApplyModel<>().requestAgreeApply("", "1", apply.getIid(), null, null, null);
            }
        }
    }

    /**
     * The IM keys as the main screen stores them from getImSetting; the site's key that decodes them is withheld
     * from the code, so the stand-in's own key stands in for it.
     */
    private static void storeImKeys() {
        HttpUtils.post("front/app/getImSetting").execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                com.alibaba.fastjson.JSONObject data = JSON.parseObject(result).getJSONObject("data");
                try {
                    SPUtils.init().putString("aesKey", SmCryptoUtil.sm2Decode(data.getString("aesKey"), StubServer.imSettingPrivateKey()));
                    SPUtils.init().putString("attribute", SmCryptoUtil.sm2Decode(data.getString("attribute"), StubServer.imSettingPrivateKey()));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onFail(int code, String message) {
                throw new AssertionError(message);
            }
        });
    }

    private static final class SilentLoginView implements LoginContract.View {
        @Override
        public void showConfigInfo(ConfigBean configBean) {
        }

        @Override
        public void showConfigInfoError(String title, String msg) {
        }

        @Override
        public void loginSuccess(UserInfoBean userBean) {
        }

        @Override
        public void setPresenter() {
        }

        @Override
        public void toastMessage(String msg) {
        }

        @Override
        public void showEmptyView() {
        }

        @Override
        public void showErrorView() {
        }
    }
}
