/*
 * Supplies the forward-target picker screen with data. It loads recent messages for listing,
 * searches them by name, builds the list of people a forward goes to, and clears unread markers.
 * Results from MessageModel or from an HTTP call arrive in callbacks that check getView() for null
 * before touching it, because the view can be detached while a request is still running. Model
 * queries are bound to ActivityEvent.DESTROY so they stop once the activity is destroyed. The
 * current user's info is read once, at construction, and reused later by removeRedTipById.
 */
package com.eldero.android.chat.friendselect;

import android.annotation.SuppressLint;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.UserRemarkDao;
import com.eldero.android.chat.message.MessageModel;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.chat.utils.DbUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.exception.ApiException;
import com.eldero.android.http.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class FriendSelectPresenter extends BasePresenter<FriendSelectContract.View, ActivityEvent> implements FriendSelectContract.Presenter {

    /**
     * One model instance shared by the list, search and unread-marker calls.
     */
    private final MessageModel<ActivityEvent> messageModel = new MessageModel<>();
    /**
     * Read once in the constructor and may be null; when it is, removeRedTipById does nothing.
     */
    public UserInfoBean userInfo;

    public FriendSelectPresenter() {
        userInfo = new UserModel().getUserInfo();
    }

    @Override
    public void queryMessageList() {
        // The lifecycle is handed to the model, and the stream is also bound to DESTROY here, so
        // no result reaches a destroyed activity.
        messageModel.queryMessageByChatType(getLifecycle(),ActivityEvent.DESTROY)
                .compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<Message>>() {
                    @Override
                    public void onFail(ApiException e) {
                        if(getView() != null){
                            getView().showErrorView();
                        }
                    }

                    @Override
                    public void onSuccess(List<Message> t) {
                        // The list is shown even when it is empty. An empty result then also
                        // switches to the empty view, so both view calls run in that case.
                        if(getView() != null){
                            getView().showMessageList(t);
                        }
                        if(t.size() == 0){
                            if(getView() != null){
                                getView().showEmptyView();
                            }
                        }

                    }
                });

    }

    @Override
    public void searchMessage(String content) {
        messageModel.queryMessageByName(content,getLifecycle(),ActivityEvent.DESTROY)
                .compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<Message>>() {
                    // Search failures are ignored, so the view keeps whatever it showed before.
                    @Override
                    public void onFail(ApiException e) {
                    }

                    @Override
                    public void onSuccess(List<Message> t) {
                        if(getView() != null){
                            getView().showSearchList(t);
                        }
                    }
                });
    }

    @Override
    public void getAllUserIdsByGroups(JSONArray userIdss,JSONArray groupIds){
        // Final so that the network callback below can append group members to the same list that
        // already holds the directly chosen users.
        final List<FriendSelect> selectList = new ArrayList<>();
        // Each directly chosen user id becomes one entry with chat type 2 and an empty group id; a
        // null array adds nothing.
        for(int j = 0;userIdss != null && j < userIdss.size();j++){
            String userId = userIdss.getString(j);
            FriendSelect friendSelect = new FriendSelect();
            friendSelect.setId(userId);
            friendSelect.setChatType(2);
            friendSelect.setGroupId("");
            // Name and icon come only from the local remark table. With no matching row, the entry
            // keeps just its id.
            UserRemark userRemark = queryUserRemark(userId);
            if(userRemark != null){
                friendSelect.setName(userRemark.getRealName());
                friendSelect.setIcon(userRemark.getIcon());
            }
            selectList.add(friendSelect);
        }

        // Example: users [a, b] plus one group whose response lists [c, b] yields a, b, c, b.
        // Direct users come first and duplicates are not removed.
        if(groupIds != null && groupIds.size() > 0){
            // Resolve the members of the selected groups before showing the dialog
            HttpUtils.post("front/user/getAllUserIdsByGroups")
                    .upJson(groupIds.toJSONString()).execute(new RequestCallBack<String>() {

                @Override
                public void onSuccess(String response) {
                    // Any exception while parsing or building entries is only printed, and the
                    // dialog is then not shown.
                    try{
                        JSONObject jsonObject = JSON.parseObject(response);
                        // A body that parses to null also returns without showing the dialog,
                        // unlike the failure path below.
                        if(jsonObject == null){
                            return;
                        }
                        // When success is false, the group members are skipped but the dialog
                        // still opens with the direct users.
                        if(jsonObject.getBoolean("success")){
                            JSONObject data = jsonObject.getJSONObject("data");
                            if(data != null){
                                JSONArray userIds = data.getJSONArray("userIds");
                                for(int i = 0;userIds != null && i < userIds.size();i++){
                                    String userId = userIds.getString(i);
                                    FriendSelect friendSelect = new FriendSelect();
                                    friendSelect.setId(userId);
                                    friendSelect.setChatType(2);
                                    friendSelect.setGroupId("");
                                    UserRemark userRemark = queryUserRemark(userId);
                                    if(userRemark != null){
                                        friendSelect.setName(userRemark.getRealName());
                                        friendSelect.setIcon(userRemark.getIcon());
                                    }
                                    selectList.add(friendSelect);
                                }
                            }
                        }

                        if(getView() != null){
                            getView().showForwardDialog(selectList);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String message) {
                    // On request failure the dialog still opens, listing only the directly chosen
                    // users.
                    if(getView() != null){
                        getView().showForwardDialog(selectList);
                    }
                }
            });
        }else{
            // With no groups, no request is made and the dialog opens at once.
            if(getView() != null){
                getView().showForwardDialog(selectList);
            }
        }
    }

    /**
     * Looks up the stored remark for one user id. Empty or null ids skip the database and return
     * null. unique() expects at most one row and gives null when none matches.
     */
    public UserRemark queryUserRemark(String id){
        if(StringUtils.isEmpty(id)){
            return null;
        }
        UserRemark userRemark = DbUtils.getInstance().userremark().queryBuilder()
                .where(UserRemarkDao.Properties.Id.eq(id)).build().unique();
        return userRemark;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void removeRedTipById(Message message,long messageTip) {
        if(userInfo == null){
            return;
        }
        String id = "";
        // Chat type 2 targets the message's own id and type 1 its group id. Any other type leaves
        // id empty, so nothing is sent.
        if(message.getChatType() == 2){
            id = message.getId();
        }else if(message.getChatType() == 1){
            id = message.getGroupId();
        }
        if(StringUtils.isEmpty(id)){
            return;
        }
        // Both outcomes are ignored; the request is fire-and-forget and tied to the activity
        // lifecycle.
        messageModel.removeRedTipById(id,userInfo.getUuid(),message.getChatType(),messageTip, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                    }

                },getLifecycle(),ActivityEvent.DESTROY);
    }
}
