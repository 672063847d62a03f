/*
 * Presenter for the main screen that ties together the signed-in user, the chat WebSocket, the VPN
 * service and the workbench's offline weex bundle. bindService delivers JimService to
 * serviceConnection, which starts the socket and registers this presenter as a listener, so
 * onMessage can turn pushed commands into view updates, ding dialogs and local remark changes;
 * unbindService removes that listener and both connections. updateWeex fetches the channel list
 * and then the bundle version, and chains downloadWeex and unZip, which record the unpacked folder
 * and version in SPUtils before the view shows the workbench. Many methods return early when
 * userInfo is null, because it is read only once, at construction.
 */
package com.eldero.android.chat.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;


import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.bean.ChannelBean;
import com.eldero.android.bean.FirstEntity;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.ChatActivityManager;
import com.eldero.android.chat.R;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.config.VPNAnalysis;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.ding.DingNoticeDialogActivity;
import com.eldero.android.chat.im.JimService;
import com.eldero.android.chat.login.LoginModel;
import com.eldero.android.chat.login.LoginVPNActivity;
import com.eldero.android.chat.message.MessageModel;
import com.eldero.android.chat.message.bean.GroupRemark;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.chat.utils.ContentUtil;
import com.eldero.android.chat.workbench.WorkBenchModel;
import com.eldero.android.complat.DoubleClickUtils;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ZipUtils;
import com.eldero.android.complat.gm2.SmCryptoUtil;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.request.DownloadListener;
import com.eldero.android.jmeeting.manager.MeetingManager;
import com.eldero.android.platform.logdog.LogDog;
import com.eldero.android.service.ChannelService;
import com.eldero.android.service.UpdateModelService;
import com.eldero.android.utils.TransMapUtil;
import com.eldero.android.websocket.SocketListener;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.WebSocketManager;
import com.eldero.android.websocket.response.ErrorResponse;

import de.blinkt.openvpn.core.OpenVPNService;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import org.json.JSONException;
import org.json.JSONObject;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;


