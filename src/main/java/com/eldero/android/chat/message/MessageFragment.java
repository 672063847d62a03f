package com.eldero.android.chat.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.ixlevik.android.worklog.pages.WorkLogActivity;
import com.eldero.android.app.attendance.AttendanceAgent;
import com.eldero.android.base.BaseFragment;
import com.eldero.android.chat.ChatActivityManager;
import com.eldero.android.chat.R;
import com.eldero.android.chat.addfriend.AddFriendActivity;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.contact.adapter.ContactSearchAdapter;
import com.eldero.android.chat.contactselect.ContactSelectedActivity2;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.conversation.bean.ChatMsgData;
import com.eldero.android.chat.conversation.bean.ChatMsgUser;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.conversation.bean.ReadMsg;
import com.eldero.android.chat.databinding.FragmentMessageBinding;
import com.eldero.android.chat.live.LiveBean;
import com.eldero.android.chat.live.LiveListActivity;
import com.eldero.android.chat.live.LiveNoticeAdapter;
import com.eldero.android.chat.mainpage.MainPageActivity;
import com.eldero.android.chat.message.bean.GroupRemark;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.search.SearchActivity;
import com.eldero.android.chat.ui.worknotice.WorkNoticeActivity;
import com.eldero.android.chat.widget.optionadd.Option;
import com.eldero.android.chat.widget.optionadd.OptionAddDialog;
import com.eldero.android.chat.widget.popwindow.OrganizationPopWindow;
import com.eldero.android.chat.workbench.bean.WBWorkBean;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.DoubleClickUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.emoji.PatternUtils;
import com.eldero.android.guosuweidev.permissionx.PermissionX;
import com.eldero.android.guosuweidev.permissionx.request.ForwardScope;
import com.eldero.android.jmeeting.bean.LiveInfoBean;
import com.eldero.android.jmeeting.config.MeetingConfig;
import com.eldero.android.jmeeting.manager.MeetingManager;
import com.eldero.android.jmeeting.ui.MeetingMainActivity;
import com.eldero.android.jmeeting.ui.MeetingRoomKitActivity;
import com.eldero.android.jmeeting.widget.dialog.MeetingNoticeDialog;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.platform.logdog.LogDog;
import com.eldero.android.schedule.ui.ScheduleMainActivity;
import com.eldero.android.widget.dialog.JmTipDialog;
import com.huawei.hms.hmsscankit.ScanUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.Permission;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;
/**
 * Message tab. One RecyclerView stacks, in order, search, quick apps, a divider, the meeting
 * notice, the live notice and the conversation list. Presenter callbacks and RxBus events keep the
 * list up to date.
 */
public class MessageFragment extends BaseFragment<MessagePresenter, FragmentMessageBinding> implements MessageContract.View {
    public static final String TAG = "MessageFragment";
    private VirtualLayoutManager layoutManager;
    private MessageListAdapter messageListAdapter;
    private Message currentMessage;
    private GridLayoutHelper gridLayoutHelper;
    private HomeFastAppAdapter homeFastAppAdapter;
    private MeetingNoticeAdapter meetingNoticeAdapter;
    private LiveNoticeAdapter liveNoticeAdapter;
    /**
     * Pinned rows from the last full list load; its size is the pinned/unpinned boundary used by
     * sortMessage.
     */
    private List<Message> topList = new ArrayList<>();
    private Timer timer;
    private LiveInfoBean liveInfo;
    /**
     * Id of the meeting currently offered. Set by showMeetingNotice and openMeeting; read by
     * inMeeting and removeMeetingNotice.
     */
    private String liveId = "";
    /**
     * Camera choice passed to MeetingManager.call. The notice entry sets false; the invite dialog
     * passes the user's choice.
     */
    private boolean openCamera = false;
    private OrganizationPopWindow organizationPopWindow;
    /**
     * Static, so it survives view recreation. initView sets it back to true each time.
     */
    public static boolean isFirstLocate = true;
    /**
     * Filled in initData from the user's name; a conversation row whose name equals it is labelled
     * as oneself.
     */
    public static String realName = "";

    /**
     * 判断应用是否在前台
     */
    private boolean isCurrentRunningForeground = true;
    //直播
    private String liveUrl = "";
    private String liveUrlId = "";
    /**
     * Static base address for live pages. Read from preferences in initView; showWorkList stores a
     * new value but does not update this field.
     */
    public static String livingUrl = "";

