/*
 * Drives the chat-list screen: it builds its data models, registers itself as a listener on the
 * shared WebSocket manager, and turns connection states and pushed socket messages into calls on
 * the view. When the socket is connected, the first pass loads user remarks and groups in
 * parallel, then fetches the chat list. Each Message is enriched with its local draft, remark or
 * group name, saved, and then read back from storage for display. The organization choice comes
 * from the user's hierarchical-organization JSON and lives in the public organizations list,
 * selectedOrganization and the organization_id/organization_name preferences. Pushed commands
 * update the view, local tables, preferences and RxBus topics.
 */
package com.eldero.android.chat.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eldero.android.app.attendance.AttendanceAgent;
import com.eldero.android.appupdate.VersionUpdate;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.R;
import com.eldero.android.chat.UserRemarkDao;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.conversation.bean.ChatMsgData;
import com.eldero.android.chat.conversation.bean.ChatMsgUser;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.conversation.bean.Extras;
import com.eldero.android.chat.conversation.bean.ReadMsg;
import com.eldero.android.chat.data.event.UpdateGroupChatMemberEvent;
import com.eldero.android.chat.im.JimService;
import com.eldero.android.chat.internalmatter.InternalMatterModel;
import com.eldero.android.chat.live.LiveBean;
import com.eldero.android.chat.live.LiveListModel;
import com.eldero.android.chat.login.ConfigBean;
import com.eldero.android.chat.login.LoginModel;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.main.SiteModel;
import com.eldero.android.chat.mainpage.MainPageModel;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.message.bean.GroupRemark;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.chat.utils.DbUtils;
import com.eldero.android.chat.utils.SoundUtils;
import com.eldero.android.chat.utils.updateUtil;
import com.eldero.android.chat.workbench.WorkBenchModel;
import com.eldero.android.chat.workbench.bean.WBWorkBean;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.complat.gm2.SmCryptoUtil;
import com.eldero.android.http.exception.ApiException;
import com.eldero.android.http.observer.BaseObserver;
import com.eldero.android.jmeeting.bean.LiveInfoBean;
import com.eldero.android.jmeeting.config.MeetingConfig;
import com.eldero.android.jmeeting.manager.MeetingManager;
import com.eldero.android.platform.eventbus.EventBusKt;
import com.eldero.android.platform.logdog.LogDog;
import com.eldero.android.websocket.SocketListener;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.WebSocketManager;
import com.eldero.android.websocket.WebSocketSetting;
import com.eldero.android.websocket.response.ErrorResponse;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import org.java_websocket.framing.Framedata;
/**
 * Acts both as the screen's presenter and as a SocketListener. onMessage may be called for every
 * text frame the shared manager receives for as long as this instance stays registered.
 */
public class MessagePresenter extends BasePresenter<MessageContract.View, FragmentEvent> implements MessageContract.Presenter, SocketListener {
    private final MessageModel<FragmentEvent> messageModel;
    private final ConversationModel<FragmentEvent> conversationModel;
    private final MainPageModel<FragmentEvent> mainPageModel;
    private final LiveListModel<FragmentEvent> mLiveListModel;
    private final InternalMatterModel mInternalMatterModel;
    private final WorkBenchModel workBenchModel;
    private final LoginModel<FragmentEvent> loginModel;
    private SiteModel siteModel;
    private UserModel userModel;
    /**
     * Read once in the constructor and never replaced, so it may be null for the presenter's whole
     * life. Most methods return early when it is null, and reconnect and the meeting helpers
     * dereference it directly.
     */
    public final UserInfoBean userInfo;
    private Context mContext;
    /**
     * Set back to true when the socket reports state 1 and cleared by getAllUserAndGroup. As a
     * result, the bulk user/group load runs once for each state-1 reset rather than on every
     * state-2 poll.
     */
    public boolean isFirstRequest = true;
    /**
     * Chosen from organizations by updateConnectStatus or initUserOrganizations. A non-null value
     * makes the header show its site name instead of the user name.
     */
    public Organization selectedOrganization = null;
    /**
     * Only grows. initUserOrganizations appends entries whose iid is not already present and never
     * clears the list.
     */
    public List<Organization> organizations = new ArrayList<>();
    /**
     * WebSocketHandler.getDefault() may not be ready when the presenter is built, so
     * getConnectStatus retries the lookup and registration.
     */
    private WebSocketManager manager;
    /**
     * Cached SM2 private key for decoding pushed content. It is loaded lazily from preferences on
     * the first decode and then reused.
     */
    private String gmPrivateKey;

    /**
     * Builds every model up front and snapshots the stored user. It then registers for socket
     * callbacks if a default manager already exists. The context is later cast to
     * Activity/FragmentActivity by clockFastPunch.
     */
    public MessagePresenter(Context context) {
        messageModel = new MessageModel<>();
        conversationModel = new ConversationModel<>();
        mainPageModel = new MainPageModel<>();
        mLiveListModel = new LiveListModel<>();
        mInternalMatterModel = new InternalMatterModel();
        workBenchModel = new WorkBenchModel();
        loginModel = new LoginModel<>();
        userModel = new UserModel();
        userInfo = userModel.getUserInfo();
        manager = WebSocketHandler.getDefault();
        if (null != manager) {
            manager.addListener(this);
        }
        this.mContext = context;
        siteModel = new SiteModel();
    }

