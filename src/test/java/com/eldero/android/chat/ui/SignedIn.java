package com.eldero.android.chat.ui;

import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.group.create.GroupCreateModel;
import com.eldero.android.chat.im.JimService;
import com.eldero.android.chat.login.LoginContract;
import com.eldero.android.chat.login.LoginModel;
import com.eldero.android.chat.login.LoginPresenter;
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

import java.lang.reflect.Proxy;

/**
 * A user signed in against the server stand-in (StandInRule) as the login screen does it, with the
 * IM keys the main screen stores from getImSetting and the IM socket JimService opens.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static UserInfoBean as(String account, String password) {
        new LoginModel<>().cacheSetting(null);
        LoginPresenter login = new LoginPresenter();
        login.attachView((LoginContract.View) Proxy.newProxyInstance(LoginContract.View.class.getClassLoader(),
                new Class<?>[]{LoginContract.View.class}, (proxy, method, args) -> null));
        login.login(RuntimeEnvironment.getApplication(), account, password);
        UserInfoBean user = new UserModel().getUserInfo();
        assertNotNull(user);
        return user;
    }

    /**
     * Stores the IM keys (the site's key that decodes them is withheld from the code, so the stand-in's own
     * stands in for it) and connects the user's IM socket.
     */
    public static WebSocketManager online(UserInfoBean user) throws Exception {
        HttpUtils.post("front/app/getImSetting").execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = JSON.parseObject(result).getJSONObject("data");
                SPUtils.init().putString("aesKey", SmCryptoUtil.sm2Decode(data.getString("aesKey"), StubServer.imSettingPrivateKey()));
                SPUtils.init().putString("attribute", SmCryptoUtil.sm2Decode(data.getString("attribute"), StubServer.imSettingPrivateKey()));
            }

            @Override
            public void onFail(int code, String message) {
                throw new AssertionError(message);
            }
        });
        Robolectric.buildService(JimService.class).create().get().initWebSocket(user);
        WebSocketManager socket = WebSocketHandler.getDefault();
        StandInRule.await(() -> socket.getConnectState() == WebSocketManager.STATE_CONNECTED);
        return socket;
    }

    /** A group the user makes with the given members, as the group-making screen sends it; its id. */
    public static String group(UserInfoBean owner, String name, String memberIdsJson) {
        String[] id = new String[1];
        new GroupCreateModel().groupCreate(owner.getUuid(), name, memberIdsJson, "[]", null)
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