    @Override
    public void setPresenter() {
        presenter = new MessagePresenter(requireActivity());
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        binding.statusView.showLoading();
        presenter.getMainPage();
        presenter.queryMessageList();
        presenter.getAllDisturbId();
        presenter.getInProcessMeeting();
        realName = presenter.userInfo.getName();

        // bindUntilEvent subscriptions end at DESTROY. bindToLifecycle ones end at the lifecycle
        // event the base class pairs with the point where initData runs.
        RxBus.getInstace().toObservable("updataMsgList")
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(rxEventMsg -> reloadMessages(rxEventMsg));
        RxBus.getInstace().toObservable("updataGroupList")
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(rxEventMsg -> reloadUserAndGroups(rxEventMsg));
        RxBus.getInstace().toObservable("UPDATEOWNERICON")
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(rxEventMsg -> reloadMainPageAndContacts(rxEventMsg));
        RxBus.getInstace().toObservable("updateWithdraw")               //更新消息列表撤回状态
                .compose(bindToLifecycle()).subscribe(rxEventMsg -> updateWithdrawMessage(rxEventMsg));
        RxBus.getInstace().toObservable("clearChat")
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(rxEventMsg -> clearMessageContent(rxEventMsg));
        RxBus.getInstace().toObservable("removeRedTip")
                .compose(bindToLifecycle()).subscribe(rxEventMsg -> removeRedTipByIid(rxEventMsg));
        RxBus.getInstace().toObservable("removeRedTipByUserId")
                .compose(bindToLifecycle()).subscribe(rxEventMsg -> removeRedTipByUser(rxEventMsg));
        RxBus.getInstace().toObservable("updateAvator")                 //消息列表修改用户头像
                .compose(bindToLifecycle()).subscribe(rxEventMsg -> updateUserIcon(rxEventMsg));
        RxBus.getInstace().toObservable("updateGroupAvatar")            //消息列表修改群头像
                .compose(bindToLifecycle()).subscribe(rxEventMsg -> updateGroupIcon(rxEventMsg));
        RxBus.getInstace().toObservable("updateName")
                .compose(bindToLifecycle()).subscribe(rxEventMsg -> updateMyNickName(rxEventMsg));
        RxBus.getInstace().toObservable("updateRemark")
                .compose(bindToLifecycle()).subscribe(rxEventMsg -> updateRemarkName(rxEventMsg));
        RxBus.getInstace().toObservable("updateSpecialFocus")
                .compose(bindToLifecycle()).subscribe(rxEventMsg -> updateUserRelation(rxEventMsg));
        //连接状态轮询定时器
        timer = new Timer();
        // Polls the connection status every 500 ms from the start. The task runs on the Timer
        // thread, not the main thread, until onDestroy cancels the timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                presenter.getConnectStatus(MessageFragment.this);
            }
        }, 0, 500);
        RxBus.getInstace().toObservable("OrganizationPopWindow")        //切换界定箭头方向
                .compose(bindToLifecycle()).subscribe(rxEventMsg -> updateOrganizationArrow(rxEventMsg));
        RxBus.getInstace().toObservable("OrganizationPopWindowContent") //显示选中的界定信息
                .compose(bindToLifecycle()).subscribe(rxEventMsg -> updateOrganizationName(rxEventMsg));
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView(View view) {
        //判断是否在前台
        isCurrentRunningForeground = true;
        isFirstLocate = true;
        livingUrl = SPUtils.init().getString("livingUrl", ChatConfig.LIVETRAINING_URL);
        binding.listRefresh.setEnableRefresh(false);
        binding.includeTopToolbar.avatarIv.setOnClickListener(v -> handleAvatarClick(v));

        layoutManager = new VirtualLayoutManager(requireActivity(), VirtualLayoutManager.VERTICAL);
        ((SimpleItemAnimator) binding.listRv.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.listRv.setHasFixedSize(true);
        binding.listRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // The shared pool keeps at most 20 spare views of type 0.
        viewPool.setMaxRecycledViews(0, 20);
        binding.listRv.setRecycledViewPool(viewPool);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        binding.listRv.setAdapter(delegateAdapter);
        binding.includeTopToolbar.scanIv.setOnClickListener(v -> handleScanClick(v));

        binding.includeTopToolbar.ivVideoMeet.setOnClickListener(v -> openMeetingMain(v));

        binding.includeTopToolbar.createGroupIv.setOnClickListener(v -> openGroupCenter(v));
        //右上角的“+”弹窗
        binding.includeTopToolbar.optionAddIv.setOnClickListener(view1 -> handleOptionAddClick(view1));

        ContactSearchAdapter contactSearchAdapter = new ContactSearchAdapter(8, 0);
        delegateAdapter.addAdapter(contactSearchAdapter);
        contactSearchAdapter.setOnItemClickListener((data, position) -> handleSearchClick(position));
        // 4 matches the upper bound applied in showHomeFastAppList.
        gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setHGap(DensityUtils.dp2px(8f));
        gridLayoutHelper.setVGap(DensityUtils.dp2px(8f));
        gridLayoutHelper.setAutoExpand(false);
        homeFastAppAdapter = new HomeFastAppAdapter(gridLayoutHelper);
        delegateAdapter.addAdapter(homeFastAppAdapter);
        homeFastAppAdapter.setOnItemClickListener((workBean, position) -> handleWorkItemClick(workBean, position));

        //间隔下划线，View数据
        LineAdapter lineAdapter = new LineAdapter();
        delegateAdapter.addAdapter(lineAdapter);

        //会议通知，Adapter数据
        meetingNoticeAdapter = new MeetingNoticeAdapter();
        delegateAdapter.addAdapter(meetingNoticeAdapter);

        //直播通知，Adapter数据
        liveNoticeAdapter = new LiveNoticeAdapter();
        delegateAdapter.addAdapter(liveNoticeAdapter);

        messageListAdapter = new MessageListAdapter();
        delegateAdapter.addAdapter(messageListAdapter);
        messageListAdapter.setOnItemClickListener((message, position) -> handleMessageClick(message, position));
        messageListAdapter.setToTopListener((message, pos) -> {
            handleToggleTop(message, pos);
        });

        messageListAdapter.setOnDeleteListener((message, pos) -> {
            handleRemoveChat(message, pos);
        });
        binding.statusView.setOnRefreshListener(() -> {
            handleRefreshAll();
        });

        RxBus.getInstace().toObservable("notifyMessageItem")
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(rxEventMsg -> notifyDraftMessage(rxEventMsg));
        RxBus.getInstace().toObservable("createMeeting")
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(rxEventMsg -> showMeetingNoticeFromEvent(rxEventMsg));
        RxBus.getInstace().toObservable("updateHomeFastApp")
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(rxEventMsg -> handleReloadHomeFastApp(rxEventMsg));

        binding.includeTopToolbar.llOrganization.setOnClickListener(v -> handleOrganizationClick(v));

        RxBus.getInstace().toObservable("refreshPendingCountForFast")
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(rxEventMsg -> handleHomeFastAppCount(rxEventMsg));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 comes from openAppSettingsForCamera. Coming back from the settings page
        // repeats the camera permission check, whatever the result code.
        if (requestCode == 3) {
            intentQRCode();
        }
    }

    @Override
    public FragmentMessageBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMessageBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //保存消息列表
        presenter.insertMessage(messageListAdapter.getInfos());
        if (timer != null) {
            timer.cancel();
        }
        AttendanceAgent.instance(requireActivity().getApplication()).stopTask();
    }

    @Override
    public void onResume() {
        // The quick punch call is skipped while isFirstLoad is set.
        if (!isFirstLoad) {
            presenter.clockFastPunch();
        }
        super.onResume();
        // Clearing the opened row lets updateMessageItem count unread again for the conversation
        // just left.
        currentMessage = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        //true 表示在前台   false表示在后台
        if (!isCurrentRunningForeground) {
            LogDog.i("切换到前台", TAG);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isCurrentRunningForeground = ChatActivityManager.getInstance().isRunningForeground(requireActivity());
        //true 表示在前台   false表示在后台
        if (!isCurrentRunningForeground) {
            LogDog.i("切换到后台", TAG);
        }
    }

    /**
     * @Description 显示当前用户的头像
     */
    @Override
    public void showUserAvatar(String userIcon) {
        if (StringUtils.isEmpty(userIcon)) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder(userIcon);
        int start = 0;
        // Inserts "min" before the last dot. Example: "p/head.png" becomes "p/headmin.png". A dot
        // at index 0 or no dot leaves the string unchanged.
        if (stringBuilder.lastIndexOf(".") > start) {
            int i = stringBuilder.lastIndexOf(".");
            stringBuilder.insert(i, "min");
        }
        new ImageLoader.Builder()
                .load(stringBuilder.toString())
                .roundedCorners(5)
                .error(R.drawable.ic_default_avatar)
                .into(binding.includeTopToolbar.avatarIv)
                .show();
    }

    /**
     * @Description 显示当前网络状态
     */
    @Override
    public void showNetConnect(String status) {
        String showNetState = binding.includeTopToolbar.netConnectTv.getText() + "";
        // Empty or unchanged status text is ignored. Any status hides the organization row until
        // showOrganization brings it back.
        if (StringUtils.isEmpty(status) || status.equals(showNetState)) {
            return;
        }
        binding.includeTopToolbar.llOrganization.setVisibility(View.GONE);
        binding.includeTopToolbar.netConnectTv.setVisibility(View.VISIBLE);
        binding.includeTopToolbar.netConnectTv.setText(status);
    }

    /**
     * @Description 显示当前选中的界定
     */
    @Override
    public void showOrganization(String orgName) {
        binding.includeTopToolbar.netConnectTv.setVisibility(View.GONE);
        binding.includeTopToolbar.llOrganization.setVisibility(View.VISIBLE);
        binding.includeTopToolbar.tvOrganizationName.setText(orgName);
        // With at most one organization the arrow is hidden and the row cannot be tapped.
        if (presenter.organizations.size() <= 1) {
            binding.includeTopToolbar.ivArrow.setVisibility(View.GONE);
            binding.includeTopToolbar.llOrganization.setClickable(false);
            binding.includeTopToolbar.llOrganization.setEnabled(false);
        } else {
            binding.includeTopToolbar.ivArrow.setVisibility(View.VISIBLE);
            binding.includeTopToolbar.llOrganization.setClickable(true);
            binding.includeTopToolbar.llOrganization.setEnabled(true);
        }
    }

    @Override
    public void showOrganizationPopWindow() {
        // Opens only when an organization is selected and the list is not empty. The window is
        // created once and reused.
        if (presenter.selectedOrganization != null && presenter.organizations.size() > 0) {
            if (null == organizationPopWindow) {
                organizationPopWindow = new OrganizationPopWindow(requireContext());
            }
            organizationPopWindow.setOrganizationData(presenter.organizations, presenter.selectedOrganization);
            organizationPopWindow.showAsDropDown(binding.includeTopToolbar.clTopToolbar);
        }
    }

    /**
     * @Description 显示快捷应用的入口
     */
    @Override
    public void showHomeFastAppList(final List<WBWorkBean> appList) {
        // Caps the value at 4. Example: 6 apps give 4, 2 apps give 2.
        gridLayoutHelper.setSpanCount(Math.max(1, Math.min(appList.size(), 4)));
        for (int i = 0; i < appList.size(); i++) {
            WBWorkBean appWork = appList.get(i);
            // Counts arriving before the app list exists are cached by handleHomeFastAppCount and
            // applied here, matched by title.
            switch (appWork.getTitle()) {
                case "日程":
                    appWork.setCount(scheduleCount);
                    break;
                case "待办":
                    appWork.setCount(pendingCount);
                    break;
                default:
                    break;
            }
        }
        homeFastAppAdapter.notifyRefresh(appList);
    }

    /**
     * @Description 工作应用
     */
    @Override
    public void showWorkList(final List<WBWorkBean> data) {
        // Stores jump addresses by descriptionName for later use. The livetraining address takes
        // effect on the next initView.
        for (WBWorkBean workBean : data) {
            if ("attendance".equals(workBean.getDescriptionName())) {
                //保存地址
                SPUtils.init().putString("clockUrl", workBean.getJumpUrl());
            }
            if ("workapproval".equals(workBean.getDescriptionName())) {
                SPUtils.init().putString("approvalWorkUrl", workBean.getJumpUrl());
            }
            if ("livetraining".equals(workBean.getDescriptionName())) {
                SPUtils.init().putString("livingUrl", workBean.getJumpUrl());
            }
        }
    }

    /**
     * @Description 显示直播观看权限
     */
    @Override
    public void showLiveLimit(final Boolean isOver) {
        // true shows the limit toast. false opens the watch page, e.g.
        // "<livingUrl>#/liveIn?liveId=42&userId=u1&from=group&nav=noshow".
        if (isOver) {
            ToastUtils.showShort(getResources().getString(R.string.live_limit));
        } else {
            String url = livingUrl + "#/liveIn?liveId=" + liveUrlId + "&userId=" + presenter.userInfo.getUuid() + "&from=group&nav=noshow";
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", url)
                    .navigation();
        }
    }

    /**
     * @Description 直播
     */
    @Override
    public void showLiveNum(final Integer liveNum) {
        // The listener is replaced on each call so it sees the latest count. 0 hides the notice, 1
        // fetches the list to learn that live's id and title, and larger counts show a summary.
        liveNoticeAdapter.setOnAcceptLiveListener(() -> handleLiveNum(liveNum));
        if (liveNum == 0) {
            liveNoticeAdapter.notifyHide();
        } else if (liveNum == 1) {
            presenter.getLiveList();
        } else {
            liveNoticeAdapter.notifyShow("有" + liveNum + "个正在进行的直播，点击查看");
        }
    }

    @Override
    public void showLiveList(final List<LiveBean> data) {
        // The "openLive" preference defaults to true. When it is false the notice is left as it
        // is.
        if (SPUtils.init().getBoolean("openLive", true)) {
            if (data.size() == 0) {
                liveNoticeAdapter.notifyHide();
            } else if (data.size() == 1) {
                liveUrl = data.get(0).getLiveDetailUrl();
                liveUrlId = data.get(0).getLiveId();
                liveNoticeAdapter.notifyShow(data.get(0).getLiveTitle() + getString(R.string.isLiving));
            } else if (data.size() > 1) {
                liveNoticeAdapter.notifyShow("有" + data.size() + "个正在进行的直播，点击查看");
            }
        }
    }

    /**
     * @Description 显示会议新邀请
     */
    @Override
    public void showMeetingNotice(final LiveInfoBean liveInfoBean, String inviteUser, boolean isInvite) {
        // Stores liveInfo and liveId for the accept paths. The invite dialog appears only when
        // isInvite is set.
        liveInfo = liveInfoBean;
        String meetingData = liveInfoBean.getLiveName();
        int liveType = liveInfoBean.getLiveType();
        liveId = liveInfoBean.getIid();
        meetingNoticeAdapter.setOnAcceptMeetingListener(() -> enterMeetingWithoutCamera());
        meetingNoticeAdapter.notifyShow(meetingData);
        if (isInvite) {
            String inviterName = "";
            String inviterAvatar = "";
            UserRemark userRemark = presenter.getUserAvatar(inviteUser);
            if (userRemark != null) {
                inviterName = userRemark.getRealName();
                inviterAvatar = userRemark.getIcon();
            }
            // Only one invite dialog is shown; a newer invite replaces the older one.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Built on the activity currently in front, so it appears over any screen.
            dialog = new MeetingNoticeDialog.Builder(ChatActivityManager.getInstance().getCurrentActivity())
                    .setAvatar(inviterAvatar)
                    .setInviterName(inviterName)
                    .setInviteContent(meetingData)
                    .setLiveType(liveType)
                    .setLiveId(liveId)
                    .setMyId(presenter.userInfo.getUserId())
                    .setOnClickListener(isOpenCamera -> enterMeetingWithCamera(isOpenCamera))
                    .create();
            dialog.show();
        }
    }

    //会议邀请弹窗
    private MeetingNoticeDialog dialog;

    /**
     * @Description 消息列表
     */
    @Override
    public void showMessageList(final List<Message> data) {
        binding.listRefresh.finishRefresh();
        binding.statusView.hideView();
        // Null or empty data leaves the previous rows and topList untouched. Only the refresh and
        // status views are cleared.
        if (data != null && data.size() > 0) {
            messageListAdapter.notifyRefresh(data);
            showRedTipOnBottomTab(data);
            topList = new ArrayList<>();
            for (Message messageInfo : data) {
                if (messageInfo.getTopMessage() == 1) {
                    topList.add(messageInfo);
                }
            }
        }
    }

    /**
     * @Description 服务器数据为空消息列表置空
     */
    @Override
    public void showEmptyView() {
        binding.listRefresh.finishRefresh();
        binding.statusView.showEmpty();
        messageListAdapter.notifyRefresh(new ArrayList<>());
    }

    /**
     * @Description 请求失败时消息列表置空
     */
    @Override
    public void showErrorView() {
        binding.listRefresh.finishRefresh();
        binding.statusView.showError();
        messageListAdapter.notifyRefresh(new ArrayList<>());

    }

    /**
     * @Description 快捷应用的角标
     */
    private int scheduleCount = 0;
    private int pendingCount = 0;

    /**
     * @Description 弹出吐司提示
     */
    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * @Description 更新消息已读状态
     */
    @Override
    public void updateReadMsg(ReadMsg readMsg) {
        final List<Message> messageList = messageListAdapter.getInfos();
        if (messageList == null || messageList.size() == 0) {
            return;
        }
        for (int i = 0; i < messageList.size(); i++) {
            final Message message = messageList.get(i);
            // Marks read (1) the first row whose last message id equals the read receipt's end id,
            // unless the row is at 2.
            if (message != null && readMsg != null && !StringUtils.isEmpty(readMsg.getEndId()) && !StringUtils.isEmpty(message.getMsgId())
                    && readMsg.getEndId().equals(message.getMsgId()) && message.getIsRead() != 2) {
                message.setIsRead(1);
                messageListAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * @Description 消息列表点击
     */
    void handleMessageClick(Message currentMessage, int pos) {
        // Tapping too quickly is ignored. The row is remembered so later updates can tell which
        // conversation is open.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        SPUtils.init().putString("RECEIVERICON", currentMessage.getIcon());
        this.currentMessage = currentMessage;
        // chatType 0 opens the work notice conversation. 3 opens WorkNoticeActivity with type "1"
        // for msgType 26, "2" for 27 and "0" otherwise. A row with an id opens a single chat;
        // otherwise the group chat opens.
        if (currentMessage.getChatType() == 0) {
            ConversationActivity.intentActivity(requireContext(), 0, currentMessage.getId(), "工作通知", "", 0, "", "");
        } else if (currentMessage.getChatType() == 3) {
            String type = "0";
            if (currentMessage.getMsgType() == 26) {
                type = "1";
            } else if (currentMessage.getMsgType() == 27) {
                type = "2";
            }
            WorkNoticeActivity.start(requireActivity(), currentMessage.getIid(), currentMessage.getId(), type, currentMessage.getName());
        } else if (!StringUtils.isEmpty(currentMessage.getId())) {
            String name = currentMessage.getRemark();
            String iid = currentMessage.getName();
            // A row whose name equals the current user's real name is titled "我（name)".
            if (!StringUtils.isEmpty(iid) && iid.equals(realName)) {
                name = "我（" + iid + ")";
            }
            ConversationActivity.intentActivity(requireContext(), currentMessage.getId(), name, currentMessage.getName(), currentMessage.getIcon(), currentMessage.getRelation(), null);
        } else if (!StringUtils.isEmpty(currentMessage.getGroupId())) {
            ConversationActivity.groupIntentActivity(requireContext(), currentMessage.getGroupId(), currentMessage.getGroupName());
        }
    }

    /**
     * @Description 置顶操作
     */
    void handleToggleTop(Message message, int pos) {
        // Sends "0" when the row is pinned and "1" otherwise. The list itself is not changed here.
        String topMessage = "1";
        if (message.getTopMessage() == 1) {
            topMessage = "0";
        }
        String messageId = message.getIid();
        String chatType = message.getChatType() + "";
        presenter.updateTopMsg(messageId, topMessage, chatType);
    }

    /**
     * @Description 打开二维码扫码页面
     */
    @SuppressLint("CheckResult")
    private void intentQRCode() {
        // The permission result goes to handleCameraPermission; the subscription ends at DESTROY.
        new RxPermissions(requireActivity()).requestEach(Manifest.permission.CAMERA)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(permission -> handleCameraPermission(permission));
    }

    //--------------------------------------------------------------------click-------------------------------------------------------------------
    void handleAvatarClick(View v) {
        MainPageActivity.intentActivity(requireActivity());
    }

    private void handleScanClick(View v) {
        intentQRCode();
    }

    void handleRefreshAll() {
        binding.statusView.showLoading();
        presenter.getAllUserAndGroup();
    }

    void handleSearchClick(int pos) {
        SearchActivity.intentActivity(requireActivity());
    }

    void handleWorkItemClick(WBWorkBean workBean, int pos) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        String url = workBean.getJumpUrl();
        presenter.reqeustAnalyticsWork(url, workBean.getTitle());
        // "calendar", "worklog" and "meeting" open native screens and do nothing without user
        // info. An empty url only reports analytics.
        if ("calendar".equals(url)) {
            if (presenter.userInfo != null) {
                ScheduleMainActivity.intentActivity(requireActivity(), presenter.userInfo.getUserId());
            }
        } else if ("worklog".equals(url)) {
            if (presenter.userInfo != null) {
                WorkLogActivity.Launcher.start(requireActivity(), presenter.userInfo.getUserId());
            }
        } else if ("meeting".equals(url)) {
            if (presenter.userInfo != null) {
                MeetingMainActivity.start(requireActivity(), presenter.userInfo.getUserId(), presenter.userInfo.getUserName());
            }
        } else if (!StringUtils.isEmpty(url)) {
            // presenter.isLoadUrl runs on a new plain thread, and navigation or the toast is
            // issued from that thread.
            new Thread(() -> {
                if (presenter.isLoadUrl(url)) {
                    ARouter.getInstance().build("/chat/InternalMatterActivity")
                            .withString("url", url)
                            .navigation();
                } else {
                    ToastUtils.showShort("当前网络异常");
                }
            }).start();
        }
    }

    void openMeetingMain(View v) {
        MeetingMainActivity.start(requireActivity(), presenter.userInfo.getUserId(), presenter.userInfo.getUserName());
    }

    private void openGroupCenter(View v) {
        // The current user is passed as already checked.
        ArrayList<Contact> checkedUser = new ArrayList<>();
        Contact contact = new Contact();
        contact.setId(presenter.userInfo.getUserId());
        checkedUser.add(contact);
        ContactSelectedActivity2.intentActivity(requireActivity(), "GroupCenterActivity", checkedUser, null);
    }

    //---------------------------------------------------------Organization的点击事件------------------------------------------------------------
    private void handleOrganizationClick(View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        presenter.initUserOrganizations(true);
    }

    //---------------------------------------------------------Organization的逻辑------------------------------------------------------------
    void updateOrganizationArrow(RxEventMsg rxEventMsg) throws Exception {
        // Content "show" means the popup is open (up arrow); anything else shows the down arrow.
        if ("show".equals((String) rxEventMsg.getContent())) {
            Glide.with(requireContext()).load(R.drawable.ic_arrow_drop_up)
                    .into(binding.includeTopToolbar.ivArrow);
        } else {
            Glide.with(requireContext()).load(R.drawable.ic_arrow_drop_down)
                    .into(binding.includeTopToolbar.ivArrow);
        }
    }

    //---------------------------------------------------------扫码权限------------------------------------------------------------
    public void handleRetryCamera(DialogInterface dialog, int which) {
        dialog.dismiss();
        intentQRCode();
    }

    /**
     * Three outcomes: b set starts scanning. c set shows an explanation whose positive button asks
     * again. Otherwise the positive button opens the app settings page.
     */
    void handleCameraPermission(Permission permission) throws Exception {
        if (permission.granted) {
            scan();
        } else if (permission.shouldShowRequestPermissionRationale) {
            // 普通拒绝，弹出说明，确认后再次请求权限
            AlertDialog.Builder b = new AlertDialog.Builder(requireActivity());
            String tips = getString(R.string.camera_permission);
            b.setMessage(tips);
            b.setPositiveButton("授予", (dialogInterface, i) -> {
                handleRetryCamera(dialogInterface, i);
            });
            b.setNegativeButton("禁止", MessageFragment::dismissDialog);
            b.show();
        } else {
            // 用户选择了“不再询问”，弹出说明并引导去设置
            AlertDialog.Builder b = new AlertDialog.Builder(requireActivity());
            String tips = getString(R.string.camera_permission);
            b.setMessage(tips);
            b.setPositiveButton("前往设置", (dialogInterface, i) -> {
                openAppSettingsForCamera(dialogInterface, i);
            });
            b.setNegativeButton("取消", MessageFragment::dismissDialog);
            b.show();
        }
    }

    public void openAppSettingsForCamera(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 引导去应用详情页授权
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", "com.eldero.android.product", null));
        // Code 3 is handled in onActivityResult, which re-runs intentQRCode.
        startActivityForResult(intent, 3);
    }

    //------------------------------------------------------弹窗------------------------------------------------------
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void scan() {
        // 100 is the request code given to ScanUtil. onActivityResult in this class only handles
        // 3.
        ScanUtil.startScan(requireActivity(), 100, null);
    }


    //--------------------------------------------------------会议------------------------------------------------------------
    @Override
    public void openMeeting(String liveId_) {
        // Stores the meeting id first. When MeetingConfig reports getMIsSmall(), the user must
        // confirm leaving the current meeting before permissions are requested.
        liveId = liveId_;
        if (MeetingConfig.INSTANCE.getMIsSmall()) {
            AlertDialog.Builder b = new AlertDialog.Builder(requireActivity());
            b.setTitle("提示");
            b.setMessage("当前正在会议中，是否离开并加入此会议");
            b.setPositiveButton("确定", (dialogInterface, i) -> {
                MeetingManager.Companion.getInstance().exitMeetingExternal();
                requestPermissionsAndAcceptMeeting();
            });
            b.setNegativeButton("取消", null);
            b.show();
        } else {
            requestPermissionsAndAcceptMeeting();
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermissionsAndAcceptMeeting() {
        // Both microphone and camera are requested. The call starts only when all are granted;
        // otherwise nothing happens.
        PermissionX.init(this)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .onForwardToSettings((scope, deniedList) -> showForwardToSettings(scope, deniedList))
                .request((allGranted, grantedList, deniedList) -> {
                    handleMeetingPermissions(allGranted, grantedList, deniedList);
                });
    }

    @Override
    public void showChangeClient() {
        // Confirming re-runs openMeeting with the stored liveId.
        AlertDialog.Builder b = new AlertDialog.Builder(requireActivity());
        b.setTitle("提示");
        b.setMessage("当前账号有其他设备正在会议中，是否切换到本地设备");
        b.setPositiveButton("确定", (dialogInterface, i) -> {
            handleChangeClientConfirmed(dialogInterface, i);
        });
        b.setNegativeButton("取消", null);
        b.show();
    }

    //--------------------------------------------------Removing data-------------------------------------------------
    @Override
    public void removeMeetingNotice() {
        meetingNoticeAdapter.notifyHide();
    }

    @Override
    public void removeRedTipSuccess(String messageId) {
        List<Message> messageList = messageListAdapter.getInfos();
        if (messageList != null && messageList.size() > 0) {
            int pos = -1;
            for (int i = 0; i < messageList.size(); i++) {
                // The last matching row wins. Group rows also drop their @ flag, and the tab badge
                // is recomputed even when nothing matched.
                if (messageId.equals(messageList.get(i).getIid())) {
                    pos = i;
                }
            }
            if (pos >= 0) {
                Message messageInfo = messageList.get(pos);
                if (messageInfo.getChatType() == 1) {
                    messageInfo.setHasNotify(0);
                }
                messageInfo.setUnReadNum(0);
                messageListAdapter.notifyItemChanged(pos);
            }
            showRedTipOnBottomTab(messageList);
        }
    }

    @Override
    public void removeChatListSuccess(String messageId) {
        // Hides the loading view that handleRemoveChat showed, even when the list is empty.
        binding.statusView.hideView();
        final List<Message> messageList = messageListAdapter.getInfos();
        if (messageList == null || messageList.size() <= 0) {
            return;
        }
        int pos = -1;
        for (int i = 0; i < messageList.size(); i++) {
            if (messageId.equals(messageList.get(i).getIid())) {
                pos = i;
            }
        }
        if (pos != -1) {
            messageListAdapter.notifyRemoveChat(pos);
            messageListAdapter.notifyDataSetChanged();
        }
        showRedTipOnBottomTab(messageList);
    }

    @Override
    public void removeMessageItem(String iid) {
        for (int i = 0; i < messageListAdapter.getInfos().size(); i++) {
            if (iid.equals(messageListAdapter.getInfos().get(i).getIid())) {
                messageListAdapter.notifyRemoveChat(i);
                messageListAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void removeMeetingNotice(String liveId, boolean isHide) {
        // Only the currently offered meeting is affected. The invite dialog closes even when
        // isHide is false.
        if (liveId.equals(this.liveId)) {
            if (isHide) {
                meetingNoticeAdapter.notifyHide();
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    //--------------------------------------------------Modifying data-------------------------------------
    @Override
    public void updateMessageItem(String newName, String messageId, String fromId) {
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        // 1 when the withdrawal came from this user, 2 when it came from someone else.
        int type = presenter.userInfo.getUuid().equals(fromId) ? 1 : 2;
        List<Message> messageList = messageListAdapter.getInfos();
        for (int i = 0; i < messageList.size(); i++) {
            Message messageInfo = messageList.get(i);
            if (messageId.equals(messageInfo.getMsgId())) {
                messageInfo.setIsWithdraw(type);
                messageInfo.setWithdrawName(newName);
                messageListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void updateMessageItem(Conversation conversation) {
        // Holds the iid of the row opened last, or "" after onResume clears currentMessage.
        // Incoming messages for that conversation do not raise its unread count.
        String openedGroupId = "";
        if (currentMessage != null) {
            openedGroupId = currentMessage.getIid();
        }
        int chatType = conversation.getChatType();
        List<Message> messageList = messageListAdapter.getInfos();
        boolean isAdd = true;
        for (int i = 0; i < messageList.size(); i++) {
            final Message message = messageList.get(i);

            // Group rows are matched by groupId. When the group is not open, the @ flag is reset
            // and then parsed again from the new content.
            if (chatType == 1 && message.getChatType() == 1) {
                if (conversation.getGroupId().equals(message.getGroupId())) {
                    initGroupMessage(conversation, message);
                    if (!openedGroupId.equals(conversation.getGroupId())) {
                        message.setHasNotify(0);
                        initHasNotify(message, conversation.getContent());
                        if (conversation.getExtras() != null) {
                            message.setDing(conversation.getExtras().getDing());
                        } else {
                            message.setDing(-1);
                        }
                        String from = conversation.getFrom();
                        // Unread goes up only for messages from others whose ding is not 0, 1 or
                        // 2; a missing extras object gives ding -1, which counts.
                        if (!from.equals(presenter.userInfo.getUuid()) && message.getDing() != 0 && message.getDing() != 1 && message.getDing() != 2) {
                            message.setUnReadNum(message.getUnReadNum() + 1);
                        }
                        // Live state 2 or 3 marks the group as living. Any other known state
                        // clears it. A missing state leaves the previous value.
                        if (conversation.getExtras() != null && conversation.getExtras().getLiveInfo() != null && conversation.getExtras().getLiveInfo().getState() != null) {
                            Integer liveState = conversation.getExtras().getLiveInfo().getState();
                            if (liveState == 2 || liveState == 3) {
                                message.setLiving(1);
                            } else {
                                message.setLiving(0);
                            }
                        }
                    } else {
                        message.setHasNotify(0);
                    }
                    isAdd = false;
                    sortMessage(message, i);
                    break;
                }
            } else if (chatType == 2 && message.getChatType() == 2) {
                // Incoming single chat: the row id is the sender, and messages sent by this user
                // or sent to oneself are excluded here.
                if (conversation.getTo() != null && !conversation.getFrom().equals(presenter.userInfo.getUuid()) && conversation.getFrom().equals(message.getId()) && !conversation.getFrom().equals(conversation.getTo())) {
                    initUserMessage(conversation, message);
                    if (conversation.getExtras() != null) {
                        message.setDing(conversation.getExtras().getDing());
                    } else {
                        message.setDing(-1);
                    }
                    if (!openedGroupId.equals(conversation.getFrom()) && message.getDing() != 0 && message.getDing() != 1 && message.getDing() != 2) {
                        message.setUnReadNum(message.getUnReadNum() + 1);
                    }
                    isAdd = false;
                    sortMessage(message, i);
                    break;
                } else if (conversation.getTo() != null && conversation.getFrom().equals(presenter.userInfo.getUuid()) && !conversation.getFrom().equals(conversation.getTo()) && conversation.getTo().equals(message.getId())) {
                    initUserMessage(conversation, message);
                    message.setIsRead(0);
                    if (conversation.getExtras() != null) {
                        message.setDing(conversation.getExtras().getDing());
                    } else {
                        message.setDing(-1);
                    }
                    isAdd = false;
                    sortMessage(message, i);
                    break;
                } else if (conversation.getTo() != null && conversation.getFrom().equals(presenter.userInfo.getUuid()) && conversation.getFrom().equals(conversation.getTo()) && conversation.getTo().equals(message.getId())) {
                    // 自己发给自己的消息
                    initUserMessage(conversation, message);
                    message.setIsRead(2);
                    message.setUnReadNum(0);
                    if (conversation.getExtras() != null) {
                        message.setDing(conversation.getExtras().getDing());
                    } else {
                        message.setDing(-1);
                    }
                    isAdd = false;
                    sortMessage(message, i);
                    break;
                }
            } else if (chatType == 0 && message.getChatType() == 0) {
                initNoticeMessage(conversation, message);
                // There is a single notice row, and its iid is "0" (see the new-row branch below).
                // It gains unread only when that row was not the one last opened.
                if (!"0".equals(openedGroupId)) {
                    message.setUnReadNum(message.getUnReadNum() + 1);
                }
                isAdd = false;
                sortMessage(message, i);
                break;
            } else if (chatType == 3 && message.getChatType() == 3) {
                String from = conversation.getFrom();
                if (from != null && from.equals(message.getId())) {
                    initUserMessage(conversation, message);
                    if (!openedGroupId.equals(conversation.getFrom())) {
                        message.setUnReadNum(message.getUnReadNum() + 1);
                    }
                    isAdd = false;
                    sortMessage(message, i);
                    break;
                }
            }
        }
        // No existing row matched, so a new row is built. Its index is one past the last pinned
        // row found anywhere in the list. Example: pinned rows at 0 and 1 give index 2; no pinned
        // rows give 0.
        if (isAdd) {
            int index = 0;
            for (int i = 0; i < messageList.size(); i++) {
                if (messageList.get(i).getTopMessage() == 1) {
                    index = i + 1;
                }
            }
            final Message message = new Message();
            // The notice row always uses "0" for both iid and id, which the openedGroupId check
            // above relies on.
            if (chatType == 0) {
                message.setChatType(0);
                message.setIid("0");
                message.setId("0");
                initNoticeMessage(conversation, message);
                message.setUnReadNum(message.getUnReadNum() + 1);
                messageList.add(index, message);
                messageListAdapter.notifyItemInserted(0);
            } else if (chatType == 1) {
                message.setChatType(1);
                message.setIid(conversation.getGroupId());
                message.setGroupId(conversation.getGroupId());
                message.setHasNotify(0);
                initGroupMessage(conversation, message);
                initHasNotify(message, conversation.getContent());
                if (!conversation.getFrom().equals(presenter.userInfo.getUuid())) {
                    message.setUnReadNum(message.getUnReadNum() + 1);
                }
                presenter.initGroupMessage(message);
                messageList.add(index, message);
                messageListAdapter.notifyItemInserted(0);
            } else if (chatType == 2 || chatType == 3) {
                message.setChatType(chatType);
                initUserMessage(conversation, message);
                // A row for a message this user sent is keyed by the recipient and starts as
                // unread by them. A received message is keyed by the sender.
                if (conversation.getFrom().equals(presenter.userInfo.getUuid())) {
                    message.setIid(conversation.getTo());
                    message.setId(conversation.getTo());
                    message.setIsRead(0);
                } else {
                    message.setIid(conversation.getFrom());
                    message.setId(conversation.getFrom());
                }
                if (conversation.getTo() != null && !conversation.getTo().equals(message.getId())) {
                    message.setUnReadNum(message.getUnReadNum() + 1);
                }
                if (conversation.getExtras() != null) {
                    message.setDing(conversation.getExtras().getDing());
                } else {
                    message.setDing(-1);
                }
                presenter.initUserMessage(message);
                messageList.add(index, message);
                messageListAdapter.notifyItemInserted(0);
            }
            // Both scroll calls plus a full refresh bring the list back to its top after an
            // insert.
            binding.listRv.scrollToPosition(0);
            layoutManager.scrollToPositionWithOffset(0, 0);
            messageListAdapter.notifyDataSetChanged();
        }
        showRedTipOnBottomTab(messageList);
    }

    @Override
    public void updateMessageRemove(ChatMsgData chatMsgData) {
        if (chatMsgData == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        chatMsgData.getOperation().getImUserId();
        List<ChatMsgUser> users = chatMsgData.getUser();
        if (users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                ChatMsgUser user = users.get(i);
                if (users.get(i).getImUserId().equals(presenter.userInfo.getUuid())) {
                    stringBuilder.append("你");
                } else {
                    stringBuilder.append(user.getImRealName());
                }
            }
        }
        // Names are joined with no separator. Example: users [me, B] give "你B已被移出群聊". Group rows
        // are matched on iid, which equals the group id for group rows.
        stringBuilder.append("已被移出群聊");
        List<Message> messageList = messageListAdapter.getInfos();
        for (int i = 0; i < messageList.size(); i++) {
            final Message message = messageList.get(i);
            String groupId = chatMsgData.getGroupId();
            if (!groupId.equals(message.getIid())) {
                continue;
            }
            message.setMsgId("");
            message.setMsgType(0);
            message.setSendName("");
            message.setContent(stringBuilder.toString());
            message.setTime(System.currentTimeMillis());
            messageListAdapter.notifyItemChanged(i);
            sortMessage(message, i);
            break;
        }
    }

    @Override
    public void updateMessageByCom9(ChatMsgData chatMsgData) {
        if (chatMsgData == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        ChatMsgUser comUser = chatMsgData.getOperation();
        if (comUser.getImUserId().equals(presenter.userInfo.getUuid())) {
            stringBuilder.append("你邀请");
        } else {
            String addedName = comUser.getImRealName();
            // "系统管理员" as operator switches the wording to "欢迎 … 加入本群"; otherwise the text reads
            // "X邀请 … 加入群聊" or "你邀请 … 加入群聊".
            if ("系统管理员".equals(addedName)) {
                stringBuilder.append("欢迎");
            } else {
                stringBuilder.append(addedName).append("邀请");
            }

        }
        List<ChatMsgUser> users = chatMsgData.getUser();
        if (users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                ChatMsgUser user = users.get(i);
                if (users.get(i).getImUserId().equals(presenter.userInfo.getUuid())) {
                    stringBuilder.append("你");
                } else {
                    stringBuilder.append(user.getImRealName());
                }
                // The list is capped at ten names. Example: 12 users give ten names joined by "、"
                // and then "等12人"; 3 users give "A、B、C" with no count.
                if (i == 9 && users.size() > 10) {
                    stringBuilder.append("等").append(users.size()).append("人");
                    break;
                } else if (i < users.size() - 1) {
                    stringBuilder.append("、");
                }
            }
        }

        if ("系统管理员".equals(comUser.getImRealName())) {
            stringBuilder.append("加入本群");
        } else {
            stringBuilder.append("加入群聊");
        }
        List<Message> messageList = messageListAdapter.getInfos();
        boolean isUpdate = false;
        for (int i = 0; i < messageList.size(); i++) {
            final Message message = messageList.get(i);
            String groupId = chatMsgData.getGroupId();
            if (!groupId.equals(message.getIid())) {
                continue;
            }
            isUpdate = true;
            messageList.get(i).setMsgId("");
            messageList.get(i).setMsgType(0);
            messageList.get(i).setSendName("");
            messageList.get(i).setContent(stringBuilder.toString());
            messageList.get(i).setTime(System.currentTimeMillis());
            messageListAdapter.notifyItemChanged(i);
            sortMessage(message, i);
            break;
        }
        // An invite into a group not yet listed creates its row from getGroupInfo, placed right
        // after the pinned rows.
        if (!isUpdate) {
            ChatMsgData.GroupInfoBean groupInfoBean = chatMsgData.getGroupInfo();
            final Message message = new Message();
            message.setChatType(1);
            message.setIid(groupInfoBean.getIid());
            message.setGroupId(groupInfoBean.getIid());
            message.setGroupName(groupInfoBean.getGroupName());
            message.setGroupIcon(groupInfoBean.getGroupNick());
            message.setContent(stringBuilder.toString());
            message.setTime(groupInfoBean.getUpdateTime());
            message.setSendName("");
            presenter.initGroupMessage(message);
            int index = 0;
            for (int i = 0; i < messageList.size(); i++) {
                if (messageList.get(i).getTopMessage() == 1) {
                    index = i + 1;
                }
            }
            messageList.add(index, message);
            messageListAdapter.notifyItemInserted(0);
            messageListAdapter.notifyDataSetChanged();
            binding.listRv.scrollToPosition(0);
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Applies a draft and, when given, the last sent message from a chat screen to its row. Pinned
     * and unpinned rows are split during the same scan so they can be re-sorted separately.
     */
    private void notifyMessageItem(String draft, String messageIid, Conversation conversation) {
        if (messageListAdapter.getItemCount() <= 0) {
            return;
        }
        int pos = -1;
        List<Message> msgTopList = new ArrayList<>();
        List<Message> msgOtherList = new ArrayList<>();
        for (int i = 0; i < messageListAdapter.getInfos().size(); i++) {
            final Message message = messageListAdapter.getInfos().get(i);
            if (message.getTopMessage() == 1) {
                msgTopList.add(message);
            } else {
                msgOtherList.add(message);
            }
            if (messageIid.equals(message.getIid())) {
                pos = i;
            }
        }
        if (pos >= 0) {
            final Message message = messageListAdapter.getInfos().get(pos);
            if (message == null) {
                return;
            }
            message.setDraft(draft);
            if (conversation != null) {
                // 判断此时的会话列表消息是不是比历史消息时间晚，如果晚则不进行刷新操作
                if (message.getTime() > conversation.getCreateTime()) {
                    return;
                }
                message.setMsgId(conversation.getId());
                message.setContent(conversation.getContent());
                message.setTime(conversation.getCreateTime());
                message.setMsgType(conversation.getMsgType());
                message.setIsWithdraw(conversation.getIsWithdraw());
                message.setWithdrawName("");
                // isRead 2 is never overwritten here. Otherwise the row is read (1) when the
                // conversation reports no unread messages, else unread (0).
                if (message.getIsRead() != 2) {
                    message.setIsRead(conversation.getUnReadNum() == 0 ? 1 : 0);
                }
                // Each group is sorted newest first and the two are handed to the adapter as
                // pinned then unpinned. A row already at 0 only needs a redraw.
                if (pos != 0) {
                    Collections.sort(msgTopList, MessageFragment::compareByTimeDesc);
                    Collections.sort(msgOtherList, MessageFragment::compareByTimeDesc);
                    messageListAdapter.notifyList(msgTopList, msgOtherList);
                } else {
                    messageListAdapter.notifyItemChanged(pos);
                }
            } else {
                messageListAdapter.notifyItemChanged(pos);
            }
        } else {
            if (conversation == null) {
                return;
            }
            Message message = new Message();
            message.setDraft(draft);
            // A row missing for this conversation is inserted at index 0, ahead of any pinned
            // rows. Without a conversation nothing is added.
            if (conversation.getChatType() == 1) {
                message.setChatType(1);
                message.setIid(conversation.getGroupId());
                message.setGroupId(conversation.getGroupId());
                initGroupMessage(conversation, message);
                presenter.initGroupMessage(message);
                messageListAdapter.getInfos().add(0, message);
                messageListAdapter.notifyItemInserted(0);
                messageListAdapter.notifyDataSetChanged();
            } else if (conversation.getChatType() == 2 || conversation.getChatType() == 3) {
                message.setChatType(conversation.getChatType());
                message.setIid(conversation.getTo());
                message.setId(conversation.getTo());
                initUserMessage(conversation, message);
                presenter.initUserMessage(message);
                message.setIsRead(conversation.getUnReadNum() == 0 ? 1 : 0);
                messageListAdapter.getInfos().add(0, message);
                messageListAdapter.notifyItemInserted(0);
                messageListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Moves a row up by adjacent swaps so the rows it passes keep their order. A pinned row goes
     * to index 0. Any other row goes to index topList.size(), just below the pinned block.
     * Example: topList has 2 rows and the row is at 5; swaps 5↔4, 4↔3 and 3↔2 leave it at 2, and
     * the old rows 2 to 4 shift to 3 to 5.
     */
    private void sortMessage(Message messageInfos, int position) {
        List<Message> msgList = messageListAdapter.getInfos();
        if (position != 0) {
            if (messageInfos.getTopMessage() == 1) {
                for (int i = position; i > 0; i--) {
                    Collections.swap(msgList, i, i - 1);
                }
                messageListAdapter.notifyDataSetChanged();
            } else {
                // The row already sits right below the pinned block, so only a redraw is needed.
                // The boundary comes from topList, which is rebuilt only in showMessageList.
                if (position == topList.size()) {
                    messageListAdapter.notifyItemChanged(position);
                } else {
                    for (int i = position; i > topList.size(); i--) {
                        Collections.swap(msgList, i, i - 1);
                    }
                    messageListAdapter.notifyDataSetChanged();
                }
            }
        } else {
            messageListAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void updateDisturb(final String iid, int disturbTag) {
        List<Message> messageList = messageListAdapter.getInfos();
        for (int i = 0; messageList != null && i < messageList.size(); i++) {
            final Message messageInfo = messageList.get(i);
            if (iid.equals(messageInfo.getIid())) {
                // Stored as text. showRedTipOnBottomTab leaves rows with "1" out of the badge.
                messageInfo.setIsDisturb(String.valueOf(disturbTag));
                messageListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }


    //---------------------------------------------------------Dialog-------------------------------------------------------------------
    void showForwardToSettings(ForwardScope scope, List<String> deniedList) {
        scope.showForwardToSettingsDialog(deniedList, getString(R.string.camera_audio_permission), "前往设置", "取消");
    }

    public void handleMeetingPermissions(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            // Either callback closes the loading dialog. liveInfo comes from the last
            // showMeetingNotice.
            JmTipDialog loadDialog = new JmTipDialog.Builder(requireActivity()).setIconType(1).setTipWord("请稍后").create(false);
            loadDialog.show();
            MeetingManager.Companion.getInstance().call(requireActivity(), liveInfo.getIid(), presenter.userInfo.getUserId(), 0, "", false, openCamera, () -> {
                loadDialog.dismiss();
                return null;
            }, () -> {
                loadDialog.dismiss();
                return null;
            });
        }
    }

    private void handleChangeClientConfirmed(DialogInterface dialog, int which) {
        openMeeting(liveId);
        dialog.dismiss();
    }

    //----------------------------------------------------------直播-----------------------------------------

    private void handleLiveNum(final Integer liveNum) {
        // 1 checks the viewing limit for liveUrlId, set when exactly one live was listed. More
        // opens the list; 0 does nothing.
        if (liveNum == 1) {
            presenter.getLiveLimit(liveUrlId);
        } else if (liveNum > 1) {
            startActivity(new Intent(requireActivity(), LiveListActivity.class));
        }
    }

    void enterMeetingWithoutCamera() {
        openCamera = false;
        inMeeting();
    }

    void enterMeetingWithCamera(boolean allow) {
        openCamera = allow;
        inMeeting();
    }

    private void inMeeting() {
        MeetingConfig meetingConfig = MeetingConfig.INSTANCE;
        // If the minimised meeting is this same one, its room is reopened instead of joining
        // again.
        if (meetingConfig.getMIsSmall()) {
            if (liveId.equals(meetingConfig.getLiveId())) {
                startActivity(new Intent(requireActivity(), MeetingRoomKitActivity.class));
                return;
            }
        }
        presenter.requestClientIsConflict(liveId);
    }

    //-----------------------------------------------------------更多操作----------------------------------------------
    private void handleOptionAddClick(final View view) {
        showOptionAddDialog();
    }

    void handleOptionSelected(final Option option, final int position) {
        // Positions follow the option order in showOptionAddDialog: 0 add friend, 1 my home page.
        if (position == 0) {

            AddFriendActivity.intentActivity(requireActivity());
        } else if (position == 1) {
            MainPageActivity.intentActivity(requireActivity());
        }
    }

    //-----------------------------------------------------------删除会话----------------------------------------------
    void handleRemoveChat(final Message message, final int position) {
        // The loading view stays until removeChatListSuccess hides it.
        binding.statusView.showLoading();
        presenter.requestRemoveChatList(message, position);
    }

    //---------------------------------------------------------Listeners(RxBus)------------------------------------------------------------
    void clearMessageContent(RxEventMsg rxEventMsg) throws Exception {
        if (messageListAdapter.getItemCount() <= 0) {
            return;
        }
        // Clears the row's preview and marks it 2, but keeps the row in the list.
        final String iid = (String) rxEventMsg.getContent();
        int pos = -1;
        for (int i = 0; i < messageListAdapter.getInfos().size(); i++) {
            final Message message = messageListAdapter.getInfos().get(i);
            if (message.getIid().equals(iid)) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            final Message message = messageListAdapter.getInfos().get(pos);
            message.setMsgId("");
            message.setContent("");
            message.setSendName("");
            message.setMsgType(0);
            message.setHasNotify(0);
            message.setIsWithdraw(0);
            message.setWithdrawName("");
            message.setIsRead(2);
            messageListAdapter.notifyItemChanged(pos);
        }
    }

    void removeRedTipByIid(RxEventMsg rxEventMsg) throws Exception {
        String messageId = (String) rxEventMsg.getContent();
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        List<Message> infos = messageListAdapter.getInfos();
        for (Message messageInfo : infos) {
            if (messageId.equals(messageInfo.getIid())) {
                presenter.removeRedTipById(messageInfo);
                break;
            }
        }
    }

    void removeRedTipByUser(RxEventMsg rxEventMsg) throws Exception {
        String messageId = (String) rxEventMsg.getContent();
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        List<Message> infos = messageListAdapter.getInfos();
        for (Message messageInfo : infos) {
            if (messageId.equals(messageInfo.getIid())) {
                presenter.removeRedTipByUserId(messageInfo);
                break;
            }
        }
    }

    void updateUserIcon(RxEventMsg rxEventMsg) throws Exception {
        UserRemark userRemark = (UserRemark) rxEventMsg.getContent();
        if (userRemark == null) return;
        List<Message> messageList = messageListAdapter.getInfos();
        for (int i = 0; messageList != null && i < messageList.size(); i++) {
            Message messageInfo = messageList.get(i);
            if (userRemark.getId().equals(messageInfo.getIid())) {
                messageInfo.setIcon(userRemark.getIcon());
                messageListAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    void updateGroupIcon(RxEventMsg rxEventMsg) throws Exception {
        GroupRemark groupRemark = (GroupRemark) rxEventMsg.getContent();
        if (groupRemark == null) return;
        List<Message> messageList = messageListAdapter.getInfos();
        for (int i = 0; messageList != null && i < messageList.size(); i++) {
            Message messageInfo = messageList.get(i);
            if (groupRemark.getIid().equals(messageInfo.getIid())) {
                messageInfo.setGroupIcon(groupRemark.getGroupNick());
                messageListAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    void updateMyNickName(RxEventMsg rxEventMsg) throws Exception {
        presenter.getAllUserAndGroup();
    }

    void updateRemarkName(RxEventMsg rxEventMsg) throws Exception {
        presenter.getAllUserAndGroup();
    }

    void updateUserRelation(RxEventMsg rxEventMsg) throws Exception {
        presenter.getMessageList();
    }

    /**
     * Newer first; equal times return 0.
     */
    private static int compareByTimeDesc(Message m1, Message m2) {
        return Long.compare(m2.getTime(), m1.getTime());
    }

    /**
     * Sets isRead to 2 and clears any withdrawal. Callers that need another read state set it
     * afterwards.
     */
    private void initUserMessage(Conversation conversation, Message message) {
        message.setMsgId(conversation.getId());
        message.setContent(conversation.getContent());
        message.setIsRead(2);
        message.setTime(conversation.getCreateTime());
        message.setMsgType(conversation.getMsgType());
        message.setIsWithdraw(0);
        message.setWithdrawName("");
    }

    private void initGroupMessage(final Conversation conversation, final Message message) {
        message.setMsgId(conversation.getId());
        message.setContent(conversation.getContent());
        message.setTime(conversation.getCreateTime());
        message.setMsgType(conversation.getMsgType());
        String sendName = conversation.getExtras() != null ? conversation.getExtras().getSendName() : "";
        message.setSendName(sendName);
        message.setIsWithdraw(0);
        message.setWithdrawName("");
        if (conversation.getExtras() != null) {
            message.setDing(conversation.getExtras().getDing());
        } else {
            message.setDing(-1);
        }
        // Attention 1 maps to relation 2; anything else maps to 0.
        if (conversation.getAttention() == 1) {
            message.setRelation(2);
        } else {
            message.setRelation(0);
        }
    }

    private void initNoticeMessage(Conversation conversation, Message message) {
        message.setMsgId(conversation.getId());
        // Notice rows take their text from getMsg rather than getContent.
        message.setContent(conversation.getMsg());
        message.setIsRead(2);
        message.setTime(conversation.getCreateTime());
        message.setMsgType(conversation.getMsgType());
    }

    /**
     * 解析内容中的 @ 标记并设置提醒类型：2 为 @所有人，1 为 @我，0 为无
     */
    public void initHasNotify(Message message, String content) {
        if (StringUtils.isEmpty(content)) {
            return;
        }
        Matcher matcher = PatternUtils.AT_MSG.matcher(content);
        boolean notified = false;
        while (matcher.find()) {
            String atText = matcher.group(0);
            if (StringUtils.isEmpty(atText)) {
                return;
            }
            // Strips every "@_" and "_@" marker so only the JSON body is parsed.
            String atJson = atText.replace("@_", "").replace("_@", "");
            try {
                JSONObject object = new JSONObject(atJson);
                if (object.optBoolean("all", false)) {
                    message.setHasNotify(2);
                    notified = true;
                } else if (object.optString("userId").equals(presenter.userInfo.getUuid())) {
                    message.setHasNotify(1);
                    notified = true;
                } else if (!notified) {
                    message.setHasNotify(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @Description 底部标签未读数提醒的事件名
     */
    private static final String OPEN_TOP_PATH = "showRedTipOnBottomTab";

    /**
     * Sums unread counts, skipping rows whose isDisturb is "1". Example: counts 3, 2 (muted) and 1
     * post 4. An empty list posts nothing, so the tab badge keeps its last value.
     */
    private void showRedTipOnBottomTab(final List<Message> messageList) {
        if (messageList.size() > 0) {
            int unReadCount = 0;
            for (Message messageInfo : messageList) {
                if ("1".equals(messageInfo.getIsDisturb())) continue;
                unReadCount += messageInfo.getUnReadNum();
            }
            RxBus.getInstace().post(OPEN_TOP_PATH, unReadCount);
        }
    }

    //---------------------------------------------------处理RxBus------------------------------------------------------上半部分
    void reloadUserAndGroups(RxEventMsg rxEventMsg) throws Exception {
        presenter.getAllUserAndGroup();
    }

    void updateWithdrawMessage(RxEventMsg rxEventMsg) throws Exception {
        final String msgId = (String) rxEventMsg.getContent();
        if (StringUtils.isEmpty(msgId)) {
            return;
        }
        List<Message> infos = messageListAdapter.getInfos();
        for (int i = 0; i < infos.size(); i++) {
            Message messageInfo = infos.get(i);
            if (msgId.equals(messageInfo.getMsgId())) {
                // Always recorded as withdrawal type 1 with no name.
                messageInfo.setIsWithdraw(1);
                messageInfo.setWithdrawName("");
                messageListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    void reloadMessages(RxEventMsg rxEventMsg) throws Exception {
        presenter.getMessageList();
    }

    void notifyDraftMessage(final RxEventMsg rxEventMsg) throws Exception {
        // Expects a Bundle holding "draft", "messageIid" and an optional "sendMessage"
        // conversation.
        Bundle bundle = (Bundle) rxEventMsg.getContent();
        String draft = bundle.getString("draft", "");
        String messageIid = bundle.getString("messageIid", "");
        Conversation conversation = bundle.getParcelable("sendMessage");
        notifyMessageItem(draft, messageIid, conversation);
    }

    //---------------------------------------------处理RxBus---------------------------------------------下半部分
    void showMeetingNoticeFromEvent(RxEventMsg rxEventMsg) throws Exception {
        LiveInfoBean liveInfoBean = (LiveInfoBean) rxEventMsg.getContent();
        showMeetingNotice(liveInfoBean, "", false);
    }

    void handleReloadHomeFastApp(RxEventMsg rxEventMsg) throws Exception {
        presenter.getHomeFastApp();
    }

    private void showOptionAddDialog() {
        new OptionAddDialog.Builder(getContext())
                .addOption(R.drawable.ic_add_buddy, "添加好友")
                .addOption(R.drawable.ic_my_home_page, "我的主页")
                .setItemClickListener((option, position) -> {
                    handleOptionSelected(option, position);
                })
                .create(binding.includeTopToolbar.optionAddIv)
                .show();
    }

    void handleHomeFastAppCount(RxEventMsg rxEventMsg) throws Exception {
        final JSONObject result = (JSONObject) rxEventMsg.getContent();
        // With apps already listed, counts update in place. Otherwise they are cached for
        // showHomeFastAppList.
        if (homeFastAppAdapter.getInfos() != null && homeFastAppAdapter.getInfos().size() > 0) {
            for (int i = 0; i < homeFastAppAdapter.getInfos().size(); i++) {
                final WBWorkBean appWork = (WBWorkBean) homeFastAppAdapter.getInfos().get(i);
                switch (appWork.getTitle()) {
                    case "日程":
                        appWork.setCount(result.optInt("scheduleCount", 0));
                        break;
                    case "待办":
                        appWork.setCount(result.optInt("pendingCount", 0));
                        break;
                    default:
                        break;
                }
            }
        } else {
            scheduleCount = result.optInt("scheduleCount", 0);
            pendingCount = result.optInt("pendingCount", 0);
        }
        homeFastAppAdapter.notifyDataSetChanged();
    }

    void reloadMainPageAndContacts(RxEventMsg rxEventMsg) throws Exception {
        presenter.getMainPage();
        presenter.getAllUserAndGroup();
    }

    void updateOrganizationName(RxEventMsg rxEventMsg) throws Exception {
        Organization organization = (Organization) rxEventMsg.getContent();
        // Replaces the presenter's selection directly with the chosen organization.
        presenter.selectedOrganization = organization;
        binding.includeTopToolbar.tvOrganizationName.setText(organization.getSiteName());
    }
}