    //连接状态
    @Override
    public void getConnectStatus(Fragment fragment) {
        // Late registration covers the case where the manager did not exist at construction.
        // addListener is reached only while manager is still null, so the presenter is registered
        // once per manager lookup.
        if (null == manager) {
            manager = WebSocketHandler.getDefault();
            if (null != manager) {
                manager.addListener(this);
            }
        }
        if (null != manager) {
            // View methods and VersionUpdate touch UI, so the state check is posted to the
            // activity's UI thread. requireActivity throws if the fragment is detached.
            fragment.requireActivity().runOnUiThread(() -> updateConnectStatus(fragment));
        }
    }

    /**
     * Reads the numeric connect state and maps each code to an action. 0 means reconnect and show
     * the connecting text. 1 means re-arm isFirstRequest and show the connecting text. 2 means run
     * the first-load requests and show the organization or user name. Any other value does
     * nothing.
     */
    private void updateConnectStatus(Fragment fragment) {
        int state = manager.getConnectState();
        switch (state) {
            case 0:
                if (!MainActivity.isDestroy && userInfo != null) {
                    // reconnect is skipped once MainActivity reports destroyed or when no user
                    // info is stored, since it needs a non-null userInfo.
                    reconnect();
                }
                if (getView() != null) {
                    getView().showNetConnect("连接中…");
                }
                break;
            case 1:
                if (getView() != null) {
                    isFirstRequest = true;
                    getView().showNetConnect("连接中…");
                }
                break;
            case 2:
                // The bulk load is skipped while JimService reports the app in background.
                // isFirstRequest stays true, so the next state-2 poll in the foreground runs it.
                if (isFirstRequest && !JimService.isBackground) {
                    getAllUserAndGroup();
                    // MessageFragment.isFirstLocate is a static flag, so the clock-in, work list,
                    // live count, quick apps and config requests run once per flag reset, not once
                    // per presenter or connection.
                    if (MessageFragment.isFirstLocate) {
                        MessageFragment.isFirstLocate = false;
                        clockFastPunch();
                        getWorkList();
                        getLiveNum();
                        getHomeFastApp();
                        requestCacheConfig();
                    }
                    // The version check is inside the isFirstRequest block, so it repeats each
                    // time the socket goes through state 1 and back to 2.
                    new VersionUpdate().request(fragment.getChildFragmentManager());
                }
                if (userInfo == null) {
                    if (getView() != null) {
                        getView().showNetConnect("已连接");
                    }
                } else {
                    // Header priority: an already selected organization wins. Next comes the first
                    // parsed organization, but only when its iid and name are both non-empty.
                    // Otherwise the user name is shown and getMainPage is requested, which later
                    // fills organizations through initUserOrganizations.
                    if (selectedOrganization != null) {
                        if (getView() != null) {
                            getView().showOrganization(selectedOrganization.getSiteName());
                        }
                    } else if (organizations.size() > 0 && !StringUtils.isEmpty(organizations.get(0).getIid()) && !StringUtils.isEmpty(organizations.get(0).getMechanismName())) {
                        // Persisting the fallback choice lets initUserOrganizations find it again
                        // by id on the next parse instead of resetting the preferences.
                        SPUtils.init().put("organization_id", organizations.get(0).getIid());
                        SPUtils.init().put("organization_name", organizations.get(0).getMechanismName());
                        selectedOrganization = organizations.get(0);
                        if (getView() != null) {
                            getView().showOrganization(selectedOrganization.getSiteName());
                        }
                    } else {
                        if (getView() != null) {
                            getView().showNetConnect(userInfo.getName());
                        }
                        getMainPage();
                    }
                }
                break;
        }
    }

    public void insertMessage(List<Message> msgs) {
        // The save result is not observed, so callers get no signal when the write finishes or
        // fails.
        messageModel.updateAllMessage(msgs).subscribe();
    }

