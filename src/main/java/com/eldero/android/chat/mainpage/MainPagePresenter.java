/*
 * Drives the personal home page. It loads a user's profile, decrypts its phone and email, keeps
 * the avatar saved in the local remark table up to date, and sends rename, remark, focus,
 * group-list and add-friend actions through the model classes to the view. It joins the shared
 * websocket manager in the constructor and leaves in detachView, forwarding conversation-open and
 * forced-exit commands and sending chat messages on it. The logged-in user is read once at
 * construction and is the owner id for requests; when there is none, most actions return at once.
 * Request callbacks are bound to ActivityEvent.DESTROY, and each checks that a view is still
 * attached.
 */
package com.eldero.android.chat.mainpage;

import com.trello.rxlifecycle2.android.ActivityEvent;

import android.os.Bundle;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.UserRemarkDao;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.main.MyGroupEntity;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.mainpagemore.MainPageMoreModel;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.myfriend.MyFriendModel;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.chat.utils.DbUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.gm2.SmCryptoUtil;
import com.eldero.android.websocket.SocketListener;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.WebSocketManager;
import com.eldero.android.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;
import java.util.List;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import org.java_websocket.framing.Framedata;

/**
 * 个人主页
 *
 */

public class MainPagePresenter extends BasePresenter<MainPageContract.View, ActivityEvent> implements MainPageContract.Presenter, SocketListener {

    private final MainPageModel<ActivityEvent> mainPageModel = new MainPageModel<>();
    private final ConversationModel<ActivityEvent> conversationModel = new ConversationModel<>();
    private final MyFriendModel<ActivityEvent> myFriendModel = new MyFriendModel<>();
    private final MainPageMoreModel<ActivityEvent> mainPageMoreModel = new MainPageMoreModel<>();
    private final UserModel userModel = new UserModel();
    /**
     * Read once; modifyName later changes this same object in place before saving it.
     */
    public final UserInfoBean userInfo;
    /**
     * May be null when no default socket exists; every use checks for it, and sending then does
     * nothing.
     */
    private final WebSocketManager manager;

    public MainPagePresenter() {
        userInfo = userModel.getUserInfo();
        // The listener is registered before any view is attached, which is why onMessage checks
        // getView before each call.
        manager = WebSocketHandler.getDefault();
        if (manager != null) {
            manager.addListener(this);
        }
    }

