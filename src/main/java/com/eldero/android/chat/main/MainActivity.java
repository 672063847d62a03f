/*
 * Hosts the four-tab home screen, whose tabs show MessageFragment, the workbench fragment,
 * ContactFragment and MineFragment inside R.id.main_fram through one shared FragmentTransaction
 * field, and keeps the tab and launcher badges in step with unread messages and pending items.
 * Much of its work arrives through RxBus topics subscribed in initData and initView, and through
 * MainPresenter callbacks of MainContract.View. judgeWifi checks the Wi-Fi address off the main
 * thread, and applyVpnSwitch then either prepares the VPN or runs initRequest, which runs at most
 * once per isRequested flag. The VpnStatus listeners registered in onCreate record connect time,
 * error logs and traffic into VPNAnalysis, while scan results, meeting invitations and fast-punch
 * results become navigation, dialogs, sound and vibration.
 */
package com.eldero.android.chat.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.eldero.android.app.attendance.data.FastPunchResult;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.ChatActivityManager;
import com.eldero.android.chat.R;
import com.eldero.android.chat.badgenumber.BadgeNumberManager;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.config.VPNAnalysis;
import com.eldero.android.chat.contact.ContactFragment;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.conversation.bean.Extras;
import com.eldero.android.chat.databinding.ActivityMainBinding;
import com.eldero.android.chat.ding.CloseDingNoticeActivityClass;
import com.eldero.android.chat.exception.VPNLogException;
import com.eldero.android.chat.groupapply.GroupApplyActivity;
import com.eldero.android.chat.login.LoginActivity;
import com.eldero.android.chat.login.authpc.AuthLoginActivity;
import com.eldero.android.chat.mainpage.MainPageActivity;
import com.eldero.android.chat.message.MessageFragment;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.chat.mine.MineFragment;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.ui.workbench.WXWorkBenchFragment;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.chat.utils.XCrashUpload;
import com.eldero.android.chat.utils.updateUtil;
import com.eldero.android.chat.widget.TrackNoticeDialog;
import com.eldero.android.chat.widget.badgeview.BadgeView;
import com.eldero.android.complat.AppUtils;
import com.eldero.android.complat.DoubleClickUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.guosuweidev.permissionx.PermissionX;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.jlive.live.LiveActivity;
import com.eldero.android.jlive.liveplay.LivePlayFullActivity;
import com.eldero.android.jmeeting.bean.LiveInfoBean;
import com.eldero.android.jmeeting.bean.MemberBean;
import com.eldero.android.jmeeting.config.MeetingConfig;
import com.eldero.android.jmeeting.listener.InviteListener;
import com.eldero.android.jmeeting.manager.MeetingManager;
import com.eldero.android.jmeeting.ui.MeetingRoomKitActivity;
import com.eldero.android.platform.logdog.LogDog;
import com.eldero.android.schedule.bean.ScheduleBean;
import com.eldero.android.schedule.widget.ScheduleNoticeDialog;
import com.eldero.android.service.AttachSideService;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.tencent.bugly.crashreport.CrashReport;

import de.blinkt.openvpn.core.VpnStatus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import org.json.JSONException;
import org.json.JSONObject;


import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.ConnectionStatus;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 主页
 */

@Route(path = "/chat/MainActivity")
public class MainActivity extends BaseActivity<MainPresenter, ActivityMainBinding> implements MainContract.View, NetworkUtils.OnNetworkStatusChangedListener, VpnStatus.StateListener, InviteListener, VpnStatus.LogListener, VpnStatus.ByteCountListener {

    private static final String TAG = "MainActivity";
    public static boolean isDestroy;
    /**
     * Vibrator pattern handed to vibrate(): 150 ms wait, 1000 ms on, 500 ms off, 1000 ms on; it is
     * played once because vibrate passes -1 as the repeat index.
     */
    private static final long[] pattern = {150, 1000, 500, 1000};
    /**
     * Set to true inside initRequest; checked in updateState and applyVpnSwitch so the start-up
     * requests are not sent a second time.
     */
    public boolean isRequested = false;
    public static int dingNum;

    /**
     * Copies of the last values given to showPendingCount; pendingScheduleCount is their sum and
     * feeds both the workbench tab badge and the launcher badge.
     */
    public int pendingCount = 0;
    public int scheduleCount = 0;
    public int pendingScheduleCount = 0;

    /**
     * Shared between onTabSelected and showWeex; each path begins one if the field is null and
     * sets it back to null after committing, so a transaction left uncommitted by showWeex is
     * finished by the next tab selection.
     */
    private FragmentTransaction transaction;

    /**
     * Created lazily the first time their tab is selected and afterwards only hidden and shown, so
     * each keeps its state across tab switches; showWeex replaces workBenchFragment with a new
     * instance.
     */
    private Fragment messageFragment;
    private Fragment workBenchFragment;
    private Fragment contactFragment;
    private Fragment mineFragment;

    /**
     * Last total (messages plus pending items) sent to the launcher badge; used to decide whether
     * the next badge update is skipped.
     */
    private int unReadNum;                       //未读消息

    @Autowired(name = "/main/AttachSideOnClick")
    public AttachSideService attachSideService;//左右浮层
    /**
     * Last unread message count received on the showRedTipOnBottomTab topic, kept so
     * showPendingCount can add it to the pending total.
     */
    private int messagesNum;
    /**
     * Timer that auto-dismisses the fast-punch dialog; replaced on each dialog and cancelled by a
     * dialog click or by onDestroy.
     */
    private Timer timer;

