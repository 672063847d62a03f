/*
 * Manages the account session against the chat backend. updateToken starts two checks that run
 * independently: one on the access token and one on the account state. A rejected token goes
 * straight to logout when the caller allows it. A state of 2 or 3 instead opens a dialog whose
 * confirm button runs runForceExitAction, which resets the state on the server, logs out and opens
 * the login screen. logout removes the push alias and device token remotely and wipes the stored
 * user, conversations and cached keys locally, while problems in the two checks go to the crash
 * reporter instead of being shown to the user.
 */
package com.eldero.android.chat.utils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import android.content.Context;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.R;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.exception.CheckLoginException;
import com.eldero.android.chat.exception.UserStateException;
import com.eldero.android.chat.login.LoginActivity;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.chat.widget.ForceExitDialog;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.thirdpush.DemoHmsMessageService;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.mipush.sdk.MiPushClient;


public class updateUtil {
    /**
     * Runs when the force-exit dialog is confirmed. The server-side reset is fired first without
     * waiting for its result. The local session is then cleared through logout with a fresh
     * UserModel, and the login screen is opened.
     */
    public static void runForceExitAction(String userId,Context context,int updateNum, String dialogText, String viewDetailLink) {
        confirmToLogin(userId);
        UserModel userModel = new UserModel();
        logout(context, userModel);
        LoginActivity.intentActivity(context,false);
    }


  /**
   * Clears the current session. Remote cleanup runs only when stored user info exists and is keyed
   * by the uuid, not the userId the state checks use, and nothing below waits for it. Local state
   * is removed even when userInfo is null, so a second call still clears the tables and repeats
   * the navigation and the logout event.
   */
  public static void logout(Context context, UserModel userModel) {
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo != null) {
            MiPushClient.unsetAlias(context, userInfo.getUuid(), null);
            // Passes 1 as the request type; see requestSendToken for how the device type and token
            // are chosen.
            requestSendToken(userInfo.getUuid(), 1);
        }
        userModel.deleteUserInfo();

