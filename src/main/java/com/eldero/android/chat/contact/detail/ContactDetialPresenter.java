/*
 * Carries out the contact-detail actions by reading the stored user and then making network calls
 * through the conversation, main-page and message models or a direct form post. Every method
 * returns early, reporting nothing, when no user info is stored. Requests are bound to the
 * activity lifecycle and dropped after DESTROY, and results reach the view only while getView() is
 * non-null. Clearing history and setting do-not-disturb read a success flag from a JSON reply;
 * pinning sends its request with no callback.
 */
package com.eldero.android.chat.contact.detail;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.mainpage.MainPageModel;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.message.MessageModel;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.RxBus;
import com.eldero.android.http.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Class: ContactDetialPresenter
 */

public class ContactDetialPresenter extends
    BasePresenter<ContactDetialContract.View, ActivityEvent>
    implements ContactDetialContract.Presenter{

    //会话相关接口
    private final ConversationModel<ActivityEvent> conversationModel = new ConversationModel<>();
    //消息相关接口
    private final MessageModel<ActivityEvent> messageModel = new MessageModel<>();
    //主页相关接口
    private final MainPageModel<ActivityEvent> mainPageModel = new MainPageModel<>();
    //用户信息相关接口
    private final UserModel userModel = new UserModel();

    //清空与TA的聊天记录(删除会话消息)
    @Override
    public void deleteConversationList(String innerConversationID, boolean finsh) {
        UserInfoBean userInfo = userModel.getUserInfo();
        if(userInfo == null){
            return;
        }
        // The empty string and type 2 are passed fixed; 2 is the same one-to-one chat type that
        // updateTopMsg uses.
        conversationModel.emptyConversationList(userInfo.getUuid(), innerConversationID, "", 2)
            .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        // A missing success field counts as failure, so the view gets the hint
                        // only when the server explicitly reports success.
                        boolean success = json.optBoolean("success", false);
                        json.optString("message", "");
                        if(getView() != null && success){
                            getView().deleteConversationListHint(finsh);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, and the view gets no hint.
                        e.printStackTrace();
                    }
                }

                // Failures are ignored here, so the view shows nothing when clearing fails.
                @Override
                public void onFail(int code, String message) {
                }
            });
    }

    //获取联系人详情
    @Override
    public void queryContact(String friendId) {
        UserInfoBean userInfo = userModel.getUserInfo();
        if(userInfo == null){
            return;
        }
        mainPageModel.requestMainPage(friendId, userInfo.getUuid(), new RequestCallBack<UserPage>() {
            @Override
            public void onSuccess(UserPage result) {
                // A null page is dropped rather than shown, leaving the view as it was.
                if (result == null) {
                    return;
                }
                if(getView() != null){
                    getView().showContact(result);
                }
            }
            @Override
            public void onFail(int code, String message) {
                // Failures are shown as a toast carrying the model's message.
                if(getView() != null){
                    getView().toastMessage(message);
                }
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    //设置1V1消息免打扰
    @Override
    public void setPrivateChatDisturb(String conversationID, String type) {
        UserInfoBean userInfo = userModel.getUserInfo();
        if(userInfo == null){
            return;
        }
        // The conversationID argument is sent as the friendId form field, and type is forwarded as
        // given.
        HttpUtils.post("front/user/setPrivateChatDisturb")
            .upForms("friendId",conversationID)
            .upForms("myId",userInfo.getUuid())
            .upForms("type",type)
            .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        jsonObject.optString("message", "");
                        boolean success = jsonObject.optBoolean("success", false);
                        // On success the result is broadcast on RxBus under "updataMsgList" with
                        // no payload instead of going to the view, so any subscriber to that tag
                        // can react.
                        if(success){
                            RxBus.getInstace().post("updataMsgList", null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFail(int code, String message) {
                }
            });
    }

    //聊天信息置顶修改
    @Override
    public void updateTopMsg(String innerConversationID, boolean isTop) {
        UserInfoBean userInfo = userModel.getUserInfo();
        if(userInfo == null){
            return;
        }
        int type = 2; //单聊的时候，type固定为2
        // isTop maps to "1" or "0". No callback is passed, so the outcome never reaches the view.
        messageModel.requestTopMsg(userInfo.getUuid(), innerConversationID, isTop ? "1" : "0", String.valueOf(type));
    }

}