    /**
     * app是否前后台运行
     */
    private boolean isCurrentRunningForeground = true;

    /**
     * Registers this activity with VpnStatus for log, byte-count and state callbacks; onDestroy
     * removes all three.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VpnStatus.addLogListener(this);
        VpnStatus.addByteCountListener(this);
        VpnStatus.addStateListener(this);
    }

    /**
     * Starts MainActivity from any context with a plain intent and no extras.
     */
    public static void intentActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityMainBinding getBinding(@NonNull LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    /**
     * Left empty, so the base class never writes the fragment and view state into outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Starts listening for network changes, binds the presenter's services, asks for ding data and
     * runs the first Wi-Fi/VPN check; the two RxBus subscriptions are bound to the lifecycle so
     * they end with the activity.
     */
    @SuppressLint({"CommitTransaction", "CheckResult"})
    @Override
    public void initData() {
        NetworkUtils.registerNetworkStatusChangedListener(this);
        presenter.bindService(this);
        presenter.bindVpnService(this);
        presenter.getMyDing(this);
        judgeWifi();

        // The topic content is taken as a meeting id string and routed through inMeeting, which
        // either returns to the current minimized room or asks the presenter to check the meeting.
        RxBus.getInstace().toObservable("openMeeting").compose(bindToLifecycle()).subscribe(response -> {
            inMeeting((String) response.getContent());
        });

        RxBus.getInstace().toObservable("logout")
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    finish();
                });
    }

    /**
     * The check runs on the scheduler chosen by RxSchedulers.applySchedulers and is dropped if the
     * activity is destroyed first; the Boolean it emits goes to applyVpnSwitch.
     */
    @SuppressLint("CheckResult")
    private void judgeWifi() {
        Observable.create(MainActivity::checkWifiAndVpn)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::applyVpnSwitch);
    }

    @Override
    @SuppressLint({"CommitTransaction", "CheckResult"})
    public void initView() {
        // The debug button is always wired, but only shown in debug builds.
        binding.asBtnDebug.setOnClickListener(this::onAttachSideClick);

        if (AppUtils.isDebug()) {
            binding.asBtnDebug.setVisibility(View.VISIBLE);
        }
        // locationNum is read as a JSON object keyed by the value of TimeUtils.getYesterday; a
        // positive count under yesterday's key is reported once through the presenter, and missing
        // or malformed JSON is only printed.
        String locationjson = SPUtils.init().getString("locationNum");
        try {
            JSONObject json = new JSONObject(locationjson);
            int num = json.optInt(TimeUtils.getYesterday(), 0);
            if (num > 0) {
                presenter.reqeustAnalyticsLocate(num);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UserModel usermodle = new UserModel();
        updateUtil.updateToken(usermodle, this, true);
        // This activity becomes the meeting manager's invite listener, which is how onInviteUser,
        // onShare, onCreateMeeting and openMeeting get called.
        MeetingManager.Companion.getInstance().addInviteListener(this);

        binding.floating.setOnClickListener(MainActivity::openSuspendActivity);

        // The listener is added before initTabLayout because addTab(tab, true) for the first tab
        // selects it, and that selection must reach onTabSelected to add the message fragment.
        binding.mainTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // All existing fragments are hidden first so that only the fragment of the chosen
                // tab is visible once the transaction commits.
                if (transaction == null) {
                    transaction = getSupportFragmentManager().beginTransaction();
                }
                if (messageFragment != null) {
                    transaction.hide(messageFragment);
                }
                if (workBenchFragment != null) {
                    transaction.hide(workBenchFragment);
                }
                if (contactFragment != null) {
                    transaction.hide(contactFragment);
                }
                if (mineFragment != null) {
                    transaction.hide(mineFragment);
                }
                // Tab positions map to fragments in the order 0 messages, 1 workbench, 2 contacts,
                // 3 mine; any other position leaves the transaction open with only the hides
                // queued.
                switch (tab.getPosition()) {
                    case 0:
                        if (messageFragment == null) {
                            messageFragment = new MessageFragment();
                            transaction.add(R.id.main_fram, messageFragment);
                        } else {
                            transaction.show(messageFragment);
                        }
                        transaction.commit();
                        transaction = null;
                        break;
                    case 1:
                        if (workBenchFragment == null) {
                            // The workbench fragment is built through ARouter with the URL the
                            // presenter returns at this moment; later URL changes go through
                            // showWeex.
                            String url = presenter.getWeexUrl();
                            workBenchFragment = (Fragment) ARouter.getInstance()
                                    .build("/chat/WXWorkBenchFragment")
                                    .withString("url", url)
                                    .navigation();
                            transaction.add(R.id.main_fram, workBenchFragment);
                        } else
                        {
                            // Re-showing the workbench posts updatePendingCount, which this
                            // activity itself handles by asking the presenter for fresh counts.
                            RxBus.getInstace().post("updatePendingCount", null);
                            transaction.show(workBenchFragment);
                        }

                        transaction.commit();
                        transaction = null;
                        break;
                    case 2:
                        if (contactFragment == null) {
                            contactFragment = new ContactFragment();
                            transaction.add(R.id.main_fram, contactFragment);
                        } else {
                            transaction.show(contactFragment);
                        }
                        transaction.commit();
                        transaction = null;
                        break;
                    case 3:
                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                            transaction.add(R.id.main_fram, mineFragment);
                        } else {
                            transaction.show(mineFragment);
                        }
                        transaction.commit();
                        transaction = null;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Rebuilds all tabs from FirstEntity, so any tab present before is removed first.
        initTabLayout();

        // The content is parsed as an integer message count; a non-numeric value would throw
        // inside the subscriber.
        RxBus.getInstace().toObservable("showRedTipOnBottomTab")
                .compose(bindToLifecycle())
                .subscribe(responses -> {
                    //红点显示
                    TabLayout.Tab tabAt = binding.mainTl.getTabAt(0);
                    if (tabAt != null && tabAt.getCustomView() != null) {
                        BadgeView badgeView = tabAt.getCustomView().findViewById(R.id.unread_num_badgeview);
                        messagesNum = Integer.parseInt(responses.getContent().toString());
                        if (messagesNum > 0) {
                            badgeView.setVisibility(View.VISIBLE);
                        } else {
                            badgeView.setVisibility(View.INVISIBLE);
                        }
                        // Counts above 99 show as "99+"; for example 150 shows "99+" while 42
                        // shows the text of the content itself.
                        String content = messagesNum > 99 ? "99+" : responses.getContent().toString();
                        badgeView.getBadge().setBadgeText(content);
                        //更新未读角标消息数
                        if (messagesNum + pendingScheduleCount > 100 && unReadNum > 100) {

                        } else {
                            BadgeNumberManager.from(MainActivity.this).setBadgeNumber(messagesNum + pendingScheduleCount);
                        }
                        unReadNum = messagesNum + pendingScheduleCount;
                    }
                });

        RxBus.getInstace().toObservable("replaceMine")
                .compose(bindToLifecycle())
                .subscribe(response -> replaceMine());

        // The content is read as a tab index and that tab is selected; an index with no tab makes
        // requireNonNull throw.
        RxBus.getInstace().toObservable("changeTabBarIndex")
                .compose(bindToLifecycle())
                .subscribe(response -> Objects.requireNonNull(binding.mainTl.getTabAt(Integer.parseInt(String.valueOf(response.getContent())))).select());

        RxBus.getInstace().toObservable("updatePendingCount")
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    presenter.getPendingCount();
                });

        RxBus.getInstace().toObservable("UpdateWeexWorkBench")
                .compose(bindToLifecycle())
                .subscribe(response -> presenter.updateWeex(this));

        // Each FastPunchResult is reported to analytics with a fixed path, src "0" and an empty
        // success type, using the punch distance and location source of the result, and is then
        // shown in a dialog.
        RxBus.getInstace().toObservable("fastPunchResult")
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    if (response.content instanceof FastPunchResult) {
                        FastPunchResult result = (FastPunchResult) response.content;
                        String uri = "jpaas-jsam-api-server/interface/attendance/fast-punch";
                        String distance = result.getPunch();
                        String src = "0";
                        String successType = "";
                        String type = result.getSourceOfLocation().getValue();
                        presenter.reqeustAnalytics(uri, distance, src, successType, type);
                        showTrackDialog(result);
                    }
                });
    }


    /**
     * 展示弹窗
     */
    private void showTrackDialog(FastPunchResult result) {
        // Type 1 is treated as clock-in and every other type as clock-out, both for the title and
        // content text and for the sound chosen below.
        String time = new SimpleDateFormat("HH:mm").format(result.getPunchTime());
        String title = result.getFastPunchType().getType() == 1 ? "上班极速打卡成功" : "下班极速打卡成功";
        String content = time + "  " + (result.getFastPunchType().getType() == 1 ? "上班打卡" : "下班打卡") + "（" + result.getPunchAddress() + "）";
        TrackNoticeDialog trackDialog = new TrackNoticeDialog.Builder(this)
                .setTrackTitle(title)
                .setContent(content)
                .setOnClickListener(this::cancelTrackTimer)
                .create();
        trackDialog.show();

        // The dialog closes itself after 5000 ms; the task switches to the UI thread because Timer
        // tasks run on the timer's own thread, and clicking the dialog cancels the timer through
        // cancelTrackTimer.
        timer = new Timer();
        TimerTask timeTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (trackDialog != null && trackDialog.isShowing()) {
                        trackDialog.dismiss();
                    }
                });
            }
        };
        timer.schedule(timeTask, 5000);

        // Sound and vibration only follow when the result asks for them; the sound plays once,
        // since isLoop is false.
        if (result.isFastShock()) {
            int res = result.getFastPunchType().getType() == 1 ? R.raw.on_duty : R.raw.off_duty;
            playSound(res, false, true);
        }
    }

    /**
     * Forwards the meeting to whatever listens on the createMeeting RxBus topic.
     */
    @Override
    public void onCreateMeeting(LiveInfoBean bean) {
        RxBus.getInstace().post("createMeeting", bean);
    }

    /**
     * Asks for the camera permission and starts the HMS scanner with request code 100, which
     * onActivityResult handles; a denial only shows a toast.
     */
    @SuppressLint("CheckResult")
    private void intentQRCode() {
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(
                granted -> {
                    if (granted) {
                        ScanUtil.startScan(this, 100, null);
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
                    }
                }
        );
    }

    private static void openSuspendActivity(View v) {
        ARouter.getInstance().build("/suspend/SuspendActivity").navigation();
    }

    /**
     * Delegates the click to the injected side-panel service and does nothing if ARouter has not
     * injected it.
     */
    public void onAttachSideClick(View v) {
        if (attachSideService == null) {
            return;
        }
        attachSideService.onClick(v);
    }

    /**
     * Each tab gets a custom view holding an icon and a label; only the first one is added as
     * selected.
     */
    private void initTabLayout() {
        List<FirstEntity> firstList = FirstEntity.getFirstEntityList();
        binding.mainTl.removeAllTabs();
        for (int i = 0; i < firstList.size(); i++) {
            FirstEntity firstEntity = firstList.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_main_tab, binding.mainTl, false);
            ImageView imageview = view.findViewById(R.id.tab_iv);
            TextView channelTV = view.findViewById(R.id.tab_tv);
            loadTabImg(imageview, firstEntity.getImageid(), firstEntity.getPressedid());
            channelTV.setText(firstEntity.getName());
            TabLayout.Tab tabAt = binding.mainTl.newTab();
            tabAt.setCustomView(view);
            binding.mainTl.addTab(tabAt, i == 0);
        }
    }


    /**
     * Opens the login screen and closes this activity so the back stack does not return here.
     */
    @Override
    public void intentLogin() {
        LoginActivity.intentActivity(this, false);
        this.finish();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    /**
     * 加载tab icon
     *
     * @param tab_iv     tab icon
     * @param imgElement 正常图片id
     * @param pressedId  选中图片id
     */
    private void loadTabImg(ImageView tab_iv, int imgElement, int pressedId) {
        // StateListDrawable uses the first state set that matches, so selected and pressed come
        // before the empty set, which matches every state and acts as the default.
        int[][] states = new int[][]{
                // enabled
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                // default enabled
                new int[]{},
        };

        // The drawables are built on a worker thread and set on the ImageView through post, which
        // runs on the UI thread.
        new Thread(() -> {
            StateListDrawable drawable = new StateListDrawable();
            Drawable selectorDrawable = drawable;
            Drawable selected = ContextCompat.getDrawable(this, pressedId);
            Drawable unselected = ContextCompat.getDrawable(this, imgElement);
            drawable.addState(states[0], selected);
            drawable.addState(states[1], selected);
            drawable.addState(states[2], unselected);

            // A fresh drawable from the constant state, then mutated, gives this tab its own
            // drawable state rather than one shared with other drawables loaded from the same
            // resources.
            Drawable.ConstantState state = selectorDrawable.getConstantState();
            selectorDrawable = state != null ?
                    state.newDrawable()
                    : selectorDrawable;
            Drawable mutateSelected = selectorDrawable.mutate();
            tab_iv.post(() -> setTabImage(tab_iv, mutateSelected));
        }).start();
    }

    private static void setTabImage(ImageView tab_iv, Drawable selected) {
        tab_iv.setImageDrawable(selected);
    }

    @Override
    public void setPresenter() {
        presenter = new MainPresenter();
    }

    /**
     * Two presses within 2000 ms close the ding notice screens and finish this activity; a single
     * press only shows the exit hint.
     */
    @Override
    public void onBackPressed() {
        if (DoubleClickUtils.isDoubleClick(2000)) {
            ToastUtils.cancel();
            CloseDingNoticeActivityClass.exitClient();
            finish();
        } else {
            ToastUtils.showShort(R.string.apply_exit);
        }

    }

    /**
     * Chat type 1 with a group id opens a group chat and chat type 2 opens a one-to-one chat;
     * other types do nothing. In both cases an empty name from the presenter falls back to the
     * sender name in the extras.
     */
    @Override
    public void toConversationActivity(Conversation conversation) {
        if (conversation.getChatType() == 1 && !StringUtils.isEmpty(conversation.getGroupId())) {
            String groupName = presenter.queryGroupMessage(conversation);
            if ("".equals(groupName) && conversation.getExtras() != null) {
                groupName = conversation.getExtras().getSendName();
            }
            ConversationActivity.groupIntentActivity(MainActivity.this, conversation.getGroupId(), groupName);
        } else if (conversation.getChatType() == 2) {
            // A Message holding only the sender id is passed to presenter.queryUserMessage, and
            // its name, icon and relation are then read back from that same object.
            Message message = new Message();
            message.setId(conversation.getFrom());
            presenter.queryUserMessage(message);

            String name = message.getName();
            if ("".equals(name) && conversation.getExtras() != null) {
                name = conversation.getExtras().getSendName();
            }

            ConversationActivity.intentActivity(MainActivity.this, conversation.getFrom(),
                    name, message.getIcon(), message.getRelation());
        }
    }

    /**
     * 处理扫码结果
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        扫码回传数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Request code 1 starts the VPN with the user name and password stored in SPUtils.
                String userName = SPUtils.init().getString("VPNUSERNMAE");
                String userPwd = SPUtils.init().getString("VPNUSERPWD");
                presenter.startVpn(this, userName, userPwd);
            } else if (requestCode == 100) {
                if (data == null) {
                    return;
                }
                // Request code 100 is the scan started in intentQRCode; the HmsScan is read from
                // the SCAN_RESULT extra.
                String scanResult = ((HmsScan) data.getParcelableExtra("SCAN_RESULT")).getShowResult();
                if (StringUtils.isEmpty(scanResult)) {
                    return;
                }

                // The checks run in order and the first match wins, so a code containing "||" is
                // never tested for the later prefixes.
                if (scanResult.contains("||")) {//业务组的二维码扫描
                    // The text before "||" is the id and the text after it picks the target; for
                    // example "abc||1" opens GroupApplyActivity with "abc", "abc||2" opens
                    // MainPageActivity, and any other second part does nothing.
                    String[] scans = scanResult.split("\\|\\|");
                    if ("2".equals(scans[1])) {
                        MainPageActivity.intentActivity(this, scans[0]);
                    } else if ("1".equals(scans[1])) {
                        GroupApplyActivity.intentActivity(this, scans[0]);
                    }
                } else if (scanResult.startsWith("live:")) {//直播二维码扫描
                    // The prefix is removed and the rest is passed on, so "live:" followed by an
                    // id opens LiveActivity with that id; "watch:" works the same way for
                    // LivePlayFullActivity.
                    LiveActivity.intentActivity(this, scanResult.replaceFirst("live:", ""));
                } else if (scanResult.startsWith("watch:")) {//直播观看二维码扫描
                    LivePlayFullActivity.intentActivity(this, scanResult.replaceFirst("watch:", ""));
                } else if (scanResult.contains("&from=DH")) {
                    // Only the code query parameter of such an address is passed to the PC
                    // authorization screen.
                    String params = Uri.parse(scanResult).getQueryParameter("code");
                    AuthLoginActivity.intentActivityForResult(this, params);
                } else if (Uri.parse(scanResult).isHierarchical()) {
                    //业务服务的二维码扫描. The web page reads the address's query: a code that is no such address
                    // (e.g. a Wi-Fi code, "WIFI:S:...;;") is passed over.
                    ARouter.getInstance().build("/chat/InternalMatterActivity")
                            .withString("url", scanResult)
                            .withBoolean("needUserCach", true).navigation();
                }
            } else if (requestCode == 909) {
                // Request code 909 is forwarded to the mine fragment; request code 777 restarts
                // the scan flow.
                mineFragment.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 777) {
                intentQRCode();
            }
        }
    }

    /**
     * Selects the mine tab, position 3, which shows or creates MineFragment through onTabSelected.
     */
    public void replaceMine() {
        Objects.requireNonNull(binding.mainTl.getTabAt(3)).select();
    }

    // 通知断开
    @Override
    public void onDisconnected() {
        runOnUiThread(MainActivity::postDisconnectedStatus);
    }

    /**
     * Each time the network comes back the Wi-Fi/VPN decision is made again, which can start or
     * stop the VPN.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        judgeWifi();
    }

    /**
     * The dialog is attached to whatever activity ChatActivityManager reports as current, so it
     * shows even when another screen is on top; confirming opens the meeting.
     */
    @Override
    public void showChangeClient(String managerId) {
        new AlertDialog.Builder(ChatActivityManager.getInstance().getCurrentActivity())
                .setTitle("提示")
                .setMessage("当前账号有其他设备正在会议中，是否切换到本地设备")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openMeeting(managerId);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // 取消打卡弹窗的自动关闭计时
    private void cancelTrackTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * When the last Wi-Fi check said a VPN is needed and none is active, the VPN is prepared again
     * each time the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (ChatConfig.needOpenVpn) {
            if (!VpnStatus.isVPNActive()) {
                presenter.prepareVpn(this);
            }
        }

        isDestroy = false;
    }

    private static void postDisconnectedStatus() {
        postNetStatus("onDisconnected");
    }

    /**
     * isCurrentRunningForeground is measured in onStop, so this refresh of pending counts and
     * dings only runs when the activity comes back after the app had gone to the background.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isCurrentRunningForeground) {
            RxBus.getInstace().post("updatePendingCount", null);
            presenter.getMyDing(MainActivity.this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isCurrentRunningForeground = ChatActivityManager.getInstance().isRunningForeground(MainActivity.this);
    }

    /**
     * setIntent makes getIntent return this new intent, which initRequest also reads; a data URI
     * with notifyType "1" opens the meeting named by its liveId.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent != null && intent.getData() != null) {
            String meetingId = intent.getData().getQueryParameter("liveId");
            String notifyType = intent.getData().getQueryParameter("notifyType");
            if ("1".equals(notifyType)) {
                inMeeting(meetingId);
            }
        }
    }

    /**
     * Cancels the dialog timer and removes the VpnStatus and network listeners added in onCreate
     * and initData before the base class tears down.
     */
    @Override
    public void onDestroy() {
        cancelTrackTimer();
        VpnStatus.removeStateListener(this);
        VpnStatus.removeLogListener(this);
        VpnStatus.removeByteCountListener(this);
        presenter.unbindService(this);
        isDestroy = true;
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        super.onDestroy();
    }

    /**
     * Only ERROR-level VPN logs are kept: each is sent to Bugly as a caught exception and appended
     * to the fail log as "time:message", with a newline between entries after the first.
     */
    @Override
    public void newLog(final LogItem entry) {
        if (entry.getLogLevel() != VpnStatus.LogLevel.ERROR) {
            return;
        }
        CrashReport.postCatchedException(new VPNLogException(entry.getString(this)));
        String failLog = VPNAnalysis.INSTANCE.getFailLog();
        if (StringUtils.isEmpty(failLog)) {
            VPNAnalysis.INSTANCE.setFailLog(TimeUtils.formatDate4(entry.getLogtime()) + ":" + entry.getString(this));
        } else {
            VPNAnalysis.INSTANCE.setFailLog(failLog + "\n" + TimeUtils.formatDate4(entry.getLogtime()) + ":" + entry.getString(this));
        }
        LogDog.e(entry.getString(this), TAG);
    }

    /**
     * The first sample stores diffOut and diffIn as plain numbers; later samples append them
     * divided by 2 and then 1024 with a "Kb/s" suffix, so a diffOut of 4096 adds ",2Kb/s".
     */
    @Override
    public void updateByteCount(long inBytes, long outBytes, long diffIn, long diffOut) {
        String uploadSpeedPerSecond = VPNAnalysis.INSTANCE.getUploadSpeedPerSecond();
        if (StringUtils.isEmpty(uploadSpeedPerSecond)) {
            VPNAnalysis.INSTANCE.setUploadSpeedPerSecond(diffOut + "");
            VPNAnalysis.INSTANCE.setDownloadSpeedPerSecond(diffIn + "");
        } else {
            // Once the upload list holds 60 entries the method returns early, so neither the speed
            // lists nor the byte totals change after that.
            if (uploadSpeedPerSecond.split(",").length >= 60) {
                return;
            }
            VPNAnalysis.INSTANCE.setUploadSpeedPerSecond(uploadSpeedPerSecond + "," + diffOut / 2 / 1024 + "Kb/s");
            VPNAnalysis.INSTANCE.setDownloadSpeedPerSecond(VPNAnalysis.INSTANCE.getDownloadSpeedPerSecond() + "," + diffIn / 2 / 1024 + "Kb/s");
        }
        VPNAnalysis.INSTANCE.setUploadData(inBytes);
        VPNAnalysis.INSTANCE.setDownloadData(outBytes);
        LogDog.i("uploadSpeedPerSecond：" + VPNAnalysis.INSTANCE.getUploadSpeedPerSecond(), "MainActivity");
        LogDog.i("downloadSpeedPerSecond：" + VPNAnalysis.INSTANCE.getDownloadSpeedPerSecond(), "MainActivity");
        LogDog.i("uploadData：" + VPNAnalysis.INSTANCE.getUploadData(), "MainActivity");
        LogDog.i("downloadData：" + VPNAnalysis.INSTANCE.getDownloadData(), "MainActivity");
    }

    /**
     * The connected VPN's uuid is attached to Bugly user data so later crash reports carry it.
     */
    @Override
    public void setConnectedVPN(String uuid) {
        CrashReport.putUserData(this, "vpn_uuid", uuid);
        LogDog.i("vpn_uuid: " + uuid, "MainActivity");
    }

    @Override
    public void onForceExit(String result, int authControlMsg) {
        updateUtil.showForceExitDialog(result, authControlMsg, this);
    }

    /**
     * Milliseconds of the first start and first connected VPN levels; zero means not seen yet.
     */
    private long vpnStartTimestamp = 0;                // vpn记录的开始连接时间
    private long vpnConnectedTimestamp = 0;            // vpn记录的连接成功时间

    /**
     * Make sure only the first START and the first CONNECTED level are timed, so later reconnects
     * do not move the measured connect time.
     */
    private boolean hadRecordStart = false;                // 是否已经记录了start
    private boolean hadRecordConnected = false;        // 是否已经记录了connected

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent Intent) {
        // Every VPN state name is forwarded to the updataNetStatus topic on the UI thread.
        runOnUiThread(() -> postNetStatus(state));

        // 发送请求
        if ("CONNECTED".equals(state)) {
            // The first CONNECTED state triggers the start-up requests and a workbench refresh;
            // isRequested is only set inside initRequest, which runs later on the UI thread.
            if (!isRequested) {
                runOnUiThread(() -> {
                    initRequest();
                    presenter.updateWeex(this);
                });
            }
        }

        if (!hadRecordStart && ConnectionStatus.LEVEL_START.equals(level)) {
            vpnStartTimestamp = System.currentTimeMillis();
            hadRecordStart = true;
        }
        if (!hadRecordConnected && ConnectionStatus.LEVEL_CONNECTED.equals(level)) {
            vpnConnectedTimestamp = System.currentTimeMillis();
            hadRecordConnected = true;
        }


        // Connect time is the connected timestamp minus the start timestamp; for example a start
        // at 1000 and connected at 3500 saves 2500. The same value is saved again on every later
        // callback.
        if (vpnStartTimestamp > 0 && vpnConnectedTimestamp > 0) {
            // 计算vpn连接耗时
            long diff = vpnConnectedTimestamp - vpnStartTimestamp;
            if (diff > 0) {
                // 保存
                VPNAnalysis.INSTANCE.setConnectTime(diff);
                LogDog.i("vpnConnectTime: " + diff, "MainActivity");
            }
        }

        // 统计断连情况
        if ("CONNECTRETRY".equals(state)) {
            VPNAnalysis.INSTANCE.setReconnectCount(VPNAnalysis.INSTANCE.getReconnectCount() + 1);
            LogDog.i("reconnectCount: " + VPNAnalysis.INSTANCE.getReconnectCount(), "MainActivity");
        }
    }

    private static void postNetConnected() {
        postNetStatus("CONNECTED");
    }

    /**
     * Every network and VPN status in this class goes out on the updataNetStatus topic as a plain
     * string.
     */
    private static void postNetStatus(String status) {
        RxBus.getInstace().post("updataNetStatus", status);
    }

    /**
     * Empty or null messages are not shown.
     */
    @Override
    public void toastMessage(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Members become contacts marked as selected and not selectable, and are handed to
     * MeetingBridgeActivity under "invite"; a null or empty member list yields an empty list.
     */
    @Override
    public void onInviteUser(String meetingId, List<MemberBean> member) {
        ArrayList<Contact> data = new ArrayList<>();
        if (member != null && member.size() > 0) {
            for (MemberBean bean : member) {
                Contact contact = new Contact();
                contact.setId(bean.getUserId());
                contact.setName(bean.getName());
                contact.setIcon(bean.getIcon());
                contact.setSelected(true);
                contact.setEnselected(false);
                data.add(contact);
            }
        }

        MeetingBridgeActivity.start(this, "invite", meetingId, data);
    }

    @Override
    public void showTipDialog(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Passes the sharer's account and topic with the current user's id and name from the presenter
     * to MeetingBridgeActivity under "share".
     */
    @Override
    public void onShare(String accountId, String accountName, int type, String topic, long shareTime) {
        MeetingBridgeActivity.start(this, "share",
                ((MainPresenter) presenter).userInfo.getUserId(),
                ((MainPresenter) presenter).userInfo.getUserName(),
                accountId, accountName, type, topic, shareTime);
    }

    /**
     * While a minimized meeting is running, the user must confirm leaving it; confirming exits
     * that meeting before joining the new one.
     */
    @Override
    public void openMeeting(String meetingId) {
        if (MeetingConfig.INSTANCE.getMIsSmall()) {
            new AlertDialog.Builder(ChatActivityManager.getInstance().getCurrentActivity())
                    .setTitle("提示")
                    .setMessage("当前正在会议中，是否离开并加入此会议")
                    .setPositiveButton("确定", (dialog, which) -> {
                        MeetingManager.Companion.getInstance().exitMeetingExternal();
                        requestPermissionsAndAcceptMeeting(meetingId);
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            requestPermissionsAndAcceptMeeting(meetingId);
        }
    }

    /**
     * Moves the permission request to the main thread, whatever thread the caller is on.
     */
    @SuppressLint("CheckResult")
    private void requestPermissionsAndAcceptMeeting(String meetingId) {
        runOnUiThread(() -> requestPermissionsAndAcceptMeetingOnEvent(meetingId));
    }

    /**
     * Joining only happens when both microphone and camera are granted; permanently denied
     * permissions lead to a dialog offering the system settings.
     */
    private void requestPermissionsAndAcceptMeetingOnEvent(String meetingId) {
        PermissionX.init(this)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                        getString(R.string.camera_audio_permission), "前往设置", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        MeetingManager.Companion.getInstance().call(MainActivity.this, meetingId, ((MainPresenter) presenter).userInfo.getUserId(),
                                0, "", false, false, null, null);
                    }
                });

    }

    /**
     * 会议跳转
     */
    private void inMeeting(String meetingId) {
        if (MeetingConfig.INSTANCE.getMIsSmall() && meetingId.equals(MeetingConfig.INSTANCE.getLiveId())) {
            startActivity(new Intent(this, MeetingRoomKitActivity.class));
        } else {
            presenter.requestLiveIsClosed(meetingId);
        }
    }


    /**
     * 展示日程
     */
    @Override
    public void showScheduleDialog(Extras rxEventMsg) {
        if (rxEventMsg != null && !StringUtils.isEmpty(rxEventMsg.getContent()) && rxEventMsg.getContent().contains("\n")) {
            ScheduleBean bean = new ScheduleBean();
            bean.setTaskId(rxEventMsg.getScheduleId());
            String[] content = rxEventMsg.getContent().split("\\n");
            bean.setTitle(content[0]);
            bean.setCurrentDate(content[1]);
            if (content.length >= 4) {
                bean.setMeetingName(content[3]);
            }
            ScheduleNoticeDialog dialog = new ScheduleNoticeDialog.Builder(this).setUserId(((MainPresenter) presenter).userInfo.getUuid())
                    .setScheduleBean(bean)
                    .setInviterName(rxEventMsg.getTitle())
                    .create();
            dialog.show();
        }
    }

    /**
     * 跳转直播列表
     */
    @Override
    public void openLiving() {
        ARouter.getInstance().build("/chat/InternalMatterActivity")
                .withString("url", MessageFragment.livingUrl + "&nav=noshow")
                .navigation();
    }

    /**
     * 发起初始化请求并上传崩溃日志
     */
    private void initRequest() {
        isRequested = true;
        presenter.requestSendToken();
        presenter.requestAESKey();
        presenter.requestCacheConfig();
        presenter.getPendingCount();

        // A meeting link that launched the activity is handled here, after the network is ready,
        // rather than in onCreate.
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            String meetingId = intent.getData().getQueryParameter("liveId");
            String notifyType = intent.getData().getQueryParameter("notifyType");
            if ("1".equals(notifyType)) {
                inMeeting(meetingId);
            }
        }

        // Every file in the documents cache folder's crash directory is uploaded, then the stored
        // VPN statistics are sent.
        List<File> files = FileUtils.listFilesInDir(new File(SDCardUtils.getCachePath(Environment.DIRECTORY_DOCUMENTS) + "/crash/"));
        for (File file : files) {
            XCrashUpload.uploadCrashFile(file);
        }

        presenter.requestUploadVPNAnalysis();
    }

    /**
     * The workbench only gets a refresh event if it has been created; the JSON with both counts
     * goes out on refreshPendingCountForFast.
     */
    @Override
    public void showPendingCount(int pendingCount, int scheduleCount) {
        this.pendingCount = pendingCount;
        this.scheduleCount = scheduleCount;
        pendingScheduleCount = pendingCount + scheduleCount;
        if (workBenchFragment != null) {
            RxBus.getInstace().post("refreshPendingCountForWeex", "refreshPendingCountForWeex");
        }

        // 更新角标
        TabLayout.Tab tabAt = binding.mainTl.getTabAt(1);
        if (tabAt != null && tabAt.getCustomView() != null) {
            BadgeView badgeView = tabAt.getCustomView().findViewById(R.id.unread_num_badgeview);
            // The workbench tab badge hides when the total is zero and shows "99+" above 99; the
            // launcher badge follows the same skip rule as the message badge.
            badgeView.setVisibility(pendingScheduleCount > 0 ? View.VISIBLE : View.GONE);
            String content = pendingScheduleCount > 99 ? "99+" : pendingScheduleCount + "";
            badgeView.getBadge().setBadgeText(content);
            if (messagesNum + pendingScheduleCount > 100 && unReadNum > 100) {

            } else {
                BadgeNumberManager.from(MainActivity.this).setBadgeNumber(messagesNum + pendingScheduleCount);
            }
            unReadNum = messagesNum + pendingScheduleCount;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pendingCount", pendingCount);
            jsonObject.put("scheduleCount", scheduleCount);
            RxBus.getInstace().post("refreshPendingCountForFast", jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * Replaces the workbench with a fresh fragment built from the current URL; the new fragment is
     * added right away, but the transaction is only committed here when the container's fragment
     * is a visible WXWorkBenchFragment.
     */
    @Override
    public void showWeex() {
        if (this.transaction == null) {
            this.transaction = this.getSupportFragmentManager().beginTransaction();
        }
        String url = presenter.getWeexUrl();
        if (workBenchFragment != null) {
            this.transaction.remove(workBenchFragment);
        }
        workBenchFragment = (Fragment) ARouter.getInstance()
                .build("/chat/WXWorkBenchFragment")
                .withString("url", url)
                .navigation();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fram);
        transaction.add(R.id.main_fram, workBenchFragment);
        // Returning here keeps the transaction in the field uncommitted; the next onTabSelected
        // reuses it, so the removal and add take effect with the next tab switch.
        if (!(fragment instanceof WXWorkBenchFragment)) {
            return;
        } else if (!fragment.isVisible()) {
            return;
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (contactFragment != null) {
            transaction.hide(contactFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        transaction.hide(fragment);
        transaction.show(this.workBenchFragment);
        // commitAllowingStateLoss lets this run even after the activity state has been saved,
        // which a plain commit would refuse.
        transaction.commitAllowingStateLoss();
        transaction = null;
    }

    /**
     * Loading is asynchronous, so the sound is played from the load-complete callback, and only
     * when status is 0; isLoop makes it repeat without end (-1), otherwise it plays once. Any
     * exception is only printed.
     */
    public void playSound(int path, boolean isLoop, boolean isVibrate) {
        try {
            if (isVibrate) {
                vibrate();
            }
            //创建SoundPool对象
            if (soundPool == null) {
                // Created once with room for 10 streams on the system stream and reused by later
                // calls.
                soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            }
            //播放声音
            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                if (status == 0) {
                    soundPool.play(sampleId, 1, 1, 0, isLoop ? -1 : 0, 1);
                }
            });
            //加载声音资源
            if (soundId != 0) {
                soundPool.unload(soundId);
            }
            soundId = soundPool.load(this, path, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SoundPool soundPool;
    private int soundId = 0;

    public void vibrate() {
        Vibrator vibrator = (Vibrator) UtilsInit.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        //震动
        vibrator.vibrate(pattern, -1);
    }

    /**
     * Emits false, meaning no VPN is needed, only when Wi-Fi is connected, the network is
     * available and ConfigUtil accepts the Wi-Fi IP; every other case emits true.
     */
    private static void checkWifiAndVpn(ObservableEmitter<Boolean> emitter) throws Exception {
        String ip = NetworkUtils.getIpAddressByWifi();
        if (NetworkUtils.isWifiConnected() && NetworkUtils.isAvailable() && ConfigUtil.checkVpnIp(ip)) {
            emitter.onNext(false);
        } else {
            emitter.onNext(true);
        }

        emitter.onComplete();
    }

    /**
     * The answer is stored in ChatConfig.needOpenVpn, which onResume reads. true prepares the VPN
     * or, when the build is in QR-code mode with the VPN flag off, runs initRequest directly.
     */
    private void applyVpnSwitch(Boolean it) throws Exception {
        ChatConfig.needOpenVpn = it;

        if (it) {
            if (!VpnStatus.isVPNActive()) {
                // 当前还未连接
                boolean isNotQRCode = !BaseConfig.IS_QRCODE || BaseConfig.VPN_IS_OPEN;
                if (isNotQRCode) {
                    presenter.prepareVpn(this);
                } else if (!isRequested) {
                    // a site from a QR code without a VPN is reached directly
                    initRequest();
                }
            }
        } else {
            // 发送网络连接通知
            runOnUiThread(MainActivity::postNetConnected);
            // 如果没有执行过请求，则重新执行
            if (!isRequested) {
                initRequest();
            }

            // 如果已经连接，则断开VPN
            if (VpnStatus.isVPNActive()) {
                presenter.stopVpn(this);
            }
        }
    }

}