        DbUtils.getInstance().conversation().deleteAll();
        // Only these three preference keys are removed; other stored preferences stay in place.
        SPUtils.init().remove("ownerIcon");
        SPUtils.init().remove("alluserHash");
        SPUtils.init().remove("allgroupHash");
        LoginActivity.intentActivity(context,false);
        // Posted last with a null payload, so subscribers that react to it see an already cleared
        // store.
        RxBus.getInstace().post("logout", null);  // 退出登录
    }

    /**
     * Asks the server to reset the state of userId. Both callbacks are empty, so the outcome is
     * neither checked nor reported.
     */
    public static void confirmToLogin(String userId) {
        HttpUtils.post(ChatConfig.RESET_USER_STATE_URL)
                .upForms("userId", userId)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFail(int toyId, String result) {

                    }
                });
    }

    /**
     * Verifies accessToken through the checkLogin call. A null body is reported with the
     * data_exception string, and success true does nothing. Success false is reported and logged
     * out only when qiangZhiTuiChu is true; otherwise it is ignored. Parse errors and transport
     * failures are reported.
     */
    private static void requestIsLogin(String accessToken,Context mContext,UserModel userModel,boolean qiangZhiTuiChu){
        HttpUtils
                .jpaasPost(ChatConfig.LOGIN_JPAAS_URL, "LoginTokenbmfdt", "checkLogin", "", false)

                .upForms("accessToken", accessToken)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(result);
                            if (jsonObject == null) {
                                CrashReport.postCatchedException(new CheckLoginException(mContext.getString(R.string.data_exception), new Throwable(result)));
                                return;
                            }

                            // getBooleanValue yields false for a missing key, so a body without
                            // success counts as a failed check.
                            boolean success = jsonObject.getBooleanValue("success");

                            if (!success) {
                                if(qiangZhiTuiChu) {
                                    CrashReport.postCatchedException(new CheckLoginException("登录状态已失效", new Throwable(result)));
                                    updateUtil.logout(mContext, userModel);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(new CheckLoginException(e.getMessage(), e));
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        // Code and message are joined with no separator, e.g. 401 and "expired"
                        // become "401expired".
                        CrashReport.postCatchedException(new CheckLoginException(errorNo + strMsg));
                    }
                });
    }

    /**
     * Sends sendOrDeleteToken as the type field for userId. When the hmsToken field is non-empty,
     * the device type is "1" and that token is sent. Otherwise the type is "2" and userId itself
     * goes in the token field. Both callbacks are empty.
     */
    public static void requestSendToken(String userId, int sendOrDeleteToken) {
        String deviceType = "2";
        if (!StringUtils.isEmpty(DemoHmsMessageService.hmsToken)) {
            deviceType = "1";
        }

        HttpUtils.post(ChatConfig.SEND_TOKEN_URL)
                .upForms("equipmentType", deviceType)
                .upForms("token", StringUtils.isEmpty(DemoHmsMessageService.hmsToken) ? userId : DemoHmsMessageService.hmsToken)
                .upForms("type", String.valueOf(sendOrDeleteToken))
                .upForms("userId", userId)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {

                    }
                });
    }

    /**
     * Fetches the account state for userId. A false success flag is reported, but parsing still
     * continues; a missing data object is reported and stops. The final report is posted for every
     * state that gets past the switches, including normal ones.
     */
    private static void requestUserState(String userId,Context context){
        HttpUtils.post(ChatConfig.GET_USER_STATE_URL)
                .upForms("userId", userId)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(result);
                            if (jsonObject == null) {
                                CrashReport.postCatchedException(new UserStateException("获取用户状态失败", new Throwable(result)));
                                return;
                            }
                            boolean success = jsonObject.getBooleanValue("success");
                            if (Boolean.TRUE.equals(!success)) {
                                CrashReport.postCatchedException(new UserStateException("获取用户状态失败", new Throwable(result)));
                            }

                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data == null) {
                                CrashReport.postCatchedException(new UserStateException("获取用户状态失败", new Throwable(result)));
                                return;
                            }

                            // The strings "0" to "3" become the matching int and anything else
                            // stays -1. E.g. "2" opens the disabled-account dialog, while "5"
                            // shows nothing. A null state makes the string switch throw
                            // NullPointerException, which the catch below reports.
                            int state = -1;
                            String stateStr = data.getString("state");
                            switch (stateStr) {
                                case "0":
                                    state = 0;
                                    break;
                                case "1":
                                    state = 1;
                                    break;
                                case "2":
                                    state = 2;
                                    break;
                                case "3":
                                    state = 3;
                                    break;
                                default:
                                    break;
                            }
                            switch (state) {
                                case 2:
                                    updateUtil.showForceExitDialog(userId, 2,context);
                                    break;
                                case 3:
                                    updateUtil.showForceExitDialog(userId, 3,context);
                                    break;
                                default:
                                    break;
                            }
                            CrashReport.postCatchedException(new UserStateException("用户状态" + stateStr));
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(new UserStateException(e.getMessage(), e));
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        CrashReport.postCatchedException(new UserStateException(errorNo + strMsg));
                    }
                });
    }

    /**
     * Builds the dialog only for state 2 (account disabled) or 3 (device limit reached); any other
     * updateNum returns first. Confirming runs runForceExitAction with the same userId and
     * context.
     */
    public static void showForceExitDialog(String userId, int updateNum,Context context) {
        String message = "";
        switch (updateNum) {
            case 2:
                message = "账号已停用，请退出登录。";
                break;
            case 3:
                message = "账号已限制登录设备数量，请重新登录。";
                break;
            default:
                return;
        }

        ForceExitDialog dialog = new ForceExitDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确认", (which, text, input) -> runForceExitAction(userId, context, which, text, input))
                .create(false);

        dialog.show();
    }

    /**
     * Does nothing without stored user info. Otherwise it tags crash reports with the job number
     * as user id, plus userId and jobNumber as extra data. It then starts the token check and the
     * state check back to back. Neither waits for the other, so each can end the session on its
     * own.
     */
    public static void updateToken(UserModel userModel, Context mContext, boolean qiangZhiTuiChu) {
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo == null) {
            return;
        }

        String userId = userInfo.getUserId();
        String nickname = userInfo.getJobNumber();
        CrashReport.setUserId(nickname);
        CrashReport.putUserData(mContext, "userId", userId);
        CrashReport.putUserData(mContext, "jobNumber", nickname);

        String accessToken = userInfo.getToken();

        requestIsLogin(accessToken, mContext, userModel, qiangZhiTuiChu);
        requestUserState(userId,mContext);
    }
}
