/*
 * Drives the group detail screen: each method takes a group action from the view, sends it through
 * one of the models or straight through HttpUtils, and reports the outcome back to the view. Most
 * requests are bound to the activity lifecycle and dropped at DESTROY, and every callback that
 * touches the view first checks getView() for null because the screen may already be gone. Actions
 * that need the logged-in user read it fresh from UserModel and return without a request when none
 * is present; getGroupDetail instead proceeds with an empty user id.
 */
package com.eldero.android.chat.group.detail;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.message.MessageModel;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.http.HttpUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class GroupDetialPresenter extends BasePresenter<GroupDetialContract.View, ActivityEvent> implements GroupDetialContract.Presenter {
    private final GroupDetialModel<ActivityEvent> groupDetialModel = new GroupDetialModel<>();
    private final ConversationModel<ActivityEvent> conversationModel = new ConversationModel<>();
    private final MessageModel<ActivityEvent> messageModel = new MessageModel<>();
    private final UserModel userModel = new UserModel();

    /**
     * Captured once when the presenter is constructed; the methods here call
     * userModel.getUserInfo() again on each request rather than using this value.
     */
    public final UserInfoBean userInfo = userModel.getUserInfo();

    @Override
    public void deleteConversationList(String groupId, boolean isChecked) {
        UserInfoBean user = userModel.getUserInfo();
        // No logged-in user means no request and no callback to the view.
        if (user == null) {
            return;
        }
        // The user is identified by getUuid here, as in dissolveGroup, quitGroup and updateTopMsg,
        // while getGroupDetail and setGroupDisturb send getUserId.
        conversationModel.emptyConversationList(user.getUuid(), "", groupId, 1).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {

            @Override
            public void onFail(int i, String s) {
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean ret = jsonObject.optBoolean("success", false);
                    jsonObject.optString("message", "");
                    // The hint appears only when the body parses and success is true; a missing
                    // success key counts as false, and a parse error is only logged.
                    if (getView() != null && ret) {
                        getView().deleteConversationListHint();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void dissolveGroup(String groupId) {
        UserInfoBean user = userModel.getUserInfo();
        if (user == null) {
            return;
        }
        HashMap<String, String> headerMap = new HashMap<>();
        // The session token travels as an access-token header, while the group and user ids go in
        // the form body.
        headerMap.put("access-token", user.getToken());
        HttpUtils.post("manager/group/dissolveGroup", headerMap)
                .upForms("groupId", groupId)
                .upForms("userId", user.getUuid())
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int i, String s) {
                        if (getView() != null) {
                            getView().toastMessage("解散群聊失败");
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Both a network failure and a success flag that is false or absent
                            // show the same toast; only a body that is not JSON stays silent.
                            if (jsonObject.optBoolean("success", false)) {
                                if (getView() != null) {
                                    // The group id is echoed back so the view knows which group
                                    // was dissolved.
                                    getView().dissolveGroupHint(groupId);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().toastMessage("解散群聊失败");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void getGroupDetail(String groupId) {
        UserInfoBean user = userModel.getUserInfo();
        // Unlike the other user-dependent calls, a missing user does not stop this request; it
        // goes out with an empty user id.
        String userId = "";
        if (user != null) {
            userId = user.getUserId();
        }
        // This model method takes the callback first and the lifecycle binding after it, unlike
        // the execute chains elsewhere in this class.
        groupDetialModel.groupDetail(groupId, userId, new RequestCallBack<Group>() {
            @Override
            public void onFail(int i, String s) {
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }

            @Override
            public void onSuccess(Group group) {
                // A successful response with no group is treated like a failure and shows the
                // empty view.
                if (group == null) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                } else {
                    if (getView() != null) {
                        getView().showGroupDetial(group);
                    }
                }
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void modifyGroupName(String groupId, String text) {
        // No user lookup is made here, and the response body is never parsed, so any onSuccess
        // counts as a rename.
        groupDetialModel.modifyGroupName(groupId, text, new RequestCallBack<String>() {
            @Override
            public void onFail(int i, String s) {
                if (getView() != null) {
                    getView().toastMessage("群组名称修改失败");
                }
            }

            @Override
            public void onSuccess(String s) {
                if (getView() != null) {
                    // The view is updated with the name that was sent, not a value read back from
                    // the server.
                    getView().updateGroupName(text);
                }
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void quitGroup(String groupId) {
        UserInfoBean user = userModel.getUserInfo();
        if (user == null) {
            return;
        }
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("access-token", user.getToken());
        // Same request shape and response handling as dissolveGroup, against the quit endpoint.
        HttpUtils.post("manager/group/quitGroup", headerMap)
                .upForms("groupId", groupId)
                .upForms("userId", user.getUuid())
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int i, String s) {
                        if (getView() != null) {
                            getView().toastMessage("退出群组失败");
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.optBoolean("success", false)) {
                                if (getView() != null) {
                                    // The hint carries the group id so the view can act on the
                                    // group that was left.
                                    getView().quitGroupHint(groupId);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().toastMessage("退出群组失败");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void setGroupDisturb(String groupId, String disturbType) {
        UserInfoBean user = userModel.getUserInfo();
        if (user == null) {
            return;
        }
        groupDetialModel.setGroupDisturb(groupId, user.getUserId(), disturbType, new RequestCallBack<String>() {
            @Override
            public void onFail(int i, String s) {

            }

            @Override
            public void onSuccess(String s) {

            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void updateTopMsg(String groupId, boolean isTop) {
        UserInfoBean user = userModel.getUserInfo();
        if (user == null) {
            return;
        }
        // isTop maps to "1" or "0" (true gives "1"); this call is not bound to the lifecycle and
        // no result reaches the view.
        messageModel.requestTopMsg(user.getUuid(), groupId, isTop ? "1" : "0", "1");
    }

    @Override
    public void uploadGroupAvatar(String groupId, File file) {
        // No user check is made; the upload request is built by the model and then executed with
        // the same lifecycle binding as the others.
        groupDetialModel.uploadGroupAvatar(groupId, file).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onFail(int i, String s) {
                if (getView() != null) {
                    getView().toastMessage("头像上传失败");
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optBoolean("success", false)) {
                        if (getView() != null) {
                            // On success the view is told to refresh the group detail rather than
                            // being handed the new avatar, since the response body is only checked
                            // for its success flag.
                            getView().updateGroupDetail();
                        }
                    } else {
                        if (getView() != null) {
                            getView().toastMessage("头像上传失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
