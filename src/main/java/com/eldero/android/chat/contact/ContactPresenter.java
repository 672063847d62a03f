/*
 * Presents the contact screen. It loads data through the contact, friend and main-page models,
 * hands results to the attached view, and listens to the shared WebSocket handler for push
 * commands. User info is read once in the constructor, and each request method returns early when
 * it is null, some after showing the empty view. Requests are bound to the fragment's DESTROY
 * event, and the shown callbacks check getView() before using the view. getMainPage chains into
 * getTopGroup once the profile carries an organization.
 */
package com.eldero.android.chat.contact;

import org.java_websocket.framing.Framedata;

import com.trello.rxlifecycle2.android.FragmentEvent;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSON;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.contact.bean.ApplyNum;
import com.eldero.android.chat.main.MyGroupEntity;
import com.eldero.android.chat.mainpage.MainPageModel;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.myfriend.MyFriendModel;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.websocket.SocketListener;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;
import java.util.List;

public class ContactPresenter extends BasePresenter<ContactContract.View,FragmentEvent> implements ContactContract.Presenter, SocketListener {

    private final ContactModel<FragmentEvent> contactModel;
    private final MyFriendModel<FragmentEvent> myFriendModel;
    private final MainPageModel<FragmentEvent> mainPageModel;
    private UserModel userModel;
    /**
     * Loaded once at construction and shared by all requests. getMainPage updates its organization
     * and job number in place before saving it.
     */
    public UserInfoBean userInfo;

    public ContactPresenter() {
        contactModel = new ContactModel<>();
        myFriendModel = new MyFriendModel<>();
        mainPageModel = new MainPageModel<>();
        userModel = new UserModel();
        userInfo = userModel.getUserInfo();
        // Registration happens here, so it is undone in detachView. If no default handler exists
        // at construction, this presenter is not registered and gets no socket messages.
        if (WebSocketHandler.getDefault() != null) {
            WebSocketHandler.getDefault().addListener(this);
        }

    }

    /**
     * Called when the fragment is destroyed; the presenter leaves the socket handler it joined.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (WebSocketHandler.getDefault() != null) {
            WebSocketHandler.getDefault().removeListener(this);
        }
    }

    /**
     * 获取申请消息
     */
    @Override
    public void getApplyNum() {
        if (userInfo == null) {
            if (getView() != null) {
                getView().showEmptyView();
            }
            return;
        }
        // Failures are ignored and a null result is dropped, so the view keeps whatever count it
        // last showed.
        contactModel.requestApplyNum(userInfo.getUuid(),new RequestCallBack<ApplyNum>() {
            @Override
            public void onSuccess(ApplyNum result) {
                if (getView() != null && result != null) {
                    getView().showApplyNum(result);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        },getLifecycle(),FragmentEvent.DESTROY);
    }




    /**
     * 获取顶部群组
     */
    @Override
    public void getTopGroup() {
        if (userInfo==null){
            return;
        }
        // A failure switches the view to its error state.
        myFriendModel.requestUCenterGroup(userInfo.getUserId(), "0", new RequestCallBack<List<Organization>>() {
            @Override
            public void onSuccess(List<Organization> result) {
                if (getView() != null) {
                    getView().showGroupList(result);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showErrorView();
                }
            }
        },getLifecycle(),FragmentEvent.DESTROY);
    }

    /**
     * 查询自己信息
     */
    @Override
    public void getMainPage() {
        if (userInfo==null){
            return;
        }
        mainPageModel.requestMainPage("", userInfo.getUuid(), new RequestCallBack<UserPage>() {
            @Override
            public void onSuccess(UserPage result) {
                if (result == null) {
                    return;
                }
                // Copies the server's organization and job number into the cached user info and
                // persists it, so later saveUserInfo calls keep these values.
                userInfo.setHierarchicalOrganization(result.getHierarchicalMechanism());
                userInfo.setJobNumber(result.getJobNumber());
                userModel.saveUserInfo(userInfo);

                // The profile icon is written to SPUtils under the key ownerIcon.
                SPUtils.init().putString("ownerIcon", result.getIcon());

                // Top groups are fetched only when the profile has an organization, so users
                // without one never reach getTopGroup from here.
                if (!StringUtils.isEmpty(userInfo.getHierarchicalOrganization())) {
                    getTopGroup();

                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        },getLifecycle(),FragmentEvent.DESTROY);
    }

    /**
     * 保存当前用户信息
     */
    @Override
    public void saveUserInfo() {
        if (userInfo == null) {
            return;
        }
        userModel.saveUserInfo(userInfo);
    }

    /**
     * 获取最近联系人
     */
    @Override
    public void getRecentUser() {
        if (userInfo == null) {
            if (getView() != null) {
                getView().showEmptyView();
            }
            return;
        }
        contactModel.requestRecentUser(userInfo.getUuid(),new RequestCallBack<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> result) {
                // Both a null and an empty list show the empty view rather than an empty recent
                // list.
                if (result == null || result.size() == 0) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                } else {
                    if (getView() != null) {
                        getView().showRecentUser(result);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showErrorView();
                }
            }
        },getLifecycle(),FragmentEvent.DESTROY);
    }

    /**
     * 将消息设置为已读
     */
    @Override
    public void removeRedTipByUserId(String userId) {
        if (userInfo == null){
            return;
        }
        myFriendModel.requestRemoveRedTipByUserId(userInfo.getUuid(), userId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Posts updataMsgList with no payload on RxBus so subscribers to that tag can
                // react. Failures are silent.
                RxBus.getInstace().post("updataMsgList",null);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        },getLifecycle(),FragmentEvent.DESTROY);
    }

    /**
     * 获取我加入的群组id对应的群名
     */
    @Override
    public void getMyGroupIdAndName() {
        if (userInfo == null) {
            return;
        }
        myFriendModel.requestMyGroupIdAndName(userInfo.getUuid(), new RequestCallBack<List<MyGroupEntity>>() {
            @Override
            public void onSuccess(List<MyGroupEntity> result) {
                if (getView() != null) {
                    getView().showMyGroupIdAndName(result);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        },getLifecycle(),FragmentEvent.DESTROY);
    }

    /**
     * websocket 相关方法
     */
    @Override
    public void onConnect() {

    }

    /**
     * Connection lifecycle callbacks are no-ops; only text messages drive this presenter.
     */
    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onConnectFailed(Throwable e) {

    }

    @Override
    public <T> void onMessage(String message, T t) {
        // The message is parsed as JSON with an integer command. getIntValue yields 0 when command
        // is absent, so such messages match no branch.
        JSONObject root = JSON.parseObject(message);
        JSONObject data = root.getJSONObject("data");
        int command = root.getIntValue("command");
        // 27：好友申请数变化；51：被强制下线
        if (command == 27){
            // Re-requests the application count so the view receives the new number through
            // showApplyNum.
            getApplyNum();
        }else if (command == 51){
            if (userInfo==null){
                return;
            }
            if (getView()!=null){
                // Passes the current user id and the data object's type value to the view.
                getView().onForceExit(userInfo.getUserId(),data.getIntValue("type"));
            }
        }
    }

    /**
     * Binary frames, pings, pongs and send errors are ignored.
     */
    @Override
    public <T> void onMessage(ByteBuffer bytes, T t) {

    }

    @Override
    public void onPing(Framedata framedata) {

    }

    @Override
    public void onPong(Framedata framedata) {

    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {

    }

}