    @Override
    public void getMainPage() {
        if (userInfo == null) {
            return;
        }

        if (getView() != null) {
            // The cached avatar from preferences is shown before the network call, so the header
            // is not blank while requestMainPage is in flight.
            getView().showUserAvatar(SPUtils.init().getString("ownerIcon", ""));
        }

        mainPageModel.requestMainPage("", userInfo.getUuid(), new RequestCallBack<UserPage>() {
            @Override
            public void onSuccess(UserPage userPage) {
                if (userPage != null) {
                    // The chat list request starts before the organization fields are copied and
                    // saved, so the two proceed independently.
                    getMessageList();
                    userInfo.setHierarchicalOrganization(userPage.getHierarchicalMechanism());
                    userInfo.setJobNumber(userPage.getJobNumber());
                    // Persisting the updated userInfo makes the hierarchical organization JSON
                    // available to initUserOrganizations and to reqeustAnalyticsWork in later
                    // sessions.
                    userModel.saveUserInfo(userInfo);

                    if (!StringUtils.isEmpty(userPage.getIcon())) {
                        SPUtils.init().put("ownerIcon", userPage.getIcon());
                        if (getView() != null) {
                            getView().showUserAvatar(userPage.getIcon());
                        }
                    }

                    // needShow is false here, so the organization list is refreshed and a
                    // selection restored without opening the popup.
                    initUserOrganizations(false);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        }, getLifecycle(), FragmentEvent.DESTROY);
    }

    @Override
    public void getMessageList() {
        if (userInfo == null) {
            if (getView() != null) {
                getView().showEmptyView();
            }
            return;
        }
        // Server list flow: requestChatList, then updateMessage enriches and saves, then
        // queryMessageList displays what is stored. A null success body stops the chain silently.
        messageModel.requestChatList(userInfo.getUuid(), userInfo.getToken(), new RequestCallBack<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages != null) {
                    updateMessage(messages);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    // On failure the view gets null, not an empty list, so showMessageList has to
                    // accept null.
                    getView().showMessageList(null);
                }
            }
        }, getLifecycle(), FragmentEvent.DESTROY);
    }

    /**
     * Mutates each Message in place before saving. Chat types 2 and 3 take user remark data, type
     * 1 takes group data, and any other type keeps only its draft.
     */
    private void updateMessage(List<Message> messages) {
        if (userInfo == null) {
            return;
        }

        for (Message message : messages) {
            // Drafts live in the conversation table keyed by peer id and group id. A draft with
            // empty content is ignored, so an earlier draft value on the Message is kept.
            Conversation data = conversationModel.queryDraft(message.getId(), message.getGroupId());
            if (data != null && !StringUtils.isEmpty(data.getContent())) {
                message.setDraft(data.getContent());
            }
            if (message.getChatType() == 2 || message.getChatType() == 3) {
                initUserMessage(message);
            } else if (message.getChatType() == 1) {
                initGroupMessage(message);
            }
        }
        // Saves first and then reloads via queryMessageList. The screen therefore shows the merged
        // stored list, not just the server response. A failed save leaves the screen unchanged.
        messageModel.updateMessage(userInfo.getUuid(), messages, getLifecycle(), FragmentEvent.DESTROY)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        queryMessageList();
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    @Override
    public void queryMessageList() {
        // Reads the stored chat list. An empty result calls both showMessageList and
        // showEmptyView, while a read error shows the error view.
        messageModel.queryMessageList(getLifecycle(), FragmentEvent.DESTROY)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (getView() != null) {
                            getView().showMessageList(messages);
                        }
                        if (messages.size() == 0) {
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (getView() != null) {
                            getView().showErrorView();
                        }
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void getAllUserAndGroup() {
        if (userInfo == null) {
            if (getView() != null) {
                getView().showEmptyView();
            }
            return;
        }
        // Cleared before the requests start, so state-2 polls arriving while they are pending do
        // not start a second batch.
        isFirstRequest = false;
        List requests = new ArrayList<>();
        requests.add(messageModel.requestAllUserRemarkAndIcon(userInfo.getUuid(), getLifecycle(), FragmentEvent.DESTROY));
        requests.add(messageModel.requestAllGroupById(userInfo.getUuid(), getLifecycle(), FragmentEvent.DESTROY));

        // zip pairs the first emission of each source. onNext fires once both have emitted, and
        // the combined array is ignored. If either source errors, onError is empty and
        // getMessageList is not called.
        Observable queryObservable = Observable.zip(requests, objects -> objects);

        if (null != getLifecycle()) {
            queryObservable.compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY));
        }

        queryObservable.subscribe(new io.reactivex.Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object result) {
                //判断所有请求是否完成 完成后加载数据
                getMessageList();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getAllDisturbId() {
        if (userInfo == null) {
            if (getView() != null) {
                getView().showEmptyView();
            }
            return;
        }
        messageModel.requestAllDisturbId(userInfo.getUuid(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFail(int code, String msg) {

            }
        }, getLifecycle(), FragmentEvent.DESTROY);

    }

    @Override
    public void removeRedTipByUserId(Message message) {
        if (userInfo == null || message == null) {
            return;
        }
        // On success the view drops the unread badge for the message's iid. A failure is ignored,
        // so the badge stays.
        messageModel.removeRedTipByUserId(userInfo.getUuid(), message.getIid(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (message != null) {
                    getView().removeRedTipSuccess(message.getIid());
                }
            }

            @Override
            public void onFail(int i, String s) {

            }
        }, getLifecycle(), FragmentEvent.DESTROY);
    }

    @Override
    public void getHomeFastApp() {
        // An empty or null list leaves the quick-app area untouched rather than clearing it.
        workBenchModel.reqeustHomeFastAPP(new RequestCallBack<List<WBWorkBean>>() {
            @Override
            public void onSuccess(List<WBWorkBean> workBeans) {
                if (workBeans != null && workBeans.size() > 0) {
                    if (getView() != null) {
                        getView().showHomeFastAppList(workBeans);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    public void removeRedTipById(Message message) {
        if (userInfo == null || message == null) {
            return;
        }
        // Unlike removeRedTipByUserId, this variant also sends the chat type and message time with
        // the iid.
        messageModel.removeRedTipById(message.getIid(), userInfo.getUuid(), message.getChatType(), message.getTime(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (message != null) {
                    getView().removeRedTipSuccess(message.getIid());
                }
            }

            @Override
            public void onFail(int i, String s) {

            }
        }, getLifecycle(), FragmentEvent.DESTROY);
    }

    @Override
    public void requestRemoveChatList(final Message message, int position) {
        if (userInfo == null) {
            if (getView() != null) {
                getView().showEmptyView();
            }
            return;
        }
        // The local row is deleted only after the server confirms. On failure the server's message
        // text is toasted and the local list is left as is.
        messageModel.removeChatList(message.getIid(), userInfo.getUuid(), message.getTime(), message.getChatType(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                DbUtils.getInstance().message().delete(message);
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().toastMessage(msg);
                }
            }
        }, getLifecycle(), FragmentEvent.DESTROY);
    }

    @Override
    public void updateTopMsg(String currentObjectId, String objectType, String isTop) {
        if (userInfo == null) {
            return;
        }
        // Fire-and-forget: no callback or lifecycle is passed, so the outcome is not reported to
        // the view.
        messageModel.requestTopMsg(userInfo.getUuid(), currentObjectId, objectType, isTop);
    }

    /**
     * 初始化联系人信息（备注 关注 屏蔽等）
     */
    public void initUserMessage(Message message) {
        // Copies name, remark and icon from the locally stored remark for the peer id. When no
        // remark row exists, the Message keeps its server values, including its relation.
        UserRemark remark = messageModel.queryUserRemark(message.getId());
        if (remark != null) {
            message.setName(remark.getRealName());
            message.setRemark(remark.getRemark());
            message.setIcon(remark.getIcon());

            // A conversation whose remark id equals the signed-in user's uuid, a chat with
            // oneself, is forced to read state 2.
            if (userInfo != null && !StringUtils.isEmpty(remark.getId()) && !StringUtils.isEmpty(userInfo.getUuid()) && remark.getId().equals(userInfo.getUuid())) {
                message.setIsRead(2);
            }

            // Block takes precedence over special attention. For example, block=1 with
            // specialAttention=1 gives relation 3, block=0 with specialAttention=1 gives 2, and
            // anything else gives 0.
            if (remark.getBlock() == 1) {
                message.setRelation(3);
            } else if (remark.getSpecialAttention() == 1) {
                message.setRelation(2);
            } else {
                message.setRelation(0);
            }
        }
    }

    /**
     * 初始化群组信息
     */
    public void initGroupMessage(Message message) {
        // The group's display icon is taken from the remark's groupNick field. With no stored
        // remark, name and icon stay as the server sent them.
        GroupRemark remark = messageModel.queryGroupRemark(message.getGroupId());
        if (remark != null) {
            message.setGroupName(remark.getGroupName());
            message.setGroupIcon(remark.getGroupNick());
        }
        // Relation for groups comes from the message's own attention flag, whether or not a group
        // remark was found.
        if (message.getAttention() == 1) {
            message.setRelation(2);
        } else {
            message.setRelation(0);
        }
    }

    @Override
    public UserRemark getUserAvatar(String uuid) {
        // The own uuid is answered from userInfo without a database hit. Other ids come from the
        // user remark table, and greenDAO's unique() yields null when no row matches, so callers
        // can receive null.
        UserRemark message = new UserRemark();
        if (uuid.equals(userInfo.getUuid())) {
            message.setRealName(userInfo.getName());
            message.setIcon(userInfo.getHeadurl());
        } else {
            UserRemarkDao userRemarkDao = DbUtils.getInstance().userremark();
            message = userRemarkDao.queryBuilder()
                    .where(UserRemarkDao.Properties.Id.eq(uuid))
                    .build()
                    .unique();
        }
        return message;
    }

    @Override
    public void getWorkList() {
        // Same pattern as getHomeFastApp: only a non-empty list reaches the view, and failures are
        // ignored.
        workBenchModel.reqeustWorkList(new RequestCallBack<List<WBWorkBean>>() {
            @Override
            public void onSuccess(List<WBWorkBean> workBeans) {
                if (workBeans != null && workBeans.size() > 0) {
                    if (getView() != null) {
                        getView().showWorkList(workBeans);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    public void getLiveList() {
        if (userInfo == null) {
            return;
        }
        // The live list and live count are keyed by userInfo.getUserId(), while chat and remark
        // calls use getUuid().
        mLiveListModel.requestLiveList(userInfo.getUserId(), new RequestCallBack<List<LiveBean>>() {
            @Override
            public void onSuccess(List<LiveBean> liveBeans) {
                if (liveBeans != null) {
                    if (getView() != null) {
                        getView().showLiveList(liveBeans);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        }, getLifecycle(), FragmentEvent.DESTROY);
    }

    @Override
    public void getLiveNum() {
        if (userInfo == null) {
            return;
        }
        mLiveListModel.requestLiveNum(userInfo.getUserId(), new RequestCallBack<Integer>() {
            @Override
            public void onSuccess(Integer num) {
                if (getView() != null) {
                    getView().showLiveNum(num);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        }, getLifecycle(), FragmentEvent.DESTROY);
    }

    @Override
    public void requestCacheConfig() {
        // Config caching only runs when BaseConfig.IS_QRCODE is set. The callbacks are empty, so
        // any effect stays inside loginModel.
        if (!BaseConfig.IS_QRCODE) {
            return;
        }
        loginModel.cacheSetting(new RequestCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean configBean) {

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    public void getLiveLimit(String meetId) {
        if (userInfo == null) {
            return;
        }
        // A non-null result is forwarded to the view. A failure shows the general error view,
        // which is shared with the chat list error.
        mLiveListModel.requestLiveLimit(userInfo.getUuid(), meetId, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result != null) {
                    if (getView() != null) {
                        getView().showLiveLimit(result);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showErrorView();
                }
            }
        }, getLifecycle(), FragmentEvent.DESTROY);
    }

    @Override
    public void requestClientIsConflict(String meetId) {
        MeetingManager.Companion aws = MeetingManager.Companion;
        // The meeting manager reports whether this user is already in the meeting on another
        // client. A conflict asks the view to offer a client change, and otherwise the meeting
        // opens directly.
        aws.getInstance().judgeIsConflict(meetId, userInfo.getUuid(), (Boolean isConflict) -> {
            if (null != getView()) {
                if (isConflict) {
                    getView().showChangeClient();
                } else {
                    getView().openMeeting(meetId);
                }
            }
            // The callback is a Kotlin function type, so the lambda must return a value; null
            // satisfies it.
            return null;
        });
    }

    @Override
    public void initUserOrganizations(boolean needShow) {
        if (null == userInfo) {
            return;
        }
        // Expects a JSON array of arrays and takes the first object of each inner array. For
        // example, [[{"id":"a","name":"N","siteId":"s","siteName":"S"}]] yields one Organization
        // with iid a. Empty or non-array entries are skipped.
        String hierarchicalOrganization = userInfo.getHierarchicalOrganization();
        if (!StringUtils.isEmpty(hierarchicalOrganization)) {
            try {
                JSONArray jr = JSON.parseArray(hierarchicalOrganization);
                if (jr != null) {
                    for (int i = 0; i < jr.size(); i++) {
                        JSONArray jArray = jr.getJSONArray(i); // 获取当前对象
                        if (jArray != null && jArray.size() > 0) {
                            JSONObject object = jArray.getJSONObject(0);
                            Organization organization = new Organization();
                            organization.setIid(object.getString("id"));
                            organization.setMechanismName(object.getString("name"));
                            organization.setSiteId(object.getString("siteId"));
                            organization.setSiteName(object.getString("siteName"));
                            boolean isRepeat = false;
                            //判断组织机构是否重复
                            for (Organization organizationNode : organizations) {
                                // Deduplicates by iid against everything already collected, so
                                // repeated calls do not duplicate entries parsed earlier.
                                if (organizationNode.getIid().equals(organization.getIid())) {
                                    isRepeat = true;
                                }
                            }
                            if (!isRepeat) {
                                organizations.add(organization);
                            }
                        }
                    }
                }
                // Restores the saved choice when both saved id and name are non-empty. If the
                // saved id is no longer in the list, the preferences and selection are cleared.
                // With nothing saved, the first organization becomes the default.
                if (organizations.size() > 0) {
                    String id = SPUtils.init().getString("organization_id", "");
                    String name = SPUtils.init().getString("organization_name", "");
                    if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(name)) {
                        boolean isRepeat = false;
                        //查找已保存的组织机构
                        for (Organization organizationNode : organizations) {
                            if (organizationNode.getIid().equals(id)) {
                                selectedOrganization = organizationNode;
                                isRepeat = true;
                            }
                        }
                        //未找到已保存的组织机构则重置
                        if (!isRepeat) {
                            SPUtils.init().put("organization_id", "");
                            SPUtils.init().put("organization_name", "");
                            selectedOrganization = null;
                        } else {
                            // A restored selection also updates the global site name and notifies
                            // the workbench over RxBus. The reset branch leaves
                            // BaseConfig.SITENAME unchanged.
                            BaseConfig.SITENAME = selectedOrganization.getSiteName();
                            RxBus.getInstace().post("UpdateWeexWorkBench", "");
                        }
                    } else {
                        SPUtils.init().put("organization_id", organizations.get(0).getIid());
                        SPUtils.init().put("organization_name", organizations.get(0).getMechanismName());
                        // 默认选中第一个机构
                        BaseConfig.SITENAME = organizations.get(0).getSiteName();
                        selectedOrganization = organizations.get(0);
                        RxBus.getInstace().post("UpdateWeexWorkBench", "");
                    }
                }
                // The popup request follows a successful parse even when the list ended up empty.
                // An empty hierarchical string skips the whole block, popup included.
                if (needShow) {
                    if (getView() != null) {
                        getView().showOrganizationPopWindow();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void reqeustAnalyticsWork(String url, String appName) {
        if (userInfo == null) {
            return;
        }
        String eventId = "YOUR_ANALYTICS_EVENT_ID";
        String webId = "YOUR_ANALYTICS_WEB_ID";
        JSONObject obj = new JSONObject();
        obj.put("eid", eventId);
        obj.put("userid", userInfo.getUserId());
        // Records the click time at the moment of the call, formatted by TimeUtils.formatDate4.
        obj.put("actionTime", TimeUtils.formatDate4(System.currentTimeMillis()));
        obj.put("webid", webId);
        obj.put("appname", appName);
        obj.put("url", url);
        obj.put("username", userInfo.getName());
        obj.put("workid", userInfo.getJobNumber());
        StringBuilder developName = new StringBuilder();
        // Joins every top-level entry's string form with "-" and no trailing separator. For
        // example, elements A, B and C give "A-B-C". A null or empty parse leaves developname out
        // of the payload.
        JSONArray hierarchicalOrganizations = JSON.parseArray(userInfo.getHierarchicalOrganization());
        for (int i = 0; hierarchicalOrganizations != null && i < hierarchicalOrganizations.size(); i++) {
            if (i == hierarchicalOrganizations.size() - 1) {
                developName.append(hierarchicalOrganizations.getString(i));
            } else {
                developName.append(hierarchicalOrganizations.getString(i));
                developName.append("-");
            }
        }

        if (!StringUtils.isEmpty(developName.toString())) {
            obj.put("developname", developName.toString());
        }
        workBenchModel.reqeustAnalytics(obj, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    public void clockFastPunch() {
        LogDog.i("考勤极速打卡");
        // Requires the presenter's context to be an Activity that is also a FragmentActivity,
        // since both casts are applied to mContext.
        AttendanceAgent.instance(((Activity) mContext).getApplication()).fastPunch((FragmentActivity) mContext);
    }

    /**
     * Static so it can be posted as a method reference with a delay without capturing the
     * presenter.
     */
    private static void exitMeeting() {
        MeetingManager.Companion aws = MeetingManager.Companion;
        aws.getInstance().exitMeetingExternal();
    }

    public void getInProcessMeeting() {
        MeetingManager.Companion aws = MeetingManager.Companion;
        // Shows a notice for an ongoing meeting if the manager returns one. A null result shows
        // nothing. The empty user id and false flag differ from the push path in onMessage.
        aws.getInstance().getOngoingMeetings(userInfo.getUuid(), (LiveInfoBean infoBean) -> {
            if (null != infoBean && null != getView()) {
                getView().showMeetingNotice(infoBean, "", false);
            }
            return null;
        });
    }

    //重连
    public void reconnect() {
        WebSocketSetting setting = new WebSocketSetting();
        // Builds the socket URL from BaseConfig.WS_URL with type=0, the user's uuid and name
        // appended as query parameters. Requires a non-null userInfo and manager.
        setting.setConnectUrl(BaseConfig.WS_URL + "?type=0&userid=" + userInfo.getUuid() + "&username=" + userInfo.getName());
        // 10 s connect timeout. A connection-lost timeout of 0 is passed through, and the
        // reconnect frequency is 40. Reconnecting is also triggered by network changes.
        setting.setConnectTimeout(10 * 1000);
        setting.setConnectionLostTimeout(0);
        setting.setReconnectFrequency(40);
        setting.setReconnectWithNetworkChanged(true);
        manager.reconnect(setting);
    }

    /**
     * The connection callbacks are empty. The screen learns the state only by polling
     * getConnectState in updateConnectStatus.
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
    public void onConnectFailed(Throwable e) {

    }

    @Override
    public <T> void onMessage(String message, T payload) {
        // Each frame is a JSON object with an int "command" and an object "data". A frame without
        // data is dropped. The outer catch means any parse or missing-field error only logs and
        // drops that frame.
        try {
            JSONObject obj = JSON.parseObject(message);
            JSONObject dataObj = obj.getJSONObject("data");
            if (dataObj == null) {
                return;
            }

            // getIntValue yields 0 for an absent command, which matches no branch, so the frame is
            // ignored.
            int cmd = obj.getIntValue("command");
            //群成员移出或新增
            if (cmd == 9 || cmd == 10) {
                // Commands 9 and 10 share one payload class and are told apart by its type text,
                // removal or addition. Any other type text does nothing.
                ChatMsgData com9 = dataObj.toJavaObject(ChatMsgData.class);
                if ("移出群聊".equals(com9.getType())) {
                    List<ChatMsgUser> users = com9.getUser();
                    String id = "";
                    if (null != users && users.size() > 0) {
                        // Only the first listed user is checked. If it is the signed-in user, the
                        // whole group row is removed; otherwise the row is updated to reflect
                        // another member leaving.
                        id = users.get(0).getImUserId();
                    }
                    if (userInfo.getUuid().equals(id)) {
                        if (getView() != null) {
                            getView().removeMessageItem(com9.getGroupId());
                        }
                    } else {
                        if (getView() != null) {
                            getView().updateMessageRemove(com9);
                        }
                    }
                } else if ("新增群成员".equals(com9.getType())) {
                    if (getView() != null) {
                        getView().updateMessageByCom9(com9);
                    }
                }
            }
            //收到会话消息
            else if (cmd == 11 || cmd == 44) {
                // Conversation pushes are decoded, tagged with special attention, decrypted and
                // then passed to the view as a single item update.
                Conversation data = dataObj.toJavaObject(Conversation.class);
                if (data == null || userInfo == null) {
                    return;
                }
                //特别关注且未设免打扰时播放提示音
                UserRemark remark = messageModel.queryUserRemark(data.getFrom());
                // The "disturb" preference set holds ids muted through command 36 and is checked
                // before playing the special-focus sound.
                Set<String> disturb = SPUtils.init().getStringSet("disturb");
                boolean isSpecialAttention = false;
                if (remark != null && remark.getSpecialAttention() == 1) {
                    data.setAttention(1);
                    String userId = "";
                    // The mute check uses the group id for group chats (chatType 1) and the sender
                    // id otherwise. A muted group silences even a specially followed sender.
                    if (data.getChatType() == 1) {
                        userId = data.getGroupId();
                    } else {
                        userId = data.getFrom();
                    }
                    isSpecialAttention = true;
                    // Any matching id suppresses the sound. The attention flag on data stays 1
                    // regardless, so the view still marks the item.
                    for (String disturbItem : disturb) {
                        if (disturbItem.equals(userId)) {
                            isSpecialAttention = false;
                        }
                    }
                    if (isSpecialAttention) {
                        SoundUtils.playSound(R.raw.special_focus, false);
                    }
                }
               String content =  data.getContent();
                try{
                    // The key comes from the "attribute" preference, falling back to
                    // BaseConfig.SM2_PRIVATE_KEY. Because it is cached, a later change to the
                    // preference is not seen by this presenter.
                    if(StringUtils.isEmpty(gmPrivateKey)){
                        gmPrivateKey = SPUtils.init().getString("attribute", BaseConfig.SM2_PRIVATE_KEY);
                    }
                    content = SmCryptoUtil.sm2Decode(content, gmPrivateKey);
                    data.setContent(content);
                }catch (Exception e){
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }

                if (getView() != null) {
                    getView().updateMessageItem(data);
                }
            } else if (cmd == 28) {
                // Read receipts are forwarded to the view as ReadMsg objects. They are dropped
                // when there is no signed-in user.
                ReadMsg data = dataObj.toJavaObject(ReadMsg.class);
                if (data == null || userInfo == null) {
                    return;
                }
                if (getView() != null) {
                    getView().updateReadMsg(data);
                }
            } else if (cmd == 47) {
                //更新特别关注 1为关注 0 为取消关注
                int specialAttention = dataObj.getIntValue("type");
                // The local remark row is updated only if one exists. The RxBus event is posted
                // either way, with true only for type 1.
                String userId = dataObj.getString("friendId");
                UserRemarkDao userRemarkDao = DbUtils.getInstance().userremark();
                UserRemark remark = userRemarkDao.queryBuilder()
                        .where(UserRemarkDao.Properties.Id.eq(userId))
                        .build()
                        .unique();
                if (remark != null) {
                    remark.setSpecialAttention(specialAttention);
                    userRemarkDao.insertOrReplace(remark);
                }
                RxBus.getInstace().post("updateSpecialFocus", specialAttention == 1);
            } else if (cmd == 34) {
                //清除未读消息
                String imUserId = dataObj.getString("id");
                // An empty id is skipped, so no badge update is sent for it.
                if (!StringUtils.isEmpty(imUserId)) {
                    if (getView() != null) {
                        getView().removeRedTipSuccess(imUserId);
                    }
                }
            } else if (cmd == 35) {
                //清除聊天列表记录
                String imUserId = dataObj.getString("id");
                if (getView() != null) {
                    getView().removeChatListSuccess(imUserId);
                }
            }
            //免打扰【0取消1设置】
            else if (cmd == 36) {
                //免打扰
                String id = dataObj.getString("id");
                int type = dataObj.getIntValue("type");
                // Type 1 adds the id and any other type removes it. The modified set is written
                // back to preferences before the view is told.
                Set<String> disturb = SPUtils.init().getStringSet("disturb");
                if (type == 1) {
                    disturb.add(id);
                } else {
                    disturb.remove(id);
                }
                SPUtils.init().putStringSet("disturb", disturb);
                if (getView() != null) {
                    getView().updateDisturb(id, type);
                }
            }
            //会议通知
            else if (cmd == 38) {
                // Meeting notices: type 0 announces a meeting, 1 and 8 remove its notice, 3
                // removes it and exits, and 7 switches clients. Other types are ignored.
                int type = dataObj.getIntValue("type");
                if (type == 0) {
                    JSONObject infoObj = dataObj.getJSONObject("liveInfo");
                    // The notice bean is built from liveInfo with zero counters and the current
                    // time as its timestamp.
                    LiveInfoBean infoBean = new LiveInfoBean(infoObj.getString("liveId"), infoObj.getString("liveName"), infoObj.getString("liveCreatorId"), infoObj.getString("liveCreatorName"), infoObj.getIntValue("liveType"), 0, 0, 0, System.currentTimeMillis());
                    JSONObject urlObj = dataObj.getJSONObject("meetingUrl");
                    String wsUrl = urlObj.getString("wsUrl");
                    String token = urlObj.getString("token");
                    boolean isReCall = dataObj.getBoolean("isReCall");
                    // The meeting's ws URL and token are stored in MeetingConfig before the view
                    // is notified, so a meeting opened from the notice uses them.
                    MeetingConfig.INSTANCE.initMeetingConfig(wsUrl, token);
                    String userId = infoObj.getString("myId");
                    // When liveInfo has no myId, the creator's id is used for the comparison
                    // below.
                    if (StringUtils.isEmpty(userId)) {
                        userId = infoBean.getLiveCreatorId();
                    }
                    if (null != getView()) {
                        // The last argument is true only if no live id is set in MeetingConfig and
                        // the push is a recall or comes from someone else. For example, with an
                        // empty live id, isReCall false and ids u1 vs own u2, it is true; with
                        // equal ids, it is false.
                        getView().showMeetingNotice(infoBean, userId, StringUtils.isEmpty(MeetingConfig.INSTANCE.getLiveId()) && (isReCall || !userId.equals(userInfo.getUserId())));
                    }
                    MeetingManager.Companion aws = MeetingManager.Companion;
                    aws.getInstance().refreshMeetingList();
                } else if (type == 1 || type == 8) {
                    String liveId = dataObj.getString("liveId");
                    if (null != getView()) {
                        getView().removeMeetingNotice(liveId, false);
                    }
                } else if (type == 3) {
                    // Type 3 removes the notice with its flag set to true, then re-queries ongoing
                    // meetings. The external exit runs 500 ms later on the current thread's
                    // looper, after which the meeting list is refreshed.
                    String liveId = dataObj.getString("liveId");
                    if (null != getView()) {
                        getView().removeMeetingNotice(liveId, true);
                    }
                    getInProcessMeeting();

                    new Handler(Looper.myLooper()).postDelayed(MessagePresenter::exitMeeting, 500);
                    MeetingManager.Companion aws = MeetingManager.Companion;
                    aws.getInstance().refreshMeetingList();
                } else if (type == 7) {
                    // 重置更换端标记
                    boolean isChangeClient = MeetingConfig.INSTANCE.getChangeClient();
                    if (isChangeClient) {
                        MeetingConfig.INSTANCE.setChangeClient(false);
                        return;
                    }
                    // 更换端
                    String liveId = dataObj.getString("liveId");
                    if (null != getView()) {
                        getView().openMeeting(liveId);
                    }
                }
            } else if (cmd == 51) {
                if (userInfo == null) {
                    return;
                }
                // The pushed type is passed unchanged, with the user id and context, to the
                // force-exit dialog helper.
                int data = dataObj.getIntValue("type");
                updateUtil.showForceExitDialog(userInfo.getUserId(), data, mContext);
            } else if (cmd == 52) {
                String groupId = dataObj.getString("groupId");
                String headUrl = dataObj.getString("icon");

                // Both groupId and icon are required. Only a group already stored locally has its
                // icon, kept in groupNick, replaced and broadcast on RxBus.
                if (groupId == null || headUrl == null) {
                    return;
                }

                GroupRemark groupRemark = messageModel.queryGroupRemark(groupId);

                if (groupRemark != null) {
                    groupRemark.setGroupNick(headUrl);

                    List<GroupRemark> groups = new ArrayList<>();
                    groups.add(groupRemark);

                    messageModel.insertGroupRemark(groups);

                    RxBus.getInstace().post("updateGroupAvatar", groupRemark);
                }
            } else if (cmd == 41) {
                // Parsed through a JSON string round trip into a Conversation and shown as a
                // single item update. Unlike command 11, it is not decrypted.
                Conversation conversation = (Conversation) JSON.parseObject(dataObj.toJSONString(), Conversation.class);
                if (getView() != null) {
                    getView().updateMessageItem(conversation);
                }
            } else if (cmd == 43) {
                // No payload is used. The command only tells other screens, through RxBus topics
                // and one EventBus event, to reload lists, group members and contact details.
                RxBus.getInstace().post("updataMsgList", null);
                RxBus.getInstace().post("updateGroupMember", null);
                EventBusKt.sendEvent(new UpdateGroupChatMemberEvent(true), "updateGroupMember");
                RxBus.getInstace().post("updateContactDetail", null);
            } else if (cmd == 45) {
                Conversation data = dataObj.toJavaObject(Conversation.class);
                // For chat types 1 and 2, any received extras are replaced with a new Extras whose
                // ding is 0 before the item is updated. Other types keep their extras.
                if (1 == data.getChatType() || 2 == data.getChatType()) {
                    Extras extras = new Extras();
                    extras.setDing(0);
                    data.setExtras(extras);
                }
                if (getView() != null) {
                    getView().updateMessageItem(data);
                }
            } else if (cmd == 46) {
                //推送视频直播
                Conversation data = dataObj.toJavaObject(Conversation.class);
                Extras extras = data.getExtras();
                if (null != extras) {
                    int msgType = data.getMsgType();
                    int chatType = data.getChatType();
                    LiveBean liveBean = extras.getLiveInfo();
                    // A live state of 2 or 3 sets the "openLive" preference to true. This path
                    // never sets it back to false.
                    if (null != liveBean && (liveBean.getState() == 2 || liveBean.getState() == 3)) {
                        SPUtils.init().putBoolean("openLive",true);
                    }
                    if (null != liveBean) {
                        String content = data.getContent();
                        try {
                            if (StringUtils.isEmpty(gmPrivateKey)) {
                                gmPrivateKey = SPUtils.init().getString("attribute", BaseConfig.SM2_PRIVATE_KEY);
                            }
                            content = SmCryptoUtil.sm2Decode(content, gmPrivateKey);
                            data.setContent(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                        // msgType 21 clears the live info and updates the item for any chat type.
                        // Other messages update the view only for group chats (chatType 1).
                        if (msgType == 21) {
                            // 直播结束推送
                            extras.setLiveInfo(null);
                            if (null != getView()) {
                                getView().updateMessageItem(data);
                            }
                        } else if (null != getView() && chatType == 1) {
                            // 发起直播推送
                            getView().updateMessageItem(data);
                        }
                    }
                }
                // The live count is refreshed for every command 46, even when extras or live info
                // are missing.
                getLiveNum();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binary frames, send errors and ping/pong frames are ignored by this presenter.
     */
    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {

    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {

    }

    @Override
    public void onPing(Framedata pingData) {

    }

    @Override
    public void onPong(Framedata pongData) {

    }

    /**
     * Probes a URL with a HEAD request, 2 s connect and read timeouts, caching off and redirects
     * followed. Any exception returns false. It blocks while connecting, so Android requires
     * calling it off the main thread.
     */
    public boolean isLoadUrl(String loadUrl) {

        try {
            URL url = new URL(loadUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setUseCaches(false);
            con.setInstanceFollowRedirects(true);
            con.setConnectTimeout(2000);
            con.setReadTimeout(2000);
            con.setRequestMethod("HEAD");
            try {
                con.connect();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            int linkCode = con.getResponseCode();
            // Only codes 100 to 399 count as reachable. For example, 200 and 302 return true,
            // while 404 and 500 return false.
            if (linkCode >= 100 && linkCode < 400) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
}
