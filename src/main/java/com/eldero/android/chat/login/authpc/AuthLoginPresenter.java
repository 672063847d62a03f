/*
 * Sends each scan-login step to LoginModel and maps the reply back onto the view. One method
 * serves all three steps, told apart by the state string. Every request carries the current user's
 * id, the device UUID and a manufacturer-plus-model label. Replies are read as a pair of a success
 * flag and a message. The request is tied to the activity lifecycle through getLifecycle() and
 * ends on DESTROY.
 */
package com.eldero.android.chat.login.authpc;

import android.util.Pair;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.login.LoginModel;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.DeviceUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.PhoneUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;
public class AuthLoginPresenter
        extends BasePresenter<AuthLoginContract.View, ActivityEvent>
        implements AuthLoginContract.Presenter {

    private static final String TAG = "AuthLoginPresenter";

    private final LoginModel<ActivityEvent> loginModel = new LoginModel<>();

    /**
     * state: "1" 校验二维码, "2" 授权登录, "3" 取消登录
     */
    @Override
    public void requestAuthLogin(String code, String state) {
        // Without a stored user, nothing is sent and no callback fires, so the view stays as it
        // is.
        UserInfoBean userInfo = new UserModel().getUserInfo();
        if (userInfo == null) return;

        String deviceId = PhoneUtils.getUUID();
        // For example, manufacturer "M" and model "X1" are sent as "M X1".
        String deviceInfo = DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel();

        loginModel.requestAuthLogin(code, userInfo.getUserId(), state, deviceId, deviceInfo, new RequestCallBack<Pair<Boolean, String>>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                JLog.i(TAG, "errMsg:"+errMsg);
                // getView() may be null when a reply arrives, so each callback checks it before
                // touching the screen.
                if (getView() != null) {
                    // Any request failure, at whichever step, lands on the timeout panel with the
                    // returned message.
                    getView().showTimeout(errMsg);
                }
            }

            @Override
            public void onSuccess(Pair<Boolean, String> pair) {
                if (getView() != null) {
                    if (pair.first) {//成功
                        switch (state) {
                            case "1"://校验成功，展示登录页面
                                getView().showAuthLogin();
                                break;
                            case "2"://授权登录成功，显示登录成功
                                getView().authLoginSuccess();
                                break;
                            case "3"://不授权
                                getView().cancelLoginSuccess();
                                break;
                            // An unknown state gets no view callback.
                            default:
                                break;
                        }
                    } else {//失败
                        // A false flag at the check step shows a fixed expiry text. At the confirm
                        // or cancel step it shows pair.second, and the view falls back to its
                        // default text when that is blank.
                        switch (state) {
                            case "1"://超时
                                getView().showTimeout("登录已超时");
                                break;
                            case "2"://异常
                            case "3"://异常
                                getView().showTimeout(pair.second);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

}
