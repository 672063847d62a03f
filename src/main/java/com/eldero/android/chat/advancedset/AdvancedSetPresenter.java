/*
 * Logs the current user out in one pass. If a user is stored, it drops that uuid's push alias and
 * sends a token request with 0. It then deletes the stored user and conversations and removes four
 * preference keys. It disconnects the default WebSocket and tells a still-attached view to open
 * login. The token request is tied to the activity lifecycle until DESTROY.
 */
package com.eldero.android.chat.advancedset;

import android.content.Context;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.login.LoginModel;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.WebSocketManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class AdvancedSetPresenter extends BasePresenter<AdvancedSetContract.View, ActivityEvent> implements AdvancedSetContract.Presenter {

    private final UserModel userModel = new UserModel();
    /**
     * Captured once at construction; logout ignores this field and reads the user again.
     */
    public final UserInfoBean userInfo = userModel.getUserInfo();
    private final LoginModel<ActivityEvent> loginModel = new LoginModel<>();
    private final ConversationModel<ActivityEvent> conversationModel = new ConversationModel<>();
    private final WebSocketManager manager = WebSocketHandler.getDefault();

    @Override
    public void logout(Context context) {
        UserInfoBean userInfoBean = userModel.getUserInfo();

        // With no stored user the push and token steps are skipped, but the local cleanup below
        // still runs.
        if(userInfoBean != null){
            MiPushClient.unsetAlias(context, userInfoBean.getUuid(),null);
            loginModel.requestSendToken(userInfoBean.getUuid(),0,getLifecycle(), ActivityEvent.DESTROY);
        }

        //删除登陆人信息
        userModel.deleteUserInfo();
        //删除会话列表
        conversationModel.deleteConversation();

        SPUtils.init().remove("ownerIcon");
        SPUtils.init().remove("alluserHash");
        SPUtils.init().remove("allgroupHash");
        SPUtils.init().remove("CONFIG_INFO");

        //关闭长连接
        if(manager != null){
            // The static flag on MainActivity is set before the socket is closed, and both happen
            // only when a default manager exists.
            MainActivity.isDestroy = true;
            manager.disConnect();
        }

        // If the view has already detached, nothing navigates.
        if(getView() != null){
            getView().intentLogin();
        }
    }
}