    /**
     * Called when the screen is destroyed; the presenter leaves the socket manager it joined.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (manager != null) {
            manager.removeListener(this);
        }
    }

    @Override
    public void getMainPage(String user) {
        if (userInfo == null) {
            return;
        }
        // user is the profile being viewed; the logged-in uuid goes along as the owner id.
        mainPageModel.requestMainPage(user, userInfo.getUuid(), new RequestCallBack<UserPage>() {
            @Override
            public void onSuccess(UserPage userPage) {
                if (userPage == null) {
                    if (null != getView()) {
                        getView().showEmptyView();
                    }
                    return;
                }
                //同步本地备注中的头像
                if (!StringUtils.isEmpty(user)) {
                    UserRemark userRemark = DbUtils.getInstance().userremark()
                            .queryBuilder().where(UserRemarkDao.Properties.Id.eq(user)).build().unique();
                    // The saved remark is rewritten only when both icons are known and differ; the
                    // updateAvator event then lets other subscribers swap the avatar without
                    // reloading.
                    if ((userRemark != null && userRemark.getIcon() != null && userPage.getIcon() != null
                            && !userRemark.getIcon().equals(userPage.getIcon())) ) {
                        userRemark.setIcon(userPage.getIcon());
                        DbUtils.getInstance().userremark().insertOrReplace(userRemark);
                        RxBus.getInstace().post("updateAvator", userRemark);
                    }
                }

                // SM2解密手机号
                String mobile = userPage.getMobile();
                // Empty or null values are left as they are and only non-empty ones are decoded
                // with the configured SM2 private key, so the view always receives plain text or
                // the original empty value.
                mobile = StringUtils.isEmpty(mobile) ? mobile : SmCryptoUtil.sm2Decode(mobile,BaseConfig.SM2_PRIVATE_KEY);
                userPage.setMobile(mobile);


                // SM2解密邮箱
                String email = userPage.getEmail();
                email = StringUtils.isEmpty(email) ? email : SmCryptoUtil.sm2Decode(email,BaseConfig.SM2_PRIVATE_KEY);
                userPage.setEmail(email);

                if (null != getView()) {
                    getView().showUserPage(userPage);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (null != getView()) {
                    getView().showErrorView();
                }
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void getUserInfo() {
        if (userInfo == null) {
            return;
        }
        String icon = SPUtils.init().getString("ownerIcon", "");
        if (getView() != null) {
            getView().intentMyiidCardActivity(userInfo.getUuid(), userInfo.getLoginname(), icon);
        }
    }

    @Override
    public boolean isOwn(String user) {
        if (userInfo == null) {
            return false;
        }
        // A null argument gives false, since equals(null) returns false.
        return userInfo.getUuid().equals(user);
    }

    @Override
    public void sendMsg(String myName, String myId, int conversationType,String message) {
        if (userInfo == null) {
            return;
        }
        int msgType; //消息类型
        // The type follows only from whether the text is empty: "" gives 2, "hello" gives 1.
        if (StringUtils.isEmpty(message)) {
            msgType = 2;
        } else {
            msgType = 1;
        }
        String msg = conversationModel.getSendMsg(userInfo.getUuid(), myName, myId, conversationType, msgType, message,
                userInfo.getName(), null, null, null);
        if (manager != null) {
            // Without a socket manager the built message is dropped with no error to the caller.
            manager.send(msg);
        }
    }

    @Override
    public void getMyGroupIdAndName(String conversationId) {
        // Unlike the other requests this needs no logged-in user; a failure leaves the view
        // unchanged.
        myFriendModel.requestMyGroupIdAndName(conversationId, new RequestCallBack<List<MyGroupEntity>>() {
            @Override
            public void onSuccess(List<MyGroupEntity> myGroupEntityList) {
                if (null != getView()) {
                    getView().showMyGroupIdAndName(myGroupEntityList);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void setSpecialAttention(String otherId, String isFocus) {
        if (userInfo == null) {
            return;
        }
        mainPageMoreModel.requestSpecialAttention(otherId, isFocus, userInfo.getUuid(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                if (null != getView()) {
                    getView().toastMessage(msg);
                    // Passing isFocus back lets the view switch its focus state without reloading
                    // the page.
                    getView().updateMainPageMore(isFocus);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (null != getView()) {
                    getView().toastMessage(msg);
                }
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void modifyName(String name) {
        if (userInfo == null) {
            return;
        }
        mainPageModel.requestModifyName(name, userInfo.getUuid(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                // Order: the new name is broadcast, set on the cached user, saved through the user
                // model, and the page is reloaded with an empty id, which skips the avatar sync.
                RxBus.getInstace().post("updateName", name);
                userInfo.setName(name);
                getUserModel(MainPagePresenter.this).saveUserInfo(userInfo);
                getMainPage("");
            }

            @Override
            public void onFail(int code, String msg) {
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void modifyRemark(String friendId,  String remark) {
        if (userInfo == null) {
            return;
        }
        mainPageModel.requestModifyRemark(friendId, remark, userInfo.getUuid(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                // Subscribers of updateRemark get the friend id and new remark in this Bundle; the
                // friend's page is then reloaded so the view shows the server's copy.
                Bundle bundle = new Bundle();
                bundle.putString("friendId",friendId);
                bundle.putString("remark",remark);
                RxBus.getInstace().post("updateRemark", bundle);
                getMainPage(friendId);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void addFriend(UserPage userPage) {
        // With no page loaded or no view attached, nothing happens.
        if(userPage == null || getView() == null){
            return;
        }
        getView().intentFriendVerifyActivity();
    }

    /**
     * Connection-state and ping callbacks are required by SocketListener but need no action here.
     */
    @Override
    public void onConnect() {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onConnectFailed(Throwable exception) {
    }

    @Override
    public void onPong(Framedata pong) {
    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {
    }

    @Override
    public void onPing(Framedata ping) {
    }

    @Override
    public <T> void onMessage(String text, T manager) {
        try {
            JSONObject objec = JSON.parseObject(text);
            JSONObject dataobj = objec.getJSONObject("data");
            // Only commands 12 and 51 are acted on; any other command is ignored, and a parse
            // error, including command 51 with no data object, is printed and swallowed.
            int command = objec.getIntValue("command");
            if (command == 12) {
                if (getView() != null) {
                    getView().initentConversationActivity();
                }
            } else if (command == 51) {
                if (userInfo == null) {
                    return;
                }
                String userId = userInfo.getUserId();
                int type = dataobj.getIntValue("type");
                if (getView() != null) {
                    // The forced exit reports the logged-in userId, not the uuid, with the type
                    // taken from the message's data.
                    getView().onForceExit(userId, type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binary frames are ignored; this page reacts only to text commands.
     */
    @Override
    public <T> void onMessage(ByteBuffer bytes, T manager) {
    }

    /**
     * Lets the rename callback reach the private user model through the outer instance.
     */
    public static UserModel getUserModel(MainPagePresenter presenter) {
        return presenter.userModel;
    }

}