import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.android.ActivityEvent;
import org.java_websocket.framing.Framedata;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
public class MainPresenter extends BasePresenter<MainContract.View, ActivityEvent>
        implements MainContract.Presenter, SocketListener {
    /**
     * The models are created per presenter; their requests take getLifecycle() with
     * ActivityEvent.DESTROY, which binds them to the view's lifecycle up to destroy.
     */
    private final ConversationModel<ActivityEvent> conversationModel = new ConversationModel<>();
    private final MessageModel<ActivityEvent> messageModel = new MessageModel<>();
    private final LoginModel<ActivityEvent> loginModel = new LoginModel<>();
    private final WorkBenchModel workBenchModel = new WorkBenchModel();
    /**
     * Read once in the constructor and never refreshed; it may be null, which is why most methods
     * check it before building a request.
     */
    public final UserInfoBean userInfo;
    /**
     * Filled by ARouter injection in the constructor; updateWeex needs both this and
     * channelService and does nothing if either is missing.
     */
    @Autowired(name = "/appupdate/VersionUpdateModel")
    public UpdateModelService updateModelService;
    /**
     * Binder to the OpenVPN service, set and cleared by mConnection; stopVpn stops the tunnel
     * through it only while it is non-null.
     */
    private IOpenVPNServiceInternal mService;
    @Autowired(name = "/channel/ChannelModel")
    public ChannelService channelService;
    /**
     * Set by updateWeex from the channel whose name matches the workbench name; getWeexUrl returns
     * an empty string until this is set.
     */
    private ChannelBean workBenchChannelBean;//工作台栏目
    /**
     * Serialized flag-to-version map built in updateWeex before a download and saved to the
     * "FlagAndVersion" preference only after unZip yields files, so a failed download or unpack
     * leaves the saved versions unchanged and the next check downloads again.
     */
    private String pendingFlagAndVersion;

    public MainPresenter() {
        UserModel userModel = new UserModel();
        userInfo = userModel.getUserInfo();
        ChatConfig.CURRENT_ACTIVITY = "";
        // Runs the generated syringe, which resolves both @Autowired services by route path; it
        // must finish before updateWeex is called.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void bindService(Context context) {
        // Binding hands the JimService binder to serviceConnection, and starting the service as
        // well keeps it running after unbindService, because Android keeps a started service alive
        // until it is stopped.
        Intent intent = new Intent(context, JimService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        context.startService(intent);
    }

    /**
     * Binds without starting, so mConnection receives the OpenVPN binder that stopVpn later uses.
     */
    public void bindVpnService(Context context) {
        Intent intent = new Intent(context, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void unbindService(Context context) {
        // The listener exists only after serviceConnection has connected; removing it first stops
        // onMessage from reaching a presenter whose view is going away.
        if (manager != null) {
            manager.removeListener(MainPresenter.this);
        }
        context.unbindService(serviceConnection);
        context.unbindService(mConnection);
    }

    /**
     * On connect, gets JimService from its local binder, starts its WebSocket for the current user
     * and then subscribes this presenter to the default WebSocketManager; without a user the
     * socket is not started and no listener is added.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            JimService jimService = ((JimService.JimBinder) iBinder).getService();
            if (userInfo == null) {
                return;
            }
            jimService.initWebSocket(userInfo);
            manager = WebSocketHandler.getDefault();
            if (manager != null) {
                manager.addListener(MainPresenter.this);
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
    /**
     * Set when the chat service connects and read by unbindService to detach this listener.
     */
    private WebSocketManager manager;

    @Override
    public void requestSendToken() {
        // Sends the token request for the current user's uuid, tied to the view's lifecycle up to
        // destroy.
        loginModel.requestSendToken(userInfo.getUuid(), 0, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void requestUploadVPNAnalysis() {
        if (userInfo == null) {
            return;
        }
        VPNAnalysis.INSTANCE.uploadVPNAnalysis(userInfo.getUuid(),userInfo.getJobNumber());
    }

    @Override
    public void requestAESKey() {
        // Fetches IM settings, where the key and attribute arrive SM2-encrypted and are decrypted
        // with the app's SM2 private key before they are stored in SPUtils.
        HttpUtils.post("front/app/getImSetting").execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject responseObject = new JSONObject(result);
                    JSONObject data = responseObject.optJSONObject("data");
                    if (data == null) {
                        return;
                    }
                    try {
                        String aesKey = data.optString("aesKey", "");
                        String attribute = data.optString("attribute", "");
                        // An empty or missing value is stored as "" and no decryption is
                        // attempted.
                        aesKey = !StringUtils.isEmpty(aesKey)
                                ? SmCryptoUtil.sm2Decode(aesKey, BaseConfig.SM2_PRIVATE_KEY) : "";
                        attribute = !StringUtils.isEmpty(attribute)
                                ? SmCryptoUtil.sm2Decode(attribute, BaseConfig.SM2_PRIVATE_KEY) : "";
                        SPUtils.init().putString("aesKey", aesKey);
                        SPUtils.init().putString("attribute", attribute);
                        // Falls back to 2000 when the server omits the field.
                        SPUtils.init().putInt("sendInterval", data.optInt("sendInterval", 2000));
                        // The video block is optional, but once it is present both fields are
                        // required: getString and getInt throw if either is missing, and the inner
                        // catch then skips them while the puts above have already been saved.
                        JSONObject videoObject = data.optJSONObject("zipVideo");
                        if (null != videoObject) {
                            SPUtils.init().putString("videoType", videoObject.getString("videoType"));
                            SPUtils.init().putInt("androidBitRate", videoObject.getInt("androidBitRate"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    // Only a response that is not valid JSON lands here; a missing data object
                    // returns quietly above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void requestCacheConfig() {
        // Reads this user's cache and security switches; optInt gives 0 for absent fields, so a
        // missing flag turns its switch off and a missing limit is stored as 0.
        HttpUtils.get("front/app/getCacheSetting")
                .addParam("userId", userInfo.getUuid())
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject responseObject = new JSONObject(result);
                            JSONObject cacheData = responseObject.optJSONObject("data");
                            if (cacheData == null) {
                                return;
                            }
                            try {
                                int sharedCache = cacheData.optInt("share");
                                // Only the value 1 turns a switch on; any other number, including
                                // an absent field, turns it off.
                                if (sharedCache == 1) {
                                    SPUtils.init().putBoolean("shareSwitch", true);
                                } else {
                                    SPUtils.init().putBoolean("shareSwitch", false);
                                }
                                int expireDay = cacheData.optInt("fileExpireDay");
                                SPUtils.init().putInt("fileValidTime", expireDay);
                                int sendLimitSize = cacheData.optInt("sendLimitSize");
                                SPUtils.init().putInt("fileMaxSize", sendLimitSize);
                                int waterMark = cacheData.optInt("watermark");
                                if (waterMark == 1) {
                                    SPUtils.init().putBoolean("waterMarkSwitch", true);
                                } else {
                                    SPUtils.init().putBoolean("waterMarkSwitch", false);
                                }
                                int screenShot = cacheData.optInt("screenshot");
                                if (screenShot == 1) {
                                    SPUtils.init().putBoolean("screenShotSwitch", true);
                                } else {
                                    SPUtils.init().putBoolean("screenShotSwitch", false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
    }

    public void readMsg(Conversation mConversation) {
        if (mConversation == null) {
            return;
        }
        // Builds a one-element JSON array string holding the conversation id, so an id abc gives
        // ["abc"].
        String ids = "[\"" + mConversation.getId() + "\"]";
        // The Handler binds to the calling thread's Looper, so readMsg must run on a thread that
        // has one, such as the main thread; the read report is sent 500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(() -> readMsgFor(mConversation, ids), 500);
    }

    private void readMsgFor(Conversation conversation, String ids) {
        // 1 群聊 2 单人聊天
        if (conversation.getChatType() == 1) {
            // Uses the conversation's createTime as both range bounds; chat types other than the
            // two handled are ignored and nothing is sent.
            readPublicMsg(conversation.getGroupId(), conversation.getCreateTime(), conversation.getCreateTime(), ids);
        } else if (conversation.getChatType() == 2) {
            readPrivateMsg(conversation.getFrom(), conversation.getCreateTime(), conversation.getCreateTime(), ids);
        }
    }

    /**
     * Reports messages from userId within the given time range as read by the current user; the
     * null callback means the outcome is not handled here.
     */
    public void readPrivateMsg(String userId, long startTime, long endTime, String ids) {
        if (userInfo == null) {
            return;
        }
        String uuid = userInfo.getUuid();
        conversationModel.requestReadPrivateMsg(userId, uuid, startTime, endTime, ids,
                null, getLifecycle(), ActivityEvent.DESTROY);
    }

    public void readPublicMsg(String groupId, long startTime, long endTime, String ids) {
        if (userInfo == null) {
            return;
        }
        String uuid = userInfo.getUuid();
        conversationModel.requestReadPublicMsg(groupId, uuid, startTime, endTime, ids,
                null, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void requestLiveIsClosed(String meetingId) {
        // The conflict check's callback chooses between asking the user to switch client (true)
        // and opening the meeting directly (false). It returns null because the callback must
        // return a value, and it skips the view if the view has already been detached.
        MeetingManager instance = MeetingManager.Companion.getInstance();
        instance.judgeIsConflict(meetingId,userInfo.getUuid(),aBoolean -> {
            if (getView() != null) {
                if(aBoolean){
                    getView().showChangeClient(meetingId);
                }else {
                    getView().openMeeting(meetingId);
                }
            }
            return null;
        });
    }

    public void getMyDing(Activity mActivity) {
        if (userInfo == null) {
            return;
        }
        String userId = userInfo.getUuid();
        // Fetches the user's pending ding with fastjson; the message text and sender are taken
        // from "messageContent" and "fromId" and not from the bean mapping, and the result then
        // goes through the same dialog path as a pushed ding.
        HttpUtils.get("front/app/getMyDing")
                .addParam("userId", userId)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
                            com.alibaba.fastjson.JSONObject data = object.getJSONObject("data");
                            if (data != null) {
                                Conversation mConversation = data.toJavaObject(Conversation.class);
                                mConversation.setContent(data.getString("messageContent"));
                                mConversation.setFrom(data.getString("fromId"));
                                showDialog(mActivity, mConversation);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * Connection lifecycle events are ignored; only text messages are acted on.
     */
    @Override
    public void onConnect() {

    }

    @Override
    public void onConnectFailed(Throwable e) {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public <T> void onMessage(String text, T originalData) {
        try {
            // command defaults to 0 when it is absent, which matches no branch, and a message
            // without a data object is dropped for every command.
            JSONObject msgObject = new JSONObject(text);
            int command = msgObject.optInt("command", 0);
            JSONObject data = msgObject.optJSONObject("data");
            if (data == null) {
                return;
            }
            if (command == 39) { // 日程审批 cmd == 39
                String status = data.optString("type", "");
                // Only type "13" is handled: the raw text is first posted so the webview can
                // refresh, and the counts are then taken from the message object or, if that is
                // absent, fetched with getPendingCount.
                if ("13".equals(status)) {
                    RxBus.getInstace().post("refreshPendingCountForWeex", text);//刷新webView
                    JSONObject map = data.optJSONObject("message");
                    if(null!= map){
                        // An absent field defaults to "0" and shows as zero, while a present but
                        // empty string skips the view update altogether.
                        String pendingCount = map.optString("content", "0");
                        String scheduleCount = map.optString("scheduleCount", "0");//日程
                        if (getView() != null && !StringUtils.isEmpty(pendingCount) && !StringUtils.isEmpty(scheduleCount)) {
                            getView().showPendingCount(Integer.parseInt(pendingCount),Integer.parseInt(scheduleCount));
                        }
                    }else {
                        getPendingCount();
                    }
                }
            } else if (command == 41) { // 发起日程提醒 cmd == 41
                // Reminder payloads are mapped onto Conversation, and only its extras reach the
                // view.
                Conversation mConversation = (Conversation) JSON.parseObject(data.toString(), Conversation.class);
                if (getView() != null) {
                    getView().showScheduleDialog(mConversation.getExtras());
                }
            } else if (command == 44) { // 收到Ding通知 cmd == 44
                // This check runs before the counter below, so a dropped notice does not raise
                // dingNum.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Conversation mConversation = (Conversation) JSON.parseObject(data.toString(), Conversation.class);
                // Dings sent by the current user are not shown back to them.
                if (userInfo != null && userInfo.getUserId().equals(mConversation.getFrom())) {
                    return;
                }
                // dingNum is a shared static counter that showDialog reads to pick the count
                // label; it is raised before the read-or-dialog choice below, so dings for the
                // chat already open are counted too.
                MainActivity.dingNum++;
                Activity mActivity = ChatActivityManager.getInstance().getCurrentActivity();
                String className = getRunningActivityName();
                // If the chat the ding belongs to is open in ConversationActivity, the ding is
                // marked read and no dialog is shown; group dings match on groupId and private
                // ones match on the sender.
                if ("com.eldero.android.chat.conversation.ConversationActivity".equals(className)) {
                    if (mConversation.getChatType() == 1 && ConversationActivity.currentChatId.equals(mConversation.getGroupId())) { //在同一个群聊消息列表中
                        readMsg(mConversation);
                        return;
                    } else if (mConversation.getChatType() == 2 && ConversationActivity.currentChatId.equals(mConversation.getFrom())) {  //在同一个单人聊天消息列表中
                        readMsg(mConversation);
                        return;
                    }
                }
                showDialog(mActivity, mConversation);
            } else if (command == 51) { // 强制下线
                if (userInfo == null) {
                    return;
                }
                if (getView() != null) {
                    // The force-exit type comes from the push and defaults to 1 when it is absent.
                    getView().onForceExit(userInfo.getUserId(), data.optInt("type", 1));
                }
            } else if (command == 52) { //修改群名称的备注
                // getString throws for a missing key, and the outer catch swallows that; only a
                // group that already has a stored remark is changed, taking the "icon" value as
                // its nick, being written back through insertGroupRemark and being announced on
                // "updateGroupAvatar".
                String groupId = data.getString("groupId");
                String nick = data.getString("icon");
                if (groupId != null && nick != null) {
                    GroupRemark gr = messageModel.queryGroupRemark(groupId);
                    if (gr != null) {
                        gr.setGroupNick(nick);
                        ArrayList<GroupRemark> arrayList = new ArrayList<>();
                        arrayList.add(gr);
                        messageModel.insertGroupRemark(arrayList);
                        RxBus.getInstace().post("updateGroupAvatar", gr);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds the ding dialog data: the group name comes from the stored remark for group chats,
     * the sender's name is put before the converted content when extras exist, and the count label
     * follows dingNum, so 1 gives "" with isMore false, 5 gives "5" and 150 gives "99+".
     */
    private void showDialog(Activity mActivity, Conversation mConversation) {
        String groupName = "";
        if (mConversation.getChatType() == 1 && !StringUtils.isEmpty(mConversation.getGroupId())) {
            groupName = queryGroupMessage(mConversation);
        }
        String dingContent = ContentUtil.changeContent(mConversation.getContent(), true);
        boolean isMore = false;
        if (MainActivity.dingNum > 1) {
            isMore = true;
        }
        String dingNum;
        if (MainActivity.dingNum > 99) {
            dingNum = "99+";
        } else if (MainActivity.dingNum > 1) {
            dingNum = String.valueOf(MainActivity.dingNum);
        } else {
            dingNum = "";
        }
        String dingContentTitle = "";
        if (mConversation.getExtras() != null) {
            dingContentTitle = mConversation.getExtras().getSendName() + ": " + dingContent;
        }
        //忽略Ding
        ignoreDing(mConversation.getGroupId());
        // The ding is reported as ignored before it is displayed; if the notice activity is
        // already on top, the new data is sent to it over RxBus as "DingNoticeInfo" so that no
        // second copy is launched.
        String className = getRunningActivityName();
        if ("com.eldero.android.chat.ding.DingNoticeDialogActivity".equals(className)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowNum", isMore);
            bundle.putString("dingNum", dingNum);
            bundle.putString("groupName", groupName);
            bundle.putString("dingContent", dingContentTitle);
            bundle.putParcelable("conversation", mConversation);
            RxBus.getInstace().post("DingNoticeInfo", bundle);
        } else {
            DingNoticeDialogActivity.intentActivity(mActivity, isMore, dingNum, groupName, dingContentTitle, mConversation);
        }
    }

    /**
     * Returns the name of the activity ChatActivityManager tracks as current, which callers
     * compare against fully qualified class names.
     */
    private String getRunningActivityName() {
        Activity mActivity = ChatActivityManager.getInstance().getCurrentActivity();
        return ChatActivityManager.getInstance().getRunningActivityName(mActivity);
    }

    /**
     * Binary frames, pings, pongs and send errors are not acted on.
     */
    @Override
    public <T> void onMessage(ByteBuffer bytes, T originalData) {

    }

    @Override
    public void onPing(Framedata frame) {

    }

    @Override
    public void onPong(Framedata frame) {

    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {

    }

    /**
     * Returns "" when no remark is stored for the conversation's group.
     */
    public String queryGroupMessage(Conversation mConversation) {
        String groupName = "";
        //查询有没有存储相关群聊信息
        GroupRemark gr;
        gr = messageModel.queryGroupRemark(mConversation.getGroupId());
        if (gr != null) {
            groupName = gr.getGroupName();
        }
        return groupName;
    }

    public void queryUserMessage(Message mMessage) {
        // Copies name and icon from the stored remark if there is one; a block takes precedence
        // over special attention when the relation is chosen, and without a remark the message is
        // left as it is.
        UserRemark ur = messageModel.queryUserRemark(mMessage.getId());
        if (ur != null) {
            mMessage.setName(ur.getRealName());
            mMessage.setIcon(ur.getIcon());
            if (ur.getBlock() == 1) {
                mMessage.setRelation(3);
            } else if (ur.getSpecialAttention() == 1) {
                mMessage.setRelation(2);
            } else {
                mMessage.setRelation(0);
            }
        }
    }

    @Override
    public void prepareVpn(Activity activity) {
        // The preference keys are read exactly as written; saved credentials start the VPN
        // directly, but when offline or with no saved user name the VPN login screen opens, and
        // the password is passed on even if it is empty.
        String userName = SPUtils.init().getString("VPNUSERNMAE");
        String passWord = SPUtils.init().getString("VPNUSERPWD");
        if (NetworkUtils.isConnected() && !StringUtils.isEmpty(userName)) {
            startVpn(activity,userName,passWord);
        } else {
            activity.startActivity(new Intent(activity, LoginVPNActivity.class));
        }
    }

    @Override
    public void startVpn(Activity activity, String userName, String passWord) {
        try {
            // The profile comes from ConfigUtil.analysisVpn and is named after the app; a
            // RemoteException is rethrown unchecked, so it reaches the caller.
            OpenVpnApi.startVpn(activity, ConfigUtil.analysisVpn(activity), activity.getString(R.string.app_name), userName, passWord);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void stopVpn(Context context) {
        // The profile is marked disconnected even when the service is not bound; in that case only
        // the tunnel stop is skipped, and a RemoteException from the stop is logged rather than
        // thrown.
        ProfileManager.setConntectedVpnProfileDisconnected(context);
        if (mService != null) {
            try {
                mService.stopVPN(false);
            } catch (RemoteException e) {
                VpnStatus.logException(null, e);
            }
        }
    }

    /**
     * Keeps mService in step with the binding so stopVpn uses the binder only while the OpenVPN
     * service is connected.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // gets an instance of the IRemoteInterface, which we can use to call on the service
            mService = IOpenVPNServiceInternal.Stub.asInterface(service);
            JLog.vTag("openvpn", "openvpn onServiceConnected");
        }

        // Called when the connection with the service disconnects unexpectedly
        @Override
        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };

    /**
     * 拼接工作台weex地址
     */
    public String getWeexUrl() {
        // Returns "" until updateWeex has found a workbench channel.
        if (workBenchChannelBean == null) {
            return "";
        }
        String url;
        String weexDir = SPUtils.init().getString("weexDir");
        String buildType = SPUtils.init().getString("buildType");
        // The folder that unZip recorded in "weexDir" takes priority over the channel's offline
        // path, and the debug switch below overrides both.
        if (!StringUtils.isEmpty(weexDir)) {
            //cache
            url = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS) + "/" + weexDir;
        } else {
            url = workBenchChannelBean.getWeexOffline();
        }
        String weexjs = workBenchChannelBean.getWeexurl();

        if (SPUtils.init().getBoolean("weeDebug", false)) {
            url = SPUtils.init().getString("WEEXBASEURL", "");
        }

        // With no script path from the channel, the default template is chosen by the buildType
        // that updateWeex saved, with a longer prefix for "manual".
        if (StringUtils.isEmpty(weexjs)) {
            if ("manual".equals(buildType)) {
                weexjs = "JMP_JIM/views/product_common_template/layout.js";
            } else {
                weexjs = "views/product_common_template/layout.js";
            }
        }
        String url1;
        // Uses "&" when the script path already has a query string and "?" otherwise.
        if (weexjs.contains("?")) {
            url1 = "&";
        } else {
            url1 = "?";
        }
        // The chosen base becomes the global weex base URL before the full URL is returned; for
        // example, with no weexDir, offline path B/, no script path, a non-manual build, id 7 and
        // name W, the result is
        // B/views/product_common_template/layout.js?channelid=7&VIEW_TITLE=W.
        BaseConfig.initWeexBaseURL(url);
        return url + weexjs + url1 + "channelid=" + workBenchChannelBean.getId() + "&VIEW_TITLE=" + workBenchChannelBean.getName();
    }

    @Override
    public void reqeustAnalytics(String apiID, String param, String isSuccess, String faileData, String successData) {
        if (userInfo == null) {
            return;
        }
        // Builds the analytics payload under a fixed event id together with user identity fields;
        // both callbacks are empty, so the outcome is ignored.
        com.alibaba.fastjson.JSONObject jObject = new com.alibaba.fastjson.JSONObject();
        jObject.put("eid", "YOUR_API_ANALYTICS_EID"); // eid
        jObject.put("userid", userInfo.getUserId());
        jObject.put("apiID", apiID);
        jObject.put("param", param);
        jObject.put("isSuccess", isSuccess);
        jObject.put("faileData", faileData);
        jObject.put("successData", successData);
        jObject.put("username", userInfo.getName());
        jObject.put("workID", userInfo.getJobNumber());

        workBenchModel.reqeustAnalytics(jObject, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public void reqeustAnalyticsLocate(int total) {
        if (userInfo == null) {
            return;
        }
        com.alibaba.fastjson.JSONObject jObject = new com.alibaba.fastjson.JSONObject();
        jObject.put("eid", "YOUR_LOCATE_ANALYTICS_EID"); // eid
        jObject.put("userid", userInfo.getUserId());
        jObject.put("total", total);
        jObject.put("device", 1);         //1 安卓
        jObject.put("username", userInfo.getName());


        // Joins the organization path with "-", so ["A","B","C"] gives A-B-C; a null parse or an
        // empty array leaves the builder empty and department is left out.
        StringBuilder builder = new StringBuilder();
        com.alibaba.fastjson.JSONArray jsonArray = JSON.parseArray(userInfo.getHierarchicalOrganization());
        for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
            if (i == jsonArray.size() - 1) {
                builder.append(jsonArray.getString(i));
            } else {
                builder.append(jsonArray.getString(i)).append("-");
            }
        }

        if (!StringUtils.isEmpty(builder.toString())) {
            jObject.put("department", builder.toString());
        }

        workBenchModel.reqeustAnalytics(jObject, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 待审批数量
     */
    @Override
    public void getPendingCount() {
        if (userInfo == null) {
            return;
        }
        // The uuid is RSA-encrypted with the embedded key string and hex-encoded before it is sent
        // as userId.
        String userId = EncryptUtils.encryptRSA2HexString(userInfo.getUuid(),
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEMP9eCvw+HPjYYpIb7saaYNZG7El2a4EJppSPV9TCQwoRusb4CG8r2JXysxIQDqXpwJOFL0os+HHlnW06iz4EvgkIFSLQ/U9VyW/fpyDe3Y3nqcFrJqZQGb2q+9YgF2oifNKqeaZ5FTO4Ix7d1qLR3Cazyv04i93NJe9ggyrKUwIDAQAB");
        HttpUtils.get(ChatConfig.GET_PENDING_COUNT_URL)
                .addParam("userId", userId)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
                            com.alibaba.fastjson.JSONObject data = object.getJSONObject("data");
                            if (data != null) {
                                // getIntValue returns 0 for missing fields, so partial data still
                                // updates the view.
                                int pendingCount = data.getIntValue("pendingCount");
                                int scheduleCount = data.getIntValue("scheduleCount");
                                if (getView() != null) {
                                    getView().showPendingCount(pendingCount,scheduleCount);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                    }
                });
    }

    public void ignoreDing(String groupId) {
        if (userInfo == null) {
            return;
        }
        String userId = userInfo.getUuid();
        // An empty groupId, as with a private-chat ding, falls back to the user's own uuid as the
        // objectId.
        if(StringUtils.isEmpty(groupId)){
            groupId = userId;
        }
        HttpUtils.post("front/app/ignoreDing").upForms("userId", userId).upForms("objectId", groupId)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * 版本号验证
     *
     * @param activity activity
     */
    @Override
    public void updateWeex(Activity activity) {//接入新升级
        // Returns without doing anything when either injected service is missing.
        if (channelService == null || updateModelService == null) {
            return;
        }
        channelService.requestFirst(new RequestCallBack<FirstEntity>() {
            @Override
            public void onSuccess(FirstEntity firstEntity) {
                if (firstEntity == null || firstEntity.getChannels() == null || firstEntity.getChannels().size() == 0) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                    return;
                }
                // Scans every channel without stopping, so if names repeat the last match wins;
                // the "消息" match sets the global channel id and asks the home page to refresh its
                // quick apps.
                for (int i = 0; i < firstEntity.getChannels().size(); i++) {
                    if ("工作台".equals(firstEntity.getChannels().get(i).getName())) {
                        workBenchChannelBean = firstEntity.getChannels().get(i);
                    }
                    if ("消息".equals(firstEntity.getChannels().get(i).getName())) {
                        ChatConfig.CHANNEL_ID = firstEntity.getChannels().get(i).getId();
                        RxBus.getInstace().post("updateHomeFastApp", null); //更新首页的快捷应用
                    }
                }
                updateModelService.requestVersionFlag(new RequestCallBack<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onSuccess(com.alibaba.fastjson.JSONObject result) {
                        // A missing response, data object or field shows the workbench with
                        // whatever bundle is already on disk, and nothing is downloaded.
                        if (result == null) {
                            if (getView() != null) {
                                getView().showWeex();
                            }
                            return;
                        }

                        com.alibaba.fastjson.JSONObject dataobj = result.getJSONObject("data");

                        if (dataobj != null) {
                            String weexOffline = dataobj.getString("weexOffline");
                            String flag = dataobj.getString("flag");
                            String zipUrl = dataobj.getString("zipUrl");
                            String version = dataobj.getString("weeksVersion");
                            String buildType = dataobj.getString("buildType");
                            SPUtils.init().putString("buildType", buildType);


                            // The saved value is the serialized flag-to-version map that unZip
                            // committed after the last successful unpack.
                            String FlagAndVersion = SPUtils.init().getString("FlagAndVersion");
                            Map<String, String> versionMap = new HashMap<>();
                            if (StringUtils.isEmpty(weexOffline) || StringUtils.isEmpty(flag) || StringUtils.isEmpty(zipUrl) || StringUtils.isEmpty(version)) {
                                if (getView() != null) {
                                    getView().showWeex();
                                }
                                return;
                            }

                            // For example, with {A=1} saved, flag A at version 2 becomes {A=2} and
                            // triggers an update download that first deletes A's folder; version 1
                            // shows the workbench directly; a new flag B is added as {A=1, B=v}
                            // and downloaded without deleting anything.
                            if (!StringUtils.isEmpty(FlagAndVersion)) { //已经保存有版本号
                                Map<String, String> transFlagAndVersionMap = TransMapUtil.transStringToMap(FlagAndVersion);
                                if (transFlagAndVersionMap.containsKey(flag)) { //已经下载过该flag
                                    if (!transFlagAndVersionMap.get(flag).equals(version)) { //最新版本和已经保存的版本不同
                                        // remove(key, value) succeeds here because it is passed
                                        // the current value, and put then records the new version.
                                        transFlagAndVersionMap.remove(flag, transFlagAndVersionMap.get(flag));
                                        transFlagAndVersionMap.put(flag, version);
                                        pendingFlagAndVersion = TransMapUtil.transMapToString(transFlagAndVersionMap);
                                        downloadWeex(zipUrl, flag, true, weexOffline);
                                    } else {
                                        if (getView() != null) {
                                            getView().showWeex();
                                        }
                                    }

                                } else {   //未下载过该flag
                                    transFlagAndVersionMap.put(flag, version);
                                    pendingFlagAndVersion = TransMapUtil.transMapToString(transFlagAndVersionMap);
                                    downloadWeex(zipUrl, flag, false, weexOffline);
                                }
                            } else {//从来没有保存版本号
                                versionMap.put(flag, version);
                                pendingFlagAndVersion = TransMapUtil.transMapToString(versionMap);
                                downloadWeex(zipUrl, flag, false, weexOffline);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showWeex();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().showWeex();
                        }
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // If the channel list cannot be fetched, the empty view is shown together with the
                // server's error message.
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(errorMsg);
                }
            }
        });
    }

    /**
     * 下载离线包
     *
     * @param zipUrl       离线包地址
     * @param flag         名称
     * @param isUpdate     是否是更新
     * @param weexFileName 文件zip包的子目录
     */
    private void downloadWeex(String zipUrl, String flag, boolean isUpdate, String weexFileName) {
        // For an update, the flag's unpack folder is wiped first so files from the old bundle do
        // not mix with the new one.
        if (isUpdate) {
            String zipPath = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS + "/" + flag + "/");
            FileUtils.deleteDir(zipPath);
        }
        // Saves the zip as the flag's name plus .zip in the Downloads cache directory and unpacks
        // it on success; progress and failures are only logged.
        HttpUtils.downLoad(zipUrl, new DownloadListener() {
            @Override
            public void onStartDownload(long fileSize) {
                LogDog.i("weex 离线包下载开始");
            }

            @Override
            public void onFail(String exception) {
                LogDog.i("weex 离线包下载失败：" + exception);
            }

            @Override
            public void onProgress(int progress) {
                LogDog.i("weex 离线包下载进度：" + progress);
            }
        }).setDirName(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS)).setFileName(flag + ".zip")
                .execute(new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(File result) {
                        unZip(result, flag, weexFileName);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        LogDog.i("weex 离线包解压失败：" + errorMsg);
                    }
                });
    }

    /**
     * 解压安装包
     *
     * @param filePath     安装包路径
     * @param flag         名称地址
     * @param weexFileName 解压缩的zip包文件
     */
    @SuppressLint("CheckResult")
    private void unZip(File filePath, String flag, String weexFileName) {
        // Unpacks on an IO thread into the flag's folder and handles the result on the main
        // thread; a null or empty file list records nothing and the view is not updated.
        Observable.<List<File>>create(emitter -> {
            List<File> files = ZipUtils.unzipFile(filePath,
                    FileUtils.getFileByPath(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS + "/" + flag + "/")));
            emitter.onNext(files);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    if (files != null && files.size() > 0) {
                        // weexDir becomes the flag plus the last two segments of weexFileName, so
                        // flag A with x/y/z/w gives A/z/w, and getWeexUrl prepends the cache path;
                        // the pending version map is saved only at this point.
                        SPUtils.init().putString("weexDir", new StringBuilder().append(flag).append("/").append(getSubStr(weexFileName)).toString());
                        if (pendingFlagAndVersion != null) {
                            SPUtils.init().putString("FlagAndVersion", pendingFlagAndVersion);
                        }
                        if (getView() != null) {
                            getView().showWeex();
                        }
                    }
                }, throwable -> LogDog.i("weex 离线包解压失败：" + throwable.getMessage()));
    }

    /**
     * 对解压地址进行截取
     *
     * @param filePath 地址
     * @return String
     */
    private String getSubStr(String filePath) {
        // Keeps the last two '/'-separated segments: for a/b/c/d the first pass adds /d and cuts
        // the path to a/b/c, the second pass adds /c to give /c/d, and substring(1) drops the
        // leading slash to give c/d.
        if (StringUtils.isEmpty(filePath)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        String fileName = filePath;
        for (int i = 0; i < 2; i++) {
            int position = fileName.lastIndexOf('/');
            builder.insert(0, fileName.substring(position));
            fileName = fileName.substring(0, position);
        }
        return builder.substring(1);
    }

    // called by DelegatingListener: the unzip of unZip
    public static void unzipTo(File filePath, String flag, io.reactivex.ObservableEmitter emitter) throws Exception {
        // Performs the same unpack as unZip, into the flag's folder under the Downloads cache
        // path, and emits the resulting list to the given emitter; exceptions propagate to the
        // caller.
        List<File> files = ZipUtils.unzipFile(filePath,
                FileUtils.getFileByPath(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS + "/" + flag + "/")));
        emitter.onNext(files);
    }
}
