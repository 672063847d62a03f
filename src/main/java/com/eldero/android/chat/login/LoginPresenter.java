/*
 * Drives the login screen: it downloads a settings file, authenticates the user against a remote
 * endpoint and fetches cached configuration, reporting each outcome to the attached view. Every
 * request runs asynchronously through LoginModel or HttpUtils, and each callback checks getView()
 * first because the view can detach before the response arrives. A successful login proceeds in a
 * fixed order: persist the user, hand it to ElderoUtils, register the push alias, configure
 * attendance, call updateUtil, and only then notify the view, so the screen moves on after all
 * stored state is in place.
 */
package com.eldero.android.chat.login;

import android.annotation.SuppressLint;
import android.content.Context;

import com.eldero.android.app.attendance.AttendanceConfig;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.R;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.exception.LoginFailException;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.chat.utils.updateUtil;
import com.eldero.android.complat.DeviceUtils;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.android.ActivityEvent;
public class LoginPresenter extends BasePresenter<LoginContract.View, ActivityEvent> implements LoginContract.Presenter {

    private final UserModel userModel = new UserModel();
    private final LoginModel<ActivityEvent> loginModel = new LoginModel<>();

    @SuppressLint({"ObsoleteSdkInt"})
    @Override
    public void fileDown(String fileUrl, String filePath) {
        // The callback's own filePath parameter is not used. Only the source URL is remembered,
        // under the key VpnSettingFileUrl, and only while the view is attached. Failures are
        // dropped silently, leaving any earlier stored URL in place.
        loginModel.downFile(fileUrl, filePath, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String filePath) {
                if (getView() != null) {
                    SPUtils.init().put("VpnSettingFileUrl", fileUrl);

                }
            }

            @Override
            public void onFail(int statuCode, String message) {

            }

        });

    }

    @Override
    public void login(Context context, String username, String password) {
        String deviceId = PhoneUtils.getUUID();
        String deviceName = DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel();
        // Both credentials are RSA-encrypted and Base64-encoded with BaseConfig.USER_DC_RSA before
        // being sent. The crash reporter receives the encrypted account, not the typed username.
        String finalUsername = EncryptUtils.encryptRSA2Base64(username, BaseConfig.USER_DC_RSA);
        String finalPassword = EncryptUtils.encryptRSA2Base64(password, BaseConfig.USER_DC_RSA);
        CrashReport.putUserData(context, "account", finalUsername);
        HttpUtils.jpaasPost(ChatConfig.LOGIN_JPAAS_URL, "JPAAS_APP_ID", "findUserByNameAndPwd", "", false)
                .upForms("loginName", finalUsername)
                .upForms("loginPwd", finalPassword)
                .upForms("deviceId", deviceId)
                .upForms("deviceName", deviceName)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // An empty body counts as a data error: the user sees a toast, and the raw
                        // body is attached to the reported LoginFailException.
                        if (StringUtils.isEmpty(s)) {
                            ToastUtils.showShort(R.string.data_exception);
                            CrashReport.postCatchedException(new LoginFailException(context.getString(R.string.data_exception), new Throwable(s)));
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            boolean success = jsonObject.optBoolean("success"); //是否成功标识
                            String message = jsonObject.optString("message"); // 消息
                            JSONObject data = jsonObject.optJSONObject("data");
                            // Requires both the success flag and a data object. A reply with
                            // success true but no data takes the failure branch and toasts
                            // whatever message came back, which optString makes an empty string
                            // when absent.
                            if (success && data != null) {
                                JSONObject userObj = data.optJSONObject("user");
                                // optJSONObject gives null for a missing or non-object user. For
                                // example, {"success":true,"data":{}} is treated as wrong
                                // credentials rather than a data error, and it is not reported to
                                // the crash reporter.
                                if (userObj == null) {
                                    if (getView() != null) {
                                        getView().toastMessage("用户不存在或密码输入错误！");
                                    }
                                    return;
                                }
                                UserInfoBean userInfoBean = new UserInfoBean();
                                userInfoBean.setToken(data.optString("accessToken", ""));
                                userInfoBean.setSessionTime(data.optInt("sessionTime", 0));
                                // Expire is stamped with the login time in milliseconds, not a
                                // deadline. sessionTime, which defaults to 0 when absent, is
                                // stored alongside it.
                                userInfoBean.setExpire(System.currentTimeMillis());
                                // uuid and userId both come from iid, and name fills both name and
                                // userName. That is why the later calls can use getUuid and
                                // getUserId interchangeably.
                                userInfoBean.setUuid(userObj.optString("iid", ""));
                                userInfoBean.setUserId(userObj.optString("iid", ""));
                                userInfoBean.setLoginname(userObj.optString("loginName", ""));
                                userInfoBean.setName(userObj.optString("name", ""));
                                userInfoBean.setUserName(userObj.optString("name", ""));
                                userInfoBean.setMobile(userObj.optString("mobile", ""));
                                userInfoBean.setEmail(userObj.optString("email", ""));
                                userInfoBean.setPapersnumber(userObj.optString("identityCard", ""));
                                userInfoBean.setAuthlevel("1"); // 默认设置认证等级
                                userModel.saveUserInfo(userInfoBean);
                                ElderoUtils.TransmittingUserInfo(JSON.toJSONString(userInfoBean),0);
                                MiPushClient.setAlias(context, userInfoBean.getUuid(), null);
                                AttendanceConfig.INSTANCE.setBaseUrl(BaseConfig.BASE_URL);
                                AttendanceConfig.INSTANCE.setUserId(userInfoBean.getUuid());
                                updateUtil.confirmToLogin(userInfoBean.getUserId());
                                if (getView() != null) {
                                    getView().loginSuccess(userInfoBean);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().toastMessage(message);
                                }
                                CrashReport.postCatchedException(new LoginFailException(message, new Throwable(s)));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(new LoginFailException(e.getMessage(), e));
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        // Transport or server failures toast the supplied message and report the
                        // code and message joined by a space, for example "500 Internal Error".
                        if (getView() != null) {
                            getView().toastMessage(message);
                        }
                        CrashReport.postCatchedException(new LoginFailException(errorCode + " " + message));
                    }
                });
    }

    @Override
    public void requestCacheConfig() {
        // Does nothing, not even a view callback, unless BaseConfig.IS_QRCODE is set.
        if (!BaseConfig.IS_QRCODE) {
            return;
        }
        loginModel.cacheSetting(new RequestCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean configBean) {

                if (getView() != null) {
                    getView().showConfigInfo(configBean);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) {
                    // The error text is fixed, and the model's errorCode and message are
                    // discarded.
                    getView().showConfigInfoError("连接失败", "请检查是否连接到正确的网络");
                }
            }
        });
    }
}
