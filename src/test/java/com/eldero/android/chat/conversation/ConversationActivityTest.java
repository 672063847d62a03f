package com.eldero.android.chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.complat.gm2.SmCryptoUtil;
import com.eldero.android.complat.SPUtils;
import com.alibaba.fastjson.JSON;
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
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.stubserver.StubServer;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.WebSocketManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Signed in as alice, a friend of bob, a text typed in the chat with bob goes out on the IM socket
 * and is shown in the chat from the socket's echo.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    @After
    public void tearDown() {
        if (WebSocketHandler.getDefault() != null) {
            WebSocketHandler.getDefault().destroy();
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aSentTextIsShownInTheChat() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        StubServer.start(0);
        ConfigUtil.initWebsite(StubServer.url());
        new LoginModel<>().cacheSetting(null);
        LoginPresenter login = new LoginPresenter();
        login.attachView(new SilentLoginView());
        login.login(RuntimeEnvironment.getApplication(), "alice", "alice123");
        UserInfoBean alice = new UserModel().getUserInfo();
        assertNotNull(alice);
        befriendBob();
        storeImKeys();

        Robolectric.buildService(JimService.class).create().get().initWebSocket(alice);
        WebSocketManager socket = WebSocketHandler.getDefault();
        await(() -> socket.getConnectState() == WebSocketManager.STATE_CONNECTED);
        assertEquals(StubServer.wsUrl(), BaseConfig.WS_URL);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConversationActivity.intentActivity(host, "u-bob", "李博", "", 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_content)).setText("午饭一起吗");
        activity.findViewById(R.id.btn_send).performClick();

        ConversationAdapter adapter = (ConversationAdapter) ((RecyclerView) activity.findViewById(R.id.list_rv)).getAdapter();
        await(() -> shown(adapter, "午饭一起吗") != null);
        Conversation sent = shown(adapter, "午饭一起吗");
        assertEquals("u-alice", sent.getFrom());
        assertTrue(sent.isSent());
    }

    /** alice asks bob to be friends and bob agrees, through the models of the friend screens. */
    private static void befriendBob() {
        new FriendVerifyModel<>().requestApply("u-bob", "hi", "", "1", "u-alice", null, null, null);
        List<ApplyBean> applies = new ArrayList<>();
        new NewFriendModel<>().requestApplyList("u-bob", new RequestCallBack<List<ApplyBean>>() {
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

    private static Conversation shown(ConversationAdapter adapter, String content) {
        for (Conversation c : adapter.getInfos()) {
            if (content.equals(c.getContent())) {
                return c;
            }
        }
        return null;
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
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
