/*
 * Talks to the login gateway directly through HttpUtils rather than through a screen. The test
 * first fetches site settings with LoginModel.cacheSetting, which also sets BaseConfig.WS_URL. It
 * then copies the login key from those settings into BaseConfig.USER_DC_RSA, which login() needs
 * in order to RSA-encrypt the name and password. The callbacks' values are read as soon as
 * cacheSetting and execute return, so the test depends on both calling back before they return.
 */
package com.eldero.android.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login as LoginPresenter.login speaks it, at the gateway level (the presenter is left out of
 * the build while AttendanceConfig is): the site's settings (LoginModel.cacheSetting) give the socket
 * address and the login key, and findUserByNameAndPwd through the JPaaS gateway answers with the
 * user for the right name and password only.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginGatewayTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Returns the raw reply, or "fail code message" from onFail; a one-element array carries the
     * value out of the anonymous callback, and the result stays null if neither callback has run
     * by the time execute returns.
     */
    private String login(String name, String password) {
        String[] reply = new String[1];
        // The name and password are each RSA-encrypted with BaseConfig.USER_DC_RSA and sent as
        // Base64, so that key must be set before this call.
        HttpUtils.jpaasPost(ChatConfig.LOGIN_JPAAS_URL, "JPAAS_APP_ID", "findUserByNameAndPwd", "", false)
                .upForms("loginName", EncryptUtils.encryptRSA2Base64(name, BaseConfig.USER_DC_RSA))
                .upForms("loginPwd", EncryptUtils.encryptRSA2Base64(password, BaseConfig.USER_DC_RSA))
                .upForms("deviceId", "device-1")
                .upForms("deviceName", "robolectric")
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        reply[0] = s;
                    }

                    @Override
                    public void onFail(int code, String message) {
                        reply[0] = "fail " + code + " " + message;
                    }
                });
        return reply[0];
    }

    @Test
    public void settingsGiveTheKeyAndTheRightPasswordLogsIn() {
        ConfigBean[] config = new ConfigBean[1];
        new LoginModel<>().cacheSetting(new RequestCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean bean) {
                config[0] = bean;
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        // A null value here means the settings callback had not succeeded by the time cacheSetting
        // returned.
        assertNotNull(config[0]);
        // cacheSetting has set WS_URL as a side effect, to the address StubServer reports.
        assertEquals(StubServer.wsUrl(), BaseConfig.WS_URL);
        // Must come before login(), which encrypts with this key.
        BaseConfig.USER_DC_RSA = config[0].getLoginEncodeKey();

        JSONObject ok = JSON.parseObject(login("alice", "alice123"));
        assertTrue(ok.getBooleanValue("success"));
        assertEquals("u-alice", ok.getJSONObject("data").getJSONObject("user").getString("iid"));
        assertEquals("陈爱丽", ok.getJSONObject("data").getJSONObject("user").getString("name"));
        // The token's value is not fixed, so only that it is non-empty is checked.
        assertFalse(ok.getJSONObject("data").getString("accessToken").isEmpty());

        // The same account with another user's password. The reply still parses as JSON with
        // success false and this message, rather than coming from onFail.
        JSONObject wrong = JSON.parseObject(login("alice", "bob123"));
        assertFalse(wrong.getBooleanValue("success"));
        assertEquals("用户不存在或密码输入错误！", wrong.getString("message"));
    }
}
