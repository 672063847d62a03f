/*
 * Runs one chat screen, either a group chat or a one-to-one chat, chosen by the chatType extra
 * that the static launch helpers put in the Intent. initData copies the extras into fields,
 * several of them static so other classes can read the open chat. It then asks the presenter for
 * history, draft, details and connection status, and subscribes to RxBus events. initView wires
 * the list, the refresh layout, and the adapter and keyboard callbacks. The
 * ConversationContarct.View callbacks edit the adapter's list in place and then notify it. Picked
 * media comes back in onActivityResult and is compressed or transcoded before upload.
 */
package com.eldero.android.chat.conversation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.atselect.AtMemberBean;
import com.eldero.android.chat.atselect.AtSelectActivity;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.contact.detail.ContactDetailActivity;
import com.eldero.android.chat.conversation.adapter.ConversationAdapter;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.eldero.android.chat.conversation.bean.Chat;
import com.eldero.android.chat.conversation.bean.ConfirmBean;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.conversation.bean.Extras;
import com.eldero.android.chat.conversation.bean.ReadMsg;
import com.eldero.android.chat.databinding.ActivityConversationBinding;
import com.eldero.android.chat.friendselect.FriendSelect;
import com.eldero.android.chat.friendselect.FriendSelectActivity;
import com.eldero.android.chat.group.detail.GroupDetailActivity;
import com.eldero.android.chat.group.member.DingGroupMemberActivity;
import com.eldero.android.chat.group.member.bean.GroupMember;
import com.eldero.android.chat.groupapply.GroupApplyActivity;
import com.eldero.android.chat.live.LiveBean;
import com.eldero.android.chat.message.MessageFragment;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.chat.utils.TakePhotoUtils;
import com.eldero.android.chat.utils.updateUtil;
import com.eldero.android.chat.widget.ChooseForwardModeDialog;
import com.eldero.android.chat.widget.ConversationPopup;
import com.eldero.android.chat.widget.keyboardxhs.KeyboardXhs;
import com.eldero.android.complat.ClipboardUtils;
import com.eldero.android.complat.DoubleClickUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.InputMethodUtils;
import com.eldero.android.complat.IntentUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.gm2.SmCryptoUtil;
import com.eldero.android.emoji.PatternUtils;
import com.eldero.android.jmeeting.manager.MeetingManager;
import com.eldero.android.jmeeting.ui.MeetingCreateActivity;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.tools.MediaUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.alibaba.android.arouter.launcher.ARouter;
public class ConversationActivity extends BaseActivity<ConversationPresenter, ActivityConversationBinding>
        implements ConversationContarct.View {
    /**
     * Static, so one value is shared by every instance and by any class that reads it. The launch
     * helpers use 1 for a group chat and 2 for a one-to-one chat. initData treats 0, which is also
     * what it reads when the extra is missing, as a chat with no input bar and no toolbar action.
     */
    public static int chatType; //聊天类型
    /**
     * Keys of the Intent extras that the launch helpers write and initData reads back. chatType,
     * time, currentId and from use literal keys instead.
     */
    private static final String RELATION = "RELATION";
    private static final String TOID = "TOID";
    private static final String TOREMARK = "TOREMARK";
    private static final String TONAME = "TONAME";
    private static final String TOICON = "TOICON";
    private static final String GROUPID = "GROUPID";
    private static final String GROUPNAME = "GROUPNAME";

    /**
     * Live-broadcast state of the open group. initView clears it and showLive sets it. It is
     * static, so it must be reset for each screen or a previous group's live would still show.
     */
    public static String liveSyncId;
    public static boolean isLiveing;
    /**
     * Static fields that each initData overwrites, so they always describe the chat opened last.
     * In a group launch TOID is not put, so getStringExtra leaves toid null. Code that reads it
     * either checks StringUtils.isEmpty first or runs only in the chatType 2 branch.
     */
    public static String toid = "";
    public static String toremark = "";
    public static String toname = "";
    private String toIcon = "";
    /**
     * Id of the open chat: the group id for chatType 1 or the contact id otherwise. It is set in
     * initData and is static so other classes can read it.
     */
    public static String currentChatId = "";
    private String groupid = "";
    private String groupname = "";
    /**
     * Anchor time of the first history query. It defaults to now when the extra is missing, and
     * the pull-down refresh falls back to it when the list is empty.
     */
    private long time;

    private ConversationAdapter conversationAdapter;
    private LinearLayoutManager layoutManager;
    private int relation;

    /**
     * Id of a message the chat was opened at. When it is set, load-more is enabled and the
     * matching item is marked to flicker in showConversationList.
     */
    private String currentId;
    /**
     * URL of the file last tapped or edited. previewFile and the no-preview route pass it on as
     * filePath.
     */
    private String filePath = "";

    /**
     * Mode of the pending forward. When the friend picker returns (request 1), true sends one
     * merged record through sendForwardMessage and false resends each message through
     * sendForwardOneByOne.
     */
    private boolean mergeForward;
    /**
     * Messages awaiting forwarding. It is filled by a single popup forward, by the multi-select
     * forward button, or by an RxBus forward request, and cleared before each new selection and
     * when back leaves multi-select.
     */
    private List<Conversation> forwardList = new ArrayList<>();

    /**
     * Message a group ding was started on. It is kept across the trip to the member picker so that
     * the request-21 result can pass it to sendDingMsg.
     */
    private Conversation mConversation = new Conversation();

    /**
     * One Timer whose background thread runs the delayed history load and the connection poll.
     * initData replaces it on every run and onDestroy cancels it.
     */
    private Timer timer;
    /**
     * initData runs again on onNewIntent and on the updateFileList event. This flag makes the
     * RxBus subscriptions happen once per instance, so events are not handled twice.
     */
    private boolean busRegistered;
    /**
     * Caller tag from the launch Intent. Only the value "mainpage" changes behaviour: the first
     * history load then runs on the timer thread.
     */
    private String from = "";
    /**
     * Live id whose viewing limit was last requested. showLiveLimit builds the live page URL from
     * it, so it has to be set before getLiveLimit is called.
     */
    private String liveIdTemp;
    //当前页面是否处在最后一行
    private boolean toLastPosition = true;
    /**
     * Loaded in initView from SPUtils, with ChatConfig defaults when nothing is stored. They are
     * static so other classes can read them.
     */
    public static String clockUrl = "";
    public static String approvalWorkUrl = "";
    /**
     * openAtSelect ignores one @ trigger while this is true. initData sets it true and onResume
     * clears it, so only a trigger that fires between those two calls is skipped.
     */
    private boolean groupFirst = true;

    /**
     * Opens a group chat anchored at the current time with no message to highlight, by delegating
     * to the five-argument overload.
     */
    public static void groupIntentActivity(Context context, String groups, String name) {
        groupIntentActivity(context, groups, name, System.currentTimeMillis(), null);
    }

    /**
     * Group launch that also records the caller in the from extra. Passing "mainpage" makes
     * initData run the first history load on the timer thread.
     */
    public static void groupIntentActivity(Context context, String groups, String name, String from) {
        Intent intent;
        intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra(GROUPID, groups);
        intent.putExtra(GROUPNAME, name);
        intent.putExtra("time", System.currentTimeMillis());
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Full group launch. time is the history anchor and currentId names a message to highlight; a
     * non-empty currentId also turns on load-more.
     */
    public static void groupIntentActivity(Context context, String groups, String name, long time, String currentId) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra(GROUPID, groups);
        intent.putExtra(GROUPNAME, name);
        intent.putExtra("time", time);
        intent.putExtra("currentId", currentId);
        context.startActivity(intent);
    }

    /**
     * One-to-one launch anchored at now with no highlight. It delegates to the overload that takes
     * a long time and a currentId.
     */
    public static void intentActivity(Context context, String id, String name, String icon, int relations) {
        intentActivity(context, id, name, icon, relations, System.currentTimeMillis(), null);
    }

    /**
     * One-to-one launch that also passes a remark, which setTitle prefers over the name. Note the
     * parameter order: remark comes before name, and the anchor time is always now.
     */
    public static void intentActivity(Context context, String id, String remark, String name, String toIcon, int relations, String currentId) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("chatType", 2);
        intent.putExtra(TOID, id);
        intent.putExtra(TOREMARK, remark);
        intent.putExtra(TONAME, name);
        intent.putExtra(TOICON, toIcon);
        intent.putExtra(RELATION, relations);
        intent.putExtra("time", System.currentTimeMillis());
        intent.putExtra("currentId", currentId);
        context.startActivity(intent);
    }

    /**
     * One-to-one launch that records the caller in the from extra, with the same "mainpage" effect
     * as the group variant.
     */
    public static void intentActivity(Context context, String id, String name, String icon, int relations, String from) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("chatType", 2);
        intent.putExtra(TOID, id);
        intent.putExtra(TONAME, name);
        intent.putExtra(TOICON, icon);
        intent.putExtra(RELATION, relations);
        intent.putExtra("time", System.currentTimeMillis());
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * One-to-one launch with an explicit history anchor and an optional message id to highlight.
     */
    public static void intentActivity(Context context, String id, String name, String icon, int relations, long time, String currentId) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("chatType", 2);
        intent.putExtra(TOID, id);
        intent.putExtra(TONAME, name);
        intent.putExtra(TOICON, icon);
        intent.putExtra(RELATION, relations);
        intent.putExtra("time", time);
        intent.putExtra("currentId", currentId);
        context.startActivity(intent);
    }

    /**
     * Launch in which the caller chooses chatType and may fill both contact and group fields. No
     * time extra is put, so initData anchors history at the current time.
     */
    public static void intentActivity(Context context, int chatType, String id, String name, String toIcon, int relations, String groups, String groupname) {
        Intent intent;
        intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("chatType", chatType);
        intent.putExtra(TOID,id);
        intent.putExtra(TONAME,name);
        intent.putExtra(TOICON,toIcon);
        intent.putExtra(RELATION,relations);
        intent.putExtra(GROUPID,groups);//群聊
        intent.putExtra(GROUPNAME,groupname);
        context.startActivity(intent);
    }

    /**
     * Reads the launch extras and sets up the screen for that chat. Besides the normal start-up
     * call, onNewIntent and the updateFileList event run it again. Each rerun replaces the timer
     * and reloads history, while the busRegistered flag keeps the RxBus subscriptions from being
     * made twice.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        if (getIntent() != null) {
            toid = getIntent().getStringExtra(TOID);
            toremark = getIntent().getStringExtra(TOREMARK);
            toname = getIntent().getStringExtra(TONAME);
            toIcon = getIntent().getStringExtra(TOICON);
            groupid = getIntent().getStringExtra(GROUPID);
            groupname = getIntent().getStringExtra(GROUPNAME);
            relation = getIntent().getIntExtra(RELATION,0);
            chatType = getIntent().getIntExtra("chatType", 0);
            time = getIntent().getLongExtra("time", System.currentTimeMillis());
            currentId = getIntent().getStringExtra("currentId");
            from = getIntent().getStringExtra("from");
            // Load-more fetches messages newer than the last one shown (see onLoadMoreHistory). It
            // is therefore enabled only when the chat was opened around a given message rather
            // than at now.
            binding.listRefresh.setEnableLoadMore(!StringUtils.isEmpty(currentId));
            // Asks listeners to drop the unread mark of this chat. The key is the group id when
            // there is one, otherwise the contact id.
            RxBus.getInstace().post("removeRedTip", !StringUtils.isEmpty(groupid) ? groupid : toid);
        }
        // With no chat type the screen only shows messages: the input bar is hidden and the
        // toolbar gets no right action.
        if (chatType == 0) {
            binding.viewKeyboardXhs.setVisibility(View.GONE);
            binding.topToolbar.setRightView(-1);
        } else {
            binding.viewKeyboardXhs.setVisibility(View.VISIBLE);
            binding.topToolbar.setOnRightClickListener(() -> openGroupOrContact());
            // Group chats get the video-meeting button and keyboard entry instead of calling, and
            // no department line.
            if (chatType == 1) {
                groupFirst = true;
                currentChatId = groupid;
                binding.ivCallPhone.setVisibility(View.GONE);
                binding.ivVideoMeet.setVisibility(View.VISIBLE);
                binding.ivVideoMeet.setOnClickListener(view -> onVideoMeetClick(view));
                binding.deptTv.setVisibility(View.GONE);
                binding.viewKeyboardXhs.showVideoMeet();
            } else {
                currentChatId = toid;
                // The call button and the keyboard call entry appear only when the contact is not
                // the signed-in user.
                if (!toid.equals(presenter.userInfo.getUserId())) {
                    binding.ivCallPhone.setVisibility(View.VISIBLE);
                    binding.viewKeyboardXhs.showCallPhone();
                }
                binding.ivVideoMeet.setVisibility(View.GONE);
                binding.ivCallPhone.setOnClickListener(view -> {
                    onCallClick(view);
                });
            }
        }
        //设置特别关注icon显示
        binding.specialFocusIv.setVisibility(relation == 2 && chatType == 2 ? View.VISIBLE : View.GONE);
        // Hands the chat identity to the presenter before any of the presenter queries below.
        // onSpecialFocusChanged calls it again when the relation changes.
        presenter.setToid(toid, toIcon, toname, groupid, groupname,relation);
        presenter.initAllUserRemark();
        setTitle();
        // Fetches details for whichever id this chat has: the contact page for a one-to-one chat,
        // the group detail for a group.
        if (!StringUtils.isEmpty(toid)) {
            presenter.getMainPage(toid);
        }
        if(!StringUtils.isEmpty(groupid)){
            presenter.getGroupDetail(groupid);
        }

        // Subscriptions bound to DESTROY end in onDestroy. Those using bindToLifecycle end at the
        // lifecycle event matching the one during which they were made.
        if (!busRegistered) {
            busRegistered = true;
            RxBus.getInstace().toObservable("clearChat")
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(this::onClearChat);

            RxBus.getInstace().toObservable("sendFail")
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(this::onNotifyRefresh);

            RxBus.getInstace().toObservable("updateAvator")
                    .compose(bindToLifecycle())
                    .subscribe(this::onUserIconUpdate);

            RxBus.getInstace().toObservable("notifyForward")
                    .compose(bindToLifecycle())
                    .subscribe(this::onForwardRequest);

            RxBus.getInstace().toObservable("UpdateUnReadNo")
                    .compose(bindToLifecycle())
                    .subscribe(this::onUnreadNumChanged);

            RxBus.getInstace().toObservable("UpdateDingUnReadNo")
                    .compose(bindToLifecycle())
                    .subscribe(this::onReadIdsUpdate);

            RxBus.getInstace().toObservable("updateName")
                    .compose(bindToLifecycle())
                    .subscribe(this::onNameChanged);

            RxBus.getInstace().toObservable("updateSpecialFocus")
                    .compose(bindToLifecycle())
                    .subscribe(this::onSpecialFocusChanged);

            RxBus.getInstace().toObservable("updateRemark")
                    .compose(bindToLifecycle())
                    .subscribe(this::onRemarkChanged);

            RxBus.getInstace().toObservable("openLiving")
                    .compose(bindToLifecycle())
                    .subscribe(this::onLiveIdReceived);
        }

        // Cancelling stops the previous poll when initData reruns. A cancelled Timer cannot accept
        // new tasks, so a fresh one is created every time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        if ("mainpage".equals(from)) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // When the screen was opened with from set to "mainpage", history is fetched
                    // once on the timer thread, as any other source fetches it once. Newer
                    // messages come on the IM socket.
                    presenter.getHistoryMsg(chatType, time, false, "0", "0");
                }
            }, 0);
        } else {
            presenter.getHistoryMsg(chatType, time, false, "0", "0");
        }
        // Requests the saved draft for this chat. showDraft puts whatever comes back into the
        // input box.
        presenter.queryDraft(toid, groupid);

        // The connection status is polled every 500 ms on the timer thread. This stops when
        // onDestroy cancels the timer, or when initData runs again and replaces it.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                presenter.getConnectStatus(ConversationActivity.this);
            }
        }, 0, 500);
        // Groups also ask whether a live broadcast is running. showLive then shows or hides the
        // banner.
        if (!StringUtils.isEmpty(groupid)) {
            presenter.getLive(groupid);
        }
    }

    /**
     * Wires the views once per instance: the list with its layout manager and zero-length
     * animations, the pull-to-refresh handlers, the adapter's popup and click callbacks, and the
     * keyboard widget's callbacks. The updateFileList subscription made here reruns initData.
     */
    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    public void initView() {
        // Static live state left over from a previously opened group is cleared here. It stays
        // cleared until showLive reports a running live.
        isLiveing = false;
        liveSyncId = "";
        clockUrl = SPUtils.init().getString("clockUrl", ChatConfig.ATTENDANCE_URL);
        approvalWorkUrl = SPUtils.init().getString("approvalWorkUrl", ChatConfig.WORKAPPROVAL_URL);
        binding.floating.setOnClickListener(v -> {
            openSuspendPage(v);
        });
        binding.topToolbar.setOnLeftClickListener(() -> {
            hideKeyboardAndGoBack();
        });

        layoutManager = new LinearLayoutManager(this);
        binding.listRv.setLayoutManager(layoutManager);
        // All item animations take zero time and change animations are off. Messages therefore
        // appear and update in place, with no cross-fade when the adapter is notified often.
        binding.listRv.getItemAnimator().setAddDuration(0);
        binding.listRv.getItemAnimator().setChangeDuration(0);
        binding.listRv.getItemAnimator().setMoveDuration(0);
        binding.listRv.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) binding.listRv.getItemAnimator()).setSupportsChangeAnimations(false);
        conversationAdapter = new ConversationAdapter(this);
        binding.listRv.setAdapter(conversationAdapter);

        binding.listRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断是否处在底部
                int position = layoutManager.findLastVisibleItemPosition();
                // Only the last visible item is checked. For example, with 20 messages the flag is
                // true when position 19 is visible. The value then stays as computed until the
                // next scroll-state change.
                toLastPosition = (position == conversationAdapter.getInfos().size() - 1);
            }
        });

        binding.listRefresh.setOnRefreshListener(refreshLayout -> onRefreshHistory());

        binding.listRefresh.setOnLoadMoreListener(refreshLayout -> onLoadMoreHistory());

        // Actions from the long-press popup on a message. Each one works on the Conversation item
        // the adapter hands over.
        conversationAdapter.setOnPopupItemClickListener(new ConversationPopup.OnPopupItemClickLisenter() {
            @Override
            public void onReply(Conversation conversation, int position) {
                // In a group, replying to someone else's message first inserts an @ mention of
                // that sender. Replying to your own message adds no mention.
                if (!StringUtils.isEmpty(groupid)
                        && !presenter.userInfo.getUuid().equals(conversation.getFrom())) {
                    String atMessage = presenter.getAtMessage(conversation.getFrom(), conversation.getName());
                    binding.viewKeyboardXhs.addContentEt(atMessage);
                }
                // The keyboard widget keeps the reply target. onSendClick reads it back from
                // viewKeyboardXhs.conversation to send a type 9 reply.
                binding.viewKeyboardXhs.showReplyContent(conversation, presenter.userInfo.getName());
            }

            @Override
            public void onCopy(String content) {
                // 将@标记替换为可读的 @用户名
                Matcher matcher = PatternUtils.AT_MSG.matcher(content);
                // Each match is an @ tag that wraps JSON between "@_" and "_@". Removing the
                // markers leaves the JSON, whose userName, or the all flag, gives readable text. A
                // tag whose JSON fails to parse stays unchanged in the copied text.
                while (matcher.find()) {
                    String atTag = matcher.group(0);
                    if (atTag != null) {
                        String atJson = atTag.replace("@_", "").replace("_@", "");
                        try {
                            JSONObject object = new JSONObject(atJson);
                            String atText = "@" + object.optString("userName");
                            if (object.optBoolean("all")) {
                                atText = "@所有人";
                            }
                            content = content.replace(atTag, atText);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                ClipboardUtils.copyText(content);
            }

            @Override
            public void onReSend(Conversation conversation, int position) {
                // This popup action calls withdrawMsg on the message. The list changes only when
                // onWithdrawMsg later receives the same id.
                presenter.withdrawMsg(conversation);
            }

            @Override
            public void onForward(Conversation conversation) {
                // Single-message forward. forwardList holds just this message and mergeForward is
                // false, so the picker result goes through sendForwardOneByOne.
                forwardList.clear();
                forwardList.add(conversation);
                mergeForward = false;
                String title = "";
                String groupTitle = "群聊的聊天记录";
                // The picker title depends on the message type. Types 0, 5 and 9 use the text
                // itself, media types use a bracketed label, and files (10) add the URL's fileName
                // query parameter to the label.
                switch (conversation.getMsgType()) {
                    case 5:
                    case 0:
                    case 9:
                        title = conversation.getContent();
                        break;
                    case 1:
                        title = "[" + "图片" + "]";
                        break;
                    case 2:
                        title = "[" + "语音" + "]";
                        break;
                    case 3:
                        title = "[" + "视频" + "]";
                        break;
                    case 4:
                        title = "[" + "分享名片" + "]";
                        break;
                    case 10:
                        title = "[" + "文件" + "]" + Uri.parse(conversation.getContent()).getQueryParameter("fileName");
                        break;
                    // A forwarded record (type 8) is re-forwarded through its stored forwardIds,
                    // with the record's own chat type, and the method returns before the generic
                    // launch below. If extras are missing or the id list is empty, no picker
                    // opens.
                    case 8:
                        if (conversation.getExtras() != null
                                && conversation.getExtras().getChatType() != 1) {
                            title = conversation.getExtras().getSendName() + "和"
                                    + conversation.getExtras().getToName() + "的聊天记录";
                        } else {
                            title = groupTitle;
                        }
                        mergeForward = false;
                        if (conversation.getExtras() != null && conversation.getExtras().getForwardIds().size() > 0) {
                            // Round-trips the id list through fastjson to get a JSONArray whose
                            // JSON text is handed to the picker.
                            String myJson = JSON.toJSONString(conversation.getExtras().getForwardIds());
                            com.alibaba.fastjson.JSONArray array = JSON.parseArray(myJson);
                            FriendSelectActivity.intentActivity(ConversationActivity.this, "forward",
                                    title, array.toJSONString(), title, conversation.getExtras().getChatType(), 1);
                        }
                        return;
                    default:
                        break;
                }
                FriendSelectActivity.intentActivity(ConversationActivity.this, "forward","",
                        "", title, chatType, 1);
            }

            @Override
            public void onConfirm(Conversation conversation, int position, String confirmId) {
                // Confirming a message only applies in groups. In a one-to-one chat the action
                // does nothing.
                if (StringUtils.isEmpty(groupid)) {
                    return;
                }
                presenter.confirmMessage(groupid,conversation.getId(),confirmId);
            }

            @Override
            public void onDing(Conversation conversation, int position) {
                // In a group, the members to ding are chosen first; the request-21 result then
                // sends the ding. In a one-to-one chat the ding goes straight to the message's
                // recipient, with an empty names array.
                if (chatType == 1) {
                    mConversation = conversation;
                    DingGroupMemberActivity.intentActivity(ConversationActivity.this,
                            conversation.getGroupId(), conversation.getId(),
                            binding.titleTv.getText().toString(), conversation.getContent(), 21);
                } else {
                    String[] ids = {conversation.getTo()};
                    String[] names = {};
                    sendDingMsg(conversation, ids, names);
                }
            }

            @Override
            public void onMultiSelect(int position) {
                //底部工具展示
                binding.llMoreFunction.setVisibility(View.VISIBLE);
                //底部输入框隐藏
                binding.viewKeyboardXhs.setVisibility(View.GONE);
                // Enters multi-select starting at the pressed item. onBackPressed and both forward
                // senders leave the mode and restore the input bar.
                conversationAdapter.notifyMulitSelect(true, position);
            }
        });

        // A long press on an avatar inserts an @ mention, in groups only (see onLongAvatarClick).
        conversationAdapter.setOnLongAvatarClickListener(conversation -> onLongAvatarClick(conversation));

        // When a voice message is played, the adapter hands it back and it is passed to
        // presenter.insertConversation.
        conversationAdapter.setOnPlayAudioListener(conversation -> presenter.insertConversation(conversation));

        conversationAdapter.setOnSendFailListener(conversation -> onSendFailResend(conversation));

        conversationAdapter.setOnGroupIdCardClickListener(
                (groupId, groupName, exist) -> onGroupIdCardClick(groupId, groupName, exist));
        conversationAdapter.setOnReEditClickListener(new ConversationAdapter.OnReEditClickListener() {
            @Override
            public void onReEditClick(String content) {
                // Appends the given text to the input and focuses it. The field is made focusable
                // in touch mode first so that requestFocus can take effect on it.
                binding.viewKeyboardXhs.addContentEt(content);
                binding.viewKeyboardXhs.contentEt.setFocusable(true);
                binding.viewKeyboardXhs.contentEt.setFocusableInTouchMode(true);
                binding.viewKeyboardXhs.contentEt.requestFocus();
                binding.viewKeyboardXhs.contentEt.findFocus();
            }

            @Override
            public void onLiveDetailClick(String liveId) {
                // Live replay page. The base is MessageFragment.livingUrl, followed by the liveEnd
                // route with the live id, the current user's uuid and fixed from and nav
                // parameters.
                String url = MessageFragment.livingUrl + "#/liveEnd?liveId=" + liveId
                        + "&userId=" + presenter.userInfo.getUuid() + "&from=group&nav=noshow";
                ARouter.getInstance().getClass();
                ARouter.getInstance().build("/chat/InternalMatterActivity")
                        .withString("url", url)
                        .navigation();
            }
        });

        conversationAdapter.setOnFileClickListener(new ConversationAdapter.OnFileClickListener() {
            // The file type is the last dot-separated part of the URL's fileName query parameter,
            // compared in lower case. "report.v2.PDF" splits into report, v2 and PDF, so the type
            // is "pdf". A name with no dot, or a missing fileName, gives an empty type and takes
            // the default route.
            @Override
            public void onFileClick(String content, String id, int createTime) {
                filePath = content;
                String fileName = Uri.parse(content).getQueryParameter("fileName");
                String[] values = {};
                if (!StringUtils.isEmpty(fileName)) {
                    values = fileName.split("\\.");
                }
                String viewType = values != null && values.length > 1 ? values[values.length - 1] : "";
                switch (viewType.toLowerCase()) {
                    case "doc":
                    case "ppt":
                    case "pptx":
                    case "xls":
                    case "xlsx":
                    case "docx":
                    case "pdf":
                        // Office and PDF files first ask the presenter for a preview location,
                        // flagged not-editing with editing available.
                        presenter.getPreviewPath(id, createTime, fileName, false, true);
                        break;
                    case "jpeg":
                    case "png":
                    case "jpg":
                    case "gif":
                        // Images open in the photo browser as a one-picture list starting at index
                        // 0.
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(content);
                        Bundle urlBundle = new Bundle();
                        urlBundle.putStringArrayList("PIC_IMGS", urls);
                        urlBundle.putInt("CUR_POSITION", 0);
                        ARouter.getInstance().getClass();
                        ARouter.getInstance().build("/photobrowse/PhotoBrowseActivity")
                                .withBundle("picBundle", urlBundle)
                                .navigation();
                        break;
                    case "txt":
                    case "xml":
                    case "mp4":
                        // Plain text, XML and MP4 open straight in the internal viewer with the
                        // raw URL and no edit option.
                        previewFile(content, fileName, id, false, false);
                        break;
                    default:
                        // Any other type goes to the no-preview page with the URL, file name,
                        // message id and chat type.
                        ARouter.getInstance().getClass();
                        ARouter.getInstance().build("/chat/InternalMatterNoActivity")
                                .withString("url", content)
                                .withString("filePath", filePath)
                                .withString("title", fileName)
                                .withString("msgId", id)
                                .withString("chatType", chatType + "")
                                .withString("redirectId", "")
                                .navigation();
                        break;
                }
            }

            // Uses the same type detection as onFileClick, but only Office and PDF files respond,
            // by requesting a preview in edit mode. Every other type is ignored.
            @Override
            public void onFileEditClick(String url, String msgId, int createTime) {
                filePath = url;
                String fileName = Uri.parse(url).getQueryParameter("fileName");
                String[] values = {};
                if (!StringUtils.isEmpty(fileName)) {
                    values = fileName.split("\\.");
                }
                String viewType = values != null && values.length > 1 ? values[values.length - 1] : "";
                switch (viewType.toLowerCase()) {
                    case "doc":
                    case "ppt":
                    case "pptx":
                    case "xls":
                    case "xlsx":
                    case "docx":
                    case "pdf":
                        presenter.getPreviewPath(msgId, createTime, fileName, true, false);
                        break;
                    default:
                        break;
                }
            }


        });

        // A finished recording goes to uploadRecordFile, which measures its duration before the
        // upload.
        binding.viewKeyboardXhs.setOnRecordListener(this::uploadRecordFile);

        binding.viewKeyboardXhs.setOnSendBtnClickListener(view -> {
            onSendClick(view);
        });

        // Showing or hiding the keyboard scrolls to the newest message. scrollLatest ignores both
        // the flag and the height.
        binding.viewKeyboardXhs.setOnKeyboardChangeListener((isShow, height) -> {
            scrollLatest(isShow, height);
        });

        binding.viewKeyboardXhs.setOnItemClickListener((option, position) -> {
            onKeyboardItemClick(option, position);
        });

        // Typing @ opens the member picker (request 15), in groups only and subject to groupFirst.
        binding.viewKeyboardXhs.setOnAtInputListener(() -> openAtSelect());

        // Forward button of the multi-select toolbar. It collects the selected messages into
        // forwardList.
        binding.tvForward.setOnClickListener(v -> {
            onForwardButtonClick(v);
        });

        // updateFileList reruns initData with the current Intent. initView itself is not rerun, so
        // this subscription is made only once per instance.
        RxBus.getInstace().toObservable("updateFileList")
                .compose(bindToLifecycle())
                .subscribe(this::onReinitRequested);
    }

    /**
     * Pull-down loads older history anchored 1 ms before the first shown message. A first message
     * at createTime 5000 is passed as 4999, with flags "1" and "0". With an empty list it repeats
     * the initial load from the launch time.
     */
    private void onRefreshHistory() {
        List<Conversation> conversations = conversationAdapter.getInfos();
        if (conversations != null && conversations.size() != 0) {
            presenter.getHistoryMsg(chatType, conversations.get(0).getCreateTime() - 1L, true, "1", "0");
        } else {
            presenter.getHistoryMsg(chatType, time, false, "0", "0");
        }
    }

    /**
     * Load-more anchors 1 ms after the last shown message, with flags "1" and "1". Results arrive
     * through showConversationMoreList. An empty list sends no request.
     */
    private void onLoadMoreHistory() {
        List<Conversation> conversations = conversationAdapter.getInfos();
        if (conversations.size() > 0) {
            presenter.getHistoryMsg(chatType, conversations.get(conversations.size() - 1).getCreateTime() + 1L, true, "1", "1");
        }
    }

    /**
     * Outside a group a long press on an avatar does nothing. In a group it appends an @ mention
     * of that sender to the input.
     */
    private void onLongAvatarClick(Conversation conversation) {
        if (StringUtils.isEmpty(groupid)) {
            return;
        }
        String atMessage = presenter.getAtMessage(conversation.getFrom(), conversation.getName());
        binding.viewKeyboardXhs.addContentEt(atMessage);
    }

    /**
     * The failed copy is removed from the adapter list and from local storage before the resend.
     * The resent message therefore does not sit next to a stale failed entry.
     */
    private void onSendFailResend(Conversation conversation) {
        List<Conversation> conversations = conversationAdapter.getInfos();
        if (conversations != null && conversations.size() != 0) {
            conversations.remove(conversation);
        }
        presenter.deleteConversation(conversation);
        conversationAdapter.notifyRefresh(conversations);
        presenter.reSendMsg(conversation);
    }

    /**
     * Tapping the card of the group that is already open does nothing. If the card says the user
     * is a member, the chat opens at once. Otherwise the presenter checks membership and answers
     * through groupContainUser.
     */
    private void onGroupIdCardClick(String groupId, String groupName, boolean exist) {
        if (!StringUtils.isEmpty(groupid) && groupid.equals(groupId)) {
            return;
        }
        if (exist) {
            groupContainUser(groupId, groupName, true);
        } else {
            presenter.isGroupContainUser(groupId, groupName);
        }
    }

    /**
     * With a reply target set, sends a type 9 message that carries the target's id, a display name
     * and a short preview. Otherwise the text is sent as type 0, or as type 5 when it contains an
     * @ tag.
     */
    private void onSendClick(View view) {
        String contentEt = binding.viewKeyboardXhs.getContentEt();
        Conversation replyConversation = binding.viewKeyboardXhs.conversation;
        if (replyConversation != null) {
            // 回复消息
            String replyName;
            // Reply name: the one-to-one contact's name when set, otherwise the sender name on the
            // replied message, and the current user's name when that is empty too.
            if (!StringUtils.isEmpty(toname)) {
                replyName = toname;
            } else {
                replyName = replyConversation.getName();
                if (StringUtils.isEmpty(replyName)) {
                    replyName = presenter.userInfo.getName();
                }
            }
            // Preview of the replied message: a bracketed label for media, cards and forwards, the
            // bracketed fileName for files, and the text itself for anything else.
            String replyContent;
            switch (replyConversation.getMsgType()) {
                case 1:
                    replyContent = "[" + "图片" + "]";
                    break;
                case 2:
                    replyContent = "[" + "语音" + "]";
                    break;
                case 3:
                    replyContent = "[" + "视频" + "]";
                    break;
                case 4:
                    replyContent = "[" + "分享名片" + "]";
                    break;
                case 8:
                    replyContent = "[" + "转发消息" + "]";
                    break;
                case 10:
                    replyContent = "[" + Uri.parse(replyConversation.getContent()).getQueryParameter("fileName") + "]";
                    break;
                default:
                    replyContent = replyConversation.getContent();
                    break;
            }
            presenter.sendMsg(contentEt, 9, groupid, replyConversation.getId(), replyName, replyContent);
        } else {
            int msgType = PatternUtils.AT_MSG.matcher(contentEt).find() ? 5 : 0;
            presenter.sendMsg(contentEt, msgType, groupid, null, null, null);
        }
    }

    /**
     * Both arguments from the keyboard listener are ignored; any keyboard change simply scrolls to
     * the end.
     */
    private void scrollLatest(boolean isShow, int delay) {
        scrollToLastPosition();
    }
    /**
     * Both calls target the last index, for example 19 in a 20-message list.
     * scrollToPositionWithOffset with offset 0 also aligns that item to the top edge. With an
     * empty list nothing moves.
     */
    private void scrollToLastPosition() {
        List<Conversation> conversations = conversationAdapter.getInfos();
        if (conversations != null && conversations.size() > 0) {
            binding.listRv.scrollToPosition(conversations.size() - 1);
            layoutManager.scrollToPositionWithOffset(conversations.size() - 1, 0);
        }
    }

    //上传录音文件进行预处理
    private void uploadRecordFile(File mVoiceFile) {
        // The duration is known only once MediaPlayer is prepared, so the upload runs in the
        // prepared callback. The duration in milliseconds is divided by 1000.0F, so 3450 ms gives
        // "?duration=3.45". If setDataSource throws, the recording is not sent.
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(mVoiceFile.getPath());
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mediaPlayer1 -> {
                String queryParameter = "?duration=" + mediaPlayer1.getDuration() / 1000.0F;
                presenter.uploadFile(mVoiceFile, "RECORD", queryParameter, "1");
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Luban leaves files under 100 KB alone (ignoreBy), and the filter keeps GIFs from being
     * compressed. Other images are compressed into the pictures cache directory. The resulting
     * file's pixel size goes into the IMG upload's query string. A compression error is only
     * logged, and nothing is sent.
     */
    private void compressAndSendImage(File file) {
        Luban.Builder builder = Luban.with(this);
        builder.load(file);
        builder.ignoreBy(100);
        builder.setTargetDir(SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES));
        // gif 不压缩
        builder.filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onError(Throwable e) {
                JLog.vTag("fhj", e.toString());
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File compressedFile) {
                try {
                    // The image is decoded only to read its size. If decodeFile returns null,
                    // getWidth throws, the exception is caught, and the image is not uploaded.
                    Bitmap bitmap = BitmapFactory.decodeFile(compressedFile.getAbsolutePath());
                    String queryParameter = "?width=" + bitmap.getWidth() + "&height=" + bitmap.getHeight();
                    presenter.uploadFile(compressedFile, "IMG", queryParameter, "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.launch();
    }

    /**
     * A file with the same name already in the movies cache is taken as a previous transcode and
     * uploaded as is. Otherwise the video is transcoded at its own width and height with the bit
     * rate stored under androidBitRate (50000 when unset). A failed transcode uploads the original
     * file, while a cancelled one only clears the status view.
     */
    private void compressVideo(File videoFile) {
        String cachePath = SDCardUtils.getCachePath(Environment.DIRECTORY_MOVIES) + "/" + videoFile.getName();
        if (FileUtils.isFileExists(cachePath)) {
            uploadVideoFile(new File(cachePath));
        } else {
            showLoading();
            String srcPath = videoFile.getAbsolutePath();
            PLVideoSaveListener saveListener = new PLVideoSaveListener() {
                @Override
                public void onProgressUpdate(float progress) {
                    JLog.vTag("fhj", "onProgressUpdate===" + progress);
                }

                @Override
                public void onSaveVideoCanceled() {
                    ConversationActivity.this.showErrorView();
                }

                @Override
                public void onSaveVideoFailed(int errorCode) {
                    JLog.vTag("fhj", "onSaveVideoFailed===" + errorCode);
                    uploadVideoFile(videoFile);
                }

                @Override
                public void onSaveVideoSuccess(String path) {
                    JLog.vTag("fhj", "onSaveVideoSuccess===" + path);
                    uploadVideoFile(new File(path));
                }
            };
            // Guards against an empty source path with a toast. No transcode starts and nothing is
            // uploaded.
            if (TextUtils.isEmpty(srcPath)) {
                ToastUtils.showShort("请先选择转码文件！");
            } else {
                String dstPath = SDCardUtils.getCachePath(Environment.DIRECTORY_MOVIES) + "/"
                        + new File(srcPath).getName();
                PLShortVideoTranscoder transcoder = new PLShortVideoTranscoder(this, srcPath, dstPath);
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(srcPath);
                String height = retriever.extractMetadata(19);
                String width = retriever.extractMetadata(18);
                retriever.extractMetadata(24);
                // The bit rate comes from stored settings, so it can be changed without touching
                // this code.
                int bitRate = SPUtils.init().getInt("androidBitRate", 50000);
                int videoWidth = Integer.parseInt(width);
                int videoHeight = Integer.parseInt(height);
                // The transcode refuses to run when the source and destination paths are the same
                // (failure 14) or the file has no video track (failure 13); the listener then
                // uploads the original file. It runs on its own thread, so the listener callbacks
                // arrive off the UI thread, which is why showLoading and showErrorView post to it.
                transcoder.transcode(videoWidth, videoHeight, bitRate, saveListener);
            }
        }
    }

    /**
     * Sends the video's display size with the upload. When the rotation key reads "90", width and
     * height are swapped, so a 1920x1080 file is sent as width=1080&height=1920. If the retriever
     * cannot open the file, the screen size is used instead. The retriever is released in every
     * case.
     */
    private void uploadVideoFile(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String width = retriever.extractMetadata(18);
            String height = retriever.extractMetadata(19);
            // 旋转90度时宽高互换
            String queryParameter = "90".equals(retriever.extractMetadata(24))
                    ? "?width=" + height + "&height=" + width
                    : "?width=" + width + "&height=" + height;
            presenter.uploadFile(file, "VIDEO", queryParameter, "1");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            String queryParameter = "?width=" + ScreenUtils.getScreenWidth() + "&height=" + ScreenUtils.getScreenHeight();
            presenter.uploadFile(file, "VIDEO", queryParameter, "1");
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ActivityConversationBinding getBinding(LayoutInflater inflater) {
        return ActivityConversationBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        presenter = new ConversationPresenter();
    }

    /**
     * Exact, case-sensitive match against Office and PDF extensions, so callers lower-case the
     * suffix first. sendForwardOneByOne uses it to decide which files get isRedirect.
     */
    public static boolean inFileList(String suffix) {
        String[] split = {"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"};
        //数组转集合
        List<String> fileTypes = Arrays.asList(split);
        //集合判断
        return fileTypes.contains(suffix);
    }

    /**
     * Matches local items by id, stamps each with the server time, marks it sent and successful,
     * and removes it from local storage through deleteConversation. Every item with that id is
     * updated, not only the first. The adapter is refreshed only when something matched.
     */
    @Override
    public void onSendSuccess(String id, long time) {
        List<Conversation> conversations = conversationAdapter.getInfos();
        boolean modify = false;
        for (Conversation item : conversations) {
            if (id.equals(item.getId())) {
                item.setCreateTime(time);
                modify = true;
                item.setSent(true);
                item.setSuccess(true);
                item.setMsgId(id);
                presenter.deleteConversation(item);
            }
        }
        if (modify) {
            conversationAdapter.notifyData();
        }
    }

    /**
     * Only the first item with the id is updated, and updateWithdraw is posted on RxBus for other
     * screens. The adapter is refreshed even when no item matched.
     */
    @Override
    public void onWithdrawMsg(String id, String withdrawName, int isWithdraw) {
        for (Conversation conversation : conversationAdapter.getInfos()) {
            if (id.equals(conversation.getId())) {
                RxBus.getInstace().post("updateWithdraw", id);
                conversation.setIsWithdraw(isWithdraw);
                conversation.setWithdrawName(withdrawName);
                break;
            }
        }
        conversationAdapter.notifyData();
    }

    @Override
    public void onForceExit(String message, int code) {
        updateUtil.showForceExitDialog(message, code, this);
    }

    /**
     * Sent true with success false is the failed state. showSendFailConversation sets the same
     * pair, and the item is also written to local storage.
     */
    private void setSendError(Conversation conversation) {
        conversation.setSent(true);
        conversation.setSuccess(false);
        presenter.insertConversation(conversation);
    }

    /**
     * On each touch-down, asks the keyboard widget whether the touch falls outside it and hides
     * its panels if so. The event is always passed on, so the tap still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (binding.viewKeyboardXhs.isShouldHideView(event)) {
                binding.viewKeyboardXhs.hide();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    //标题
    private void setTitle() {
        // Title priority: remark, then contact name, then group name. When all three are empty the
        // current title is left as it is.
        if (!StringUtils.isEmpty(toremark))
            binding.titleTv.setText(toremark);
        else if (!StringUtils.isEmpty(toname))
            binding.titleTv.setText(toname);
        else if (!StringUtils.isEmpty(groupname))
            binding.titleTv.setText(groupname);
    }

    /**
     * Reruns initData with the current Intent, which also reloads history and the draft.
     */
    private void onReinitRequested(RxEventMsg rxEvent) throws java.lang.Exception {
        initData();
    }

    /**
     * Empties the message list whenever a clearChat event is posted.
     */
    private void onClearChat(RxEventMsg rxEvent) throws java.lang.Exception {
        conversationAdapter.clear();
    }

    /**
     * runOnUiThread keeps the list change on the UI thread whatever thread posts sendFail.
     */
    private void onNotifyRefresh(com.eldero.android.complat.RxEventMsg rxEvent) throws java.lang.Exception {
        runOnUiThread(this::showSendFailConversation);
    }

    /**
     * In a group, only incoming messages from the updated user get the new icon. In a one-to-one
     * chat every incoming message gets it, since all come from the one contact. A null payload is
     * ignored.
     */
    private void onUserIconUpdate(RxEventMsg rxEvent) throws java.lang.Exception {
        UserRemark userRemark = (UserRemark) rxEvent.getContent();
        if (userRemark == null) {
            return;
        }
        List<Conversation> conversations = conversationAdapter.getInfos();
        for (int i = 0; (conversations != null) && (i < conversations.size()); i++) {
            Conversation item = conversations.get(i);
            if (chatType == 1 && "server".equals(item.getSpeaker()) && item.getFrom().equals(userRemark.getId())) {
                item.setToicon(userRemark.getIcon());
            } else if (chatType == 2 && "server".equals(item.getSpeaker())) {
                item.setToicon(userRemark.getIcon());
            }
        }
        conversationAdapter.notifyDataSetChanged();
    }

    /**
     * Forward requested through RxBus. fromType 1001 carries one message that replaces
     * forwardList; any other value keeps the current forwardList. Either way it is sent as a
     * merged record.
     */
    private void onForwardRequest(RxEventMsg rxEvent) throws java.lang.Exception {
        Bundle bundle = (Bundle) rxEvent.getContent();
        ArrayList<FriendSelect> data = bundle.getParcelableArrayList("list");
        String leaveMsg = bundle.getString("leaveMessage", "");
        int coverType = bundle.getInt("fromType", 1);
        if (coverType == 1001) { // 处理单条转发
            Conversation covers = bundle.getParcelable("converEntity");
            forwardList.clear();
            forwardList.add(covers);
        }
        sendForwardMessage(data, leaveMsg);
    }

    /**
     * Sets the unread count on each item whose id equals msgId and refreshes that row. The scan
     * ends at the first null item or item without an id.
     */
    private void onUnreadNumChanged(RxEventMsg rxEvent) throws java.lang.Exception {
        Bundle bundle = (Bundle) rxEvent.getContent();
        int unreadNo = bundle.getInt("UnReadNo", 0);
        String msgId = bundle.getString("msgId", ""); //取出消息id

        List<Conversation> conversations = conversationAdapter.getInfos();
        if (conversations == null || conversations.size() == 0) {
            return;
        }
        for (int i = 0; i < conversations.size(); i++) {
            Conversation conversation = conversations.get(i);
            if (conversation == null || msgId == null
                    || conversation.getId() == null) {
                return;
            }
            if (conversation.getId().equals(msgId)) {
                conversation.setUnReadNum(unreadNo);
                conversationAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * readIds is a JSON array string of reader ids. It replaces the reader list on the matching
     * ding message (ding 1 or 2). The scan stops at the first null entry.
     */
    private void onReadIdsUpdate(RxEventMsg rxEvent) throws java.lang.Exception {
        Bundle bundle = (Bundle) rxEvent.getContent();
        String id = bundle.getString("msgId", "");
        String readIds = bundle.getString("readIds", "");
        List<Conversation> conversations = conversationAdapter.getInfos();
        if (conversations == null || conversations.size() == 0) {
            return;
        }
        ArrayList<String> mReadIds = (ArrayList<String>) JSON.parseArray(readIds, String.class);
        for (int i = 0; i < conversations.size(); i++) {
            Conversation conversation = conversations.get(i);
            if (conversation == null) {
                break;
            }
            if ((conversation.getDing() == 1 || conversation.getDing() == 2)
                    && conversation.getId().equals(id)) {
                conversation.setReadIds(mReadIds);
                conversationAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * In a group, the new name goes on every message sent by the current user. In a one-to-one
     * chat it becomes the title only when the contact is the current user, in a chat with oneself.
     */
    private void onNameChanged(RxEventMsg rxEvent) throws java.lang.Exception {
        if (chatType == 1) {
            List<Conversation> conversations = conversationAdapter.getInfos();
            if (conversations == null || conversations.size() == 0) {
                return;
            }
            for (int i = 0; i < conversations.size(); i++) {
                Conversation conversation = conversations.get(i);
                if (conversation == null) {
                    return;
                }
                if (conversation.getFrom().equals(presenter.userInfo.getUuid())) {
                    conversation.setName((String) rxEvent.getContent());
                    conversationAdapter.notifyItemChanged(i);
                }
            }
        } else if (chatType == 2) {
            if (toid.equals(presenter.userInfo.getUuid())) {
                toname = (String) rxEvent.getContent();
                setTitle();
            }
        }
    }

    /**
     * The event carries a boolean. Relation 2 marks special focus and anything else becomes 0. The
     * star shows only in one-to-one chats, and the presenter receives the new relation as well.
     */
    private void onSpecialFocusChanged(RxEventMsg rxEvent) throws java.lang.Exception {
        boolean isSpecial = (boolean) rxEvent.getContent();
        if (isSpecial) {
            relation = 2;
        } else {
            relation = 0;
        }
        binding.specialFocusIv.setVisibility(relation == 2 && chatType == 2 ? View.VISIBLE : View.GONE);
        presenter.setToid(toid, toIcon, toname, groupid, groupname, relation);
    }

    /**
     * In a group, the remark goes on every message from that friend. In a one-to-one chat it
     * becomes the title when the friend is this contact, since setTitle prefers the remark.
     */
    private void onRemarkChanged(RxEventMsg rxEvent) throws java.lang.Exception {
        Bundle bundle = (Bundle) rxEvent.getContent();
        String friendId = bundle.getString("friendId", "");
        String remark = bundle.getString("remark", "");
        if (chatType == 1) {
            List<Conversation> conversations = conversationAdapter.getInfos();
            if (conversations == null || conversations.size() == 0) {
                return;
            }
            for (int i = 0; i < conversations.size(); i++) {
                Conversation conversation = conversations.get(i);
                if (conversation == null) {
                    return;
                }
                if (conversation.getFrom().equals(friendId)) {
                    conversation.setRemark(remark);
                    conversationAdapter.notifyItemChanged(i);
                }
            }
        } else if (chatType == 2) {
            if (toid.equals(friendId)) {
                toremark = remark;
                setTitle();
            }
        }
    }

    /**
     * Opening a live from elsewhere first checks the viewing limit. showLiveLimit either shows a
     * toast or opens the live page for liveIdTemp.
     */
    private void onLiveIdReceived(RxEventMsg rxEvent) throws java.lang.Exception {
        String liveid = (String) rxEvent.getContent();
        if (!StringUtils.isEmpty(liveid)) {
            liveIdTemp = liveid;
            presenter.getLiveLimit(liveIdTemp);
        }
    }
    /**
     * Floating button. It opens the suspend page through ARouter and uses nothing from this
     * screen.
     */
    private static void openSuspendPage(View view) {
        ARouter.getInstance().getClass();
        ARouter.getInstance().build("/suspend/SuspendActivity").navigation();
    }
    /**
     * Hides the soft keyboard before leaving so it is not left over the previous screen.
     * onBackPressed then reports the draft and the last message.
     */
    private void hideKeyboardAndGoBack() {
        InputMethodUtils.hideSoftInput(ConversationActivity.this);
        onBackPressed();
    }

    /**
     * Toolbar right button. It opens group details (request 11) or contact details (request 12),
     * preferring the group when both ids are set.
     */
    private void openGroupOrContact() {
        if (!StringUtils.isEmpty(groupid)) {
            GroupDetailActivity.intentActivity(ConversationActivity.this, groupid, groupname, 11);
        } else if (!StringUtils.isEmpty(toid)) {
            ContactDetailActivity.intentActivity(ConversationActivity.this, toid, 12);
        }
    }
    /**
     * Starts a meeting for this group with the signed-in user's id and user name.
     */
    private void onVideoMeetClick(View view) {
        MeetingCreateActivity.start(ConversationActivity.this, presenter.userInfo.getUserId(), presenter.userInfo.getUserName(), groupid);
    }

    /**
     * Calls need the contact's mobile number held by the presenter. While presenter.mobile is
     * empty the user only gets a toast.
     */
    private void onCallClick(View view) {
        if (StringUtils.isEmpty(presenter.mobile)) {
            toastMessage("未获取到手机号");
        } else {
            showCallDialog();
        }
    }

    /**
     * Bottom sheet with two choices. Index 0 dials the number and index 1 starts a private video
     * meeting (see onCallTypeChoice).
     */
    private void showCallDialog() {
        new JmBottomSheetDialog.Builder(this)
                .addItems(new String[]{"普通电话", "视频通话"})
                .setItemClickListener((value, index) -> onCallTypeChoice(value, index))
                .create()
                .show();
    }

    /**
     * Index 0 opens the dialer with the mobile number. Anything else starts a private meeting with
     * the contact through MeetingManager, with both callbacks returning null.
     */
    private void onCallTypeChoice(String option, int position) {
        if (position == 0) {
            startActivity(IntentUtils.getDialIntent(presenter.mobile));
        } else {
            MeetingManager.Companion.getInstance()
                    .createPrivateMeeting(this, presenter.userInfo.getUserId(),
                            presenter.userInfo.getName(), toid, 1, () -> null, () -> null);
        }
    }

    /**
     * Index 0 takes a photo, 1 records a video and 2 picks an existing video. The results come
     * back through onActivityResult.
     */
    private void onTakeMediaChoice(String option, int position) {
        switch (position) {
            case 0:
                TakePhotoUtils.takePhoto(this);
                break;
            case 1:
                TakePhotoUtils.takeVideos(this);
                break;
            case 2:
                TakePhotoUtils.chooseVideos(this);
                break;
            default:
        }
    }

    /**
     * Keyboard panel entries are told apart by their displayed names, so renaming an entry in the
     * widget breaks the match here. The call entry needs a mobile number, just like the toolbar
     * button.
     */
    private void onKeyboardItemClick(KeyboardXhs option, int position) {
        if ("相册".equals(option.getName())) {
            TakePhotoUtils.choosePhoto(this, 9, false);
        } else if ("拍摄".equals(option.getName())) {
            new JmBottomSheetDialog.Builder(this)
                    .addItems(new String[]{"拍照","拍摄","选取视频"})
                    .setItemClickListener((value, index) -> onTakeMediaChoice(value, index))
                    .create()
                    .show();
        } else if ("文件".equals(option.getName())) {
            TakePhotoUtils.chooseFile(this);
        } else if ("视频通话".equals(option.getName())) {
            if (StringUtils.isEmpty(presenter.mobile)) {
                toastMessage("未获取到手机号");
            } else {
                showCallDialog();
            }
        } else if ("视频会议".equals(option.getName())) {
            MeetingCreateActivity.start(ConversationActivity.this, presenter.userInfo.getUserId(), presenter.userInfo.getUserName(), groupid);
        }
    }

    /**
     * Outside a group it does nothing. Inside one, the first trigger after initData only clears
     * groupFirst; later triggers open the member picker (request 15).
     */
    private void openAtSelect() {
        if (StringUtils.isEmpty(groupid)) {
            return;
        }
        if (groupFirst) {
            groupFirst = false;
        } else {
            AtSelectActivity.inentActivity(ConversationActivity.this, groupid, groupname, 15);
        }
    }

    /**
     * Positive button of the notice shown after items were dropped from the selection. It goes on
     * with what remains in forwardList, or asks the user to select again when nothing is left.
     */
    private void onForwardClick(int coverType, String title, String content) {
        if (forwardList.size() > 0) {
            continueForward();
        } else {
            toastMessage("请重新选择转发消息");
        }
    }

    /**
     * Asks how to forward. onForwardModeSelected receives the choice: position 0 forwards one by
     * one, 1 merges.
     */
    private void continueForward() {
        if (forwardList.size() == 0) {
            ToastUtils.showShort("至少选择1条聊天消息");
            return;
        }
        ChooseForwardModeDialog.Builder builder = new ChooseForwardModeDialog.Builder(this)
                .setItemClickListener(position -> onForwardModeSelected(position));
        ChooseForwardModeDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Copies the adapter's selection and drops items whose fileState is "1" or "2". The i-- keeps
     * the loop on the element that moved into the freed slot: removing index 2 of 5 moves old
     * index 3 to index 2, which is then checked. If anything was dropped, a notice appears before
     * the forward continues.
     */
    private void onForwardButtonClick(View v) {
        forwardList.clear();
        forwardList.addAll(conversationAdapter.getSelectedList());
        boolean isExistVideo = false;
        for (int i = 0; i < forwardList.size(); i++) {
            Conversation conversation = forwardList.get(i);
            if ("1".equals(conversation.getFileState()) || "2".equals(conversation.getFileState())) {
                isExistVideo = true;
                forwardList.remove(i);
                i--;
            }
        }
        if (isExistVideo) {
            JmDialog dialog = new JmDialog.Builder(this)
                    .setTitle("消息转发")
                    .setMessage(getResources().getString(R.string.forward_tip))
                    .setPositiveButton(getResources().getString(R.string.picture_know), this::onForwardClick)
                    .create();
            dialog.show();
        } else {
            continueForward();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Case 0 forwards one by one. The picker preview is "[逐条转发]" plus a count for several
     * messages, or a summary of a single one.
     */
    private void onForwardModeSelected(int index) {
        int maxUsers = 1;
        switch (index) {
            case 0:
                mergeForward = false;
                String content = "群聊的聊天记录";
                if (forwardList.size() > 1) {
                    content = "共" + forwardList.size() + "条消息";
                } else {
                    Conversation conversation = forwardList.get(0);
                    switch (conversation.getMsgType()) {
                        case 0:
                        case 5:
                        case 9:
                            content = conversation.getContent();
                            break;
                        case 1:
                            content = "[" + "图片" + "]";
                            break;
                        case 2:
                            content = "[" + "语音" + "]";
                            break;
                        case 3:
                            content = "[" + "视频" + "]";
                            break;
                        case 4:
                            content = "[" + "分享名片" + "]";
                            break;
                        case 10:
                            content = "[" + Uri.parse(conversation.getContent()).getQueryParameter("fileName") + "]";
                            break;
                        case 8:
                            if (conversation.getExtras() != null
                                    && conversation.getExtras().getChatType() != 1) {
                                content = conversation.getExtras().getSendName() + "和"
                                        + conversation.getExtras().getToName() + "的聊天记录";
                            } else {
                                content = "群聊的聊天记录";
                            }
                            break;
                        default:
                            content = "";
                            break;
                    }
                }
                FriendSelectActivity.intentActivity(ConversationActivity.this, "forward",
                        "", "", "[逐条转发]" + content, chatType, maxUsers);
                break;
            // Case 1 merges. array collects the ids of non-record messages, while extraArrays only
            // counts forwarded records (type 8), which cannot be merged.
            case 1:
                mergeForward = true;
                com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
                com.alibaba.fastjson.JSONArray extraArrays = new com.alibaba.fastjson.JSONArray();
                for (int i = 0; i < forwardList.size(); i++) {
                    Conversation conversation = forwardList.get(i);
                    if (conversation.getMsgType() == 8) {
                        extraArrays.add(conversation.getMsgType());
                    } else {
                        array.add(conversation.getId());
                    }
                }
                // The merged record's title names the group, or both people in a one-to-one chat.
                String title;
                if (chatType == 1) {
                    title = "群聊的聊天记录";
                } else {
                    title = presenter.userInfo.getName() + "和" + toname + "的聊天记录";
                }
                String sendMsg = "[合并转发]共" + forwardList.size() + "条消息";
                //判断选择的消息是否包含[会话记录]消息，提示去除
                if (extraArrays.size() > 0 && extraArrays.size() == forwardList.size()) {
                    JmDialog dialogs = new JmDialog.Builder(this)
                            .setTitle("消息转发")
                            .setMessage(getResources().getString(R.string.merge_forward_tip))
                            .setPositiveButton(getResources().getString(R.string.picture_know), null)
                            .create();
                    dialogs.show();
                } else if (extraArrays.size() > 0 && extraArrays.size() < forwardList.size()) {
                    // For a mixed selection, records are removed from forwardList before the user
                    // confirms. sendForwardMessage therefore never sees them.
                    Iterator iterator = forwardList.iterator();
                    while (iterator.hasNext()) {
                        Conversation conversation = (Conversation) iterator.next();
                        if (conversation.getMsgType() == 8) {
                            iterator.remove();
                        }
                    }
                    JmDialog dialog = new JmDialog.Builder(this)
                            .setTitle("消息转发")
                            .setMessage(getResources().getString(R.string.merge_forward_tip))
                            .setNegativeButton("取消", null)
                            .setPositiveButton("继续转发", (which, text, value) ->
                                    FriendSelectActivity.intentActivity(ConversationActivity.this, "forward",
                                            title, array.toJSONString(),
                                            "[合并转发]共" + forwardList.size() + "条消息", chatType, maxUsers))
                            .create();
                    dialog.show();
                } else {
                    //直接跳转
                    FriendSelectActivity.intentActivity(ConversationActivity.this, "forward",
                            title, array.toJSONString(), sendMsg, chatType, maxUsers);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Each request code routes a result. 1 is the friend picker, 2 the camera photo, 909 the
     * album, 3 and 5 videos, 1001 a general file, 11 group details, 12 and 13 contact details, 15
     * @ selection and 21 ding members. Any result other than RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;

        // Friend-picker result with the chosen targets and an optional leave message.
        // mergeForward, set when the forward mode was chosen, decides how the messages go out.
        if (requestCode == 1
                && data != null) {
            ArrayList<FriendSelect> array = data.getParcelableArrayListExtra("list");
            String leaveMessage = data.getStringExtra("leaveMessage");
            if (mergeForward) {
                sendForwardMessage(array, leaveMessage);
            } else {
                sendForwardOneByOne(array, leaveMessage);
            }
        } else if (requestCode == 2) {
            compressAndSendImage(TakePhotoUtils.mTmpFile);
        } else if (requestCode == 909 && data != null) { //相册选择图片
            // Every album item is uploaded as an image, one upload per item. An empty selection
            // ends here.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) return;
            for (LocalMedia localMedia : selectList) {
                // When the selector reports no size, it is measured from the file, as an image or
                // a video according to the mime type.
                if (localMedia.getWidth() == 0 || localMedia.getHeight() == 0) {
                    if (PictureMimeType.isHasImage(localMedia.getMimeType())) {
                        MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(localMedia.getPath());
                        localMedia.setWidth(imageExtraInfo.getWidth());
                        localMedia.setHeight(imageExtraInfo.getHeight());
                    } else if (PictureMimeType.isHasVideo(localMedia.getMimeType())) {
                        MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(this, localMedia.getPath());
                        localMedia.setWidth(videoExtraInfo.getWidth());
                        localMedia.setHeight(videoExtraInfo.getHeight());
                    }
                }
                String files;
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    files = localMedia.getCutPath();
                } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                    // 原图
                    files = localMedia.getPath();
                } else {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    files = localMedia.getCompressPath();
                }
                // The query string carries the size reported or measured above, not the size of
                // any cropped or compressed file chosen below it.
                String queryParameter = "?width=" + localMedia.getWidth() + "&height=" + localMedia.getHeight();
                presenter.uploadFile(new File(files), "IMG", queryParameter, "0");
            }
        } else if (requestCode == 3 && data != null) {
            // 处理返回视频
            String filePath = data.getStringExtra("path");
            // The local filePath declared above shadows the field, so previewing a file later is
            // not affected by this video.
            compressVideo(new File(filePath));
        } else if (requestCode == 5
                && data != null) {
            // A video picked by content Uri is resolved to a file. It needs a dot in its name and
            // a suffix that ConfigUtil.isVideo accepts; otherwise a toast asks for a video.
            if (data.getData() != null) {
                File file = FileUtils.getFileFromUri(this, data.getData());
                if (file.exists() && file.isFile()) {
                    String fileName = file.getName();
                    if (!fileName.contains(".")) {
                        ToastUtils.showShort("请选取视频");
                        return;
                    }
                    String[] fileNames = fileName.split("\\.");
                    String suffix = fileNames.length > 1 ? fileNames[fileNames.length - 1] : "";
                    if (ConfigUtil.isVideo(suffix)) {
                        compressVideo(file);
                    } else {
                        ToastUtils.showShort("请选取视频");
                    }
                }
            }
        } else if (requestCode == 1001
                && data != null
                && data.getData() != null) {
            // General file pick. Images go to compression, videos to transcoding, and everything
            // else is uploaded as FILE with the encoded name and the size in bytes.
            String params = "";
            String path = FileUtils.getPathFromUri(this, data.getData());
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists() && file.isFile()) {
                    String fileName = file.getName();
                    String[] fileNames = fileName.split("\\.");
                    String suffix = fileNames.length > 1 ? fileNames[fileNames.length - 1] : "";
                    if ("jpg".equalsIgnoreCase(suffix)
                            || "jpeg".equalsIgnoreCase(suffix)
                            || "png".equalsIgnoreCase(suffix)
                            || "gif".equalsIgnoreCase(suffix)) {
                        compressAndSendImage(file);
                    } else if (ConfigUtil.isVideo(suffix)) { // 选取视频文件，则压缩并发送
                        compressVideo(file);
                    } else {
                        try {
                            // URLEncoder encodes for forms and turns spaces into "+". Those become
                            // "%20", and encoded ":" and "/" are restored, so "a b.pdf" is sent as
                            // "a%20b.pdf".
                            String encodeFileName = URLEncoder.encode(fileName, "utf-8")
                                    .replaceAll("%3A", ":").replaceAll("%2F", "/")
                                    .replaceAll("\\+", "%20");
                            params = "?fileName=" + encodeFileName
                                    + "&fileSize=" + file.length();
                            presenter.uploadFile(file, "FILE", params, "1");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        } else if (requestCode == 11) {
            // 群名称更新
            if (data != null) {
                // A returned groupName becomes the title. A RESULT_OK with no data Intent closes
                // the chat instead.
                String name = data.getStringExtra("groupName");
                binding.titleTv.setText(name);
            } else {
                InputMethodUtils.hideSoftInput(this);
                onBackPressed();
            }
        } else if ((requestCode == 13
                || requestCode == 12) && data != null) {
            // When contact details report RELIEVE_FRIEND, the chat closes and relieveFriend is
            // posted on RxBus.
            boolean isdismissed = data.getBooleanExtra("RELIEVE_FRIEND", false);
            if(isdismissed){
                RxBus.getInstace().post("relieveFriend", null);
                onBackPressed();
            }
        } else if (requestCode == 15 && data != null) {
            // delKeycode runs on the keyboard first, then mentions are appended. A member list
            // wins over a single member, which wins over @all.
            if (StringUtils.isEmpty(groupid)) {
                return;
            }
            List<AtMemberBean> listMembers = data.getParcelableArrayListExtra("GROUPMEMBERLIST");
            AtMemberBean atMember = data.getParcelableExtra("GROUPMEMBER");
            boolean isAll = data.getBooleanExtra("GROUPMEMBERALL", false);
            binding.viewKeyboardXhs.delKeycode();
            if (listMembers != null) {
                for (AtMemberBean member : listMembers) {
                    String atMessage = presenter.getAtMessage(member.getId(), member.getName());
                    binding.viewKeyboardXhs.addContentEt(atMessage);
                }
            } else if (atMember != null) {
                String atMessage = presenter.getAtMessage(atMember.getId(), atMember.getName());
                binding.viewKeyboardXhs.addContentEt(atMessage);
            } else if (isAll) {
                String atMessage = presenter.getAtAllMessage();
                binding.viewKeyboardXhs.addContentEt(atMessage);
            }
        } else if (requestCode == 21 && data != null) {
            // ids and names grow by one slot per member through Arrays.copyOf, so three members
            // give two parallel arrays of length 3. mConversation, saved in onDing, is the message
            // being dinged.
            ArrayList<GroupMember> dingMemberList = data.getParcelableArrayListExtra("DINGSELECTLIST");
            if (dingMemberList != null && dingMemberList.size() > 0) {
                String[] ids = {};
                String[] names = {};
                for (int i = 0; i < dingMemberList.size(); i++) {
                    ids = Arrays.copyOf(ids, ids.length + 1);
                    ids[ids.length - 1] = dingMemberList.get(i).getImUserId();
                    names = Arrays.copyOf(names, names.length + 1);
                    names[names.length - 1] = dingMemberList.get(i).getImRealName();
                }
                sendDingMsg(mConversation, ids, names);
            }
        }
    }

    /**
     * Builds the ding request. chatBody copies the message's fields, with non-empty content
     * encrypted by SmCryptoUtil.sm2Encode using the key stored under aesKey. The outer object
     * names the initiator, the target user ids and dingType 2. The presenter sends it, and
     * updateDingHistoryMsg handles the reply.
     */
    private void sendDingMsg(Conversation conversation, String[] ids, String[] names) {
        String fromId = conversation.getFrom();
        String sendName = "";
        if (conversation.getExtras() != null) {
            sendName = conversation.getExtras().getSendName();
        }
        String content = conversation.getContent();
        if(!StringUtils.isEmpty(content)){
            content = SmCryptoUtil.sm2Encode(content, SPUtils.init().getString("aesKey", "YOUR_SM2_PUBLIC_KEY"));
        }

        com.alibaba.fastjson.JSONObject extras = new com.alibaba.fastjson.JSONObject();
        extras.put("createTime", conversation.getCreateTime());
        extras.put("sendName", sendName);
        extras.put("userNames", names);

        com.alibaba.fastjson.JSONObject chatBody = new com.alibaba.fastjson.JSONObject();
        chatBody.put("cmd", 11);
        chatBody.put("chatType", chatType);
        chatBody.put("msgType", conversation.getMsgType());
        // id takes getMsgId rather than getId; onSendSuccess sets msgId to the id once a send
        // succeeds.
        chatBody.put("id", conversation.getMsgId());
        chatBody.put("from", conversation.getFrom());
        chatBody.put("content", content);
        chatBody.put("groupId", groupid);
        chatBody.put("extras", extras);
        chatBody.put("to", conversation.getTo());

        com.alibaba.fastjson.JSONObject postData = new com.alibaba.fastjson.JSONObject();
        postData.put("initiatorId", fromId);
        postData.put("fromName", sendName);
        postData.put("joinUserIds", ids);
        postData.put("dingType", 2);
        postData.put("chatBody", chatBody);

        presenter.dingMessage(postData);

    }

    /**
     * onSendError runs before conversationAdapter.destroy, so the list is still there when unsent
     * messages are stored as failed. The draft text is saved for the next opening of this chat.
     */
    @Override
    public void onDestroy() {
        TakePhotoUtils.dispose();
        onSendError();
        binding.viewKeyboardXhs.destroy();
        conversationAdapter.destroy();
        presenter.savedDraft(toid, groupid, binding.viewKeyboardXhs.getContentEt());
        // Stops the connection-status poll started in initData.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The user's own messages ("customer") that were never sent are stored as failed, so they keep
     * that state in local storage.
     */
    private void onSendError() {
        for (Conversation conversation : conversationAdapter.getInfos()) {
            if ("customer".equals(conversation.getSpeaker())) {
                if (!conversation.isSent()) {
                    //把发送失败的消息存入数据库
                    setSendError(conversation);
                }
            }
        }
    }

    /**
     * In multi-select, back only leaves that mode. Otherwise it posts notifyMessageItem with the
     * chat id and current draft. In a one-to-one chat it also includes the last item when that
     * item is the user's own sent, successful message of a type other than 20.
     */
    @Override
    public void onBackPressed() {
        if (conversationAdapter.showMultiSelect) {
            forwardList.clear();
            conversationAdapter.notifyMulitSelect(false, 0);
            binding.viewKeyboardXhs.setVisibility(View.VISIBLE);
            binding.llMoreFunction.setVisibility(View.GONE);
            return;
        }
        String content = binding.viewKeyboardXhs.getContentEt();
        Conversation conversation = null;
        if (conversationAdapter.getItemCount() > 0) {
            Conversation item = conversationAdapter.getInfos().get(conversationAdapter.getItemCount() - 1);
            if (2 == item.getChatType()
                    && "customer".equals(item.getSpeaker())
                    && item.isSuccess()
                    && item.isSent()
                    && item.getMsgType() != 20) {
                conversation = item;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("messageIid", StringUtils.isEmpty(toid) ? groupid : toid);
        bundle.putString("draft", content);
        bundle.putParcelable("sendMessage", conversation);
        RxBus.getInstace().post("notifyMessageItem", bundle);
        super.onBackPressed();
    }

    /**
     * Clears groupFirst, so every @ trigger after the screen resumes opens the member picker.
     */
    @Override
    public void onResume() {
        super.onResume();
        groupFirst = false;
    }

    /**
     * setIntent comes before initData so that getIntent returns the new extras. The same instance
     * then switches to the new chat.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
    }

    /**
     * Finds the list's own instance equal to the reported message, marks it failed, stores it and
     * refreshes the list.
     */
    @Override
    public void onSendError(Conversation conversation) {
        List<Conversation> conversations = conversationAdapter.getInfos();
        Conversation item = conversations.get(conversations.indexOf(conversation));
        setSendError(item);
        conversationAdapter.notifyData();
    }

    /**
     * Runs on the sendFail event and marks every unsent item as sent and failed. The list is
     * refreshed only when at least one item changed.
     */
    private void showSendFailConversation() {
        List<Conversation> conversations = conversationAdapter.getInfos();
        if (conversations == null || conversations.size() == 0) {
            return;
        }
        boolean modify = false;
        for (int i = conversations.size() - 1; i >= 0; i--) {
            Conversation item = conversations.get(i);
            if (!item.isSent()) {
                item.setSent(true);
                item.setSuccess(false);
                modify = true;
            }
        }
        if (modify) {
            conversationAdapter.notifyData();
        }
    }

    /**
     * Members open the group chat anchored at now. Non-members go to the join-request screen.
     */
    @Override
    public void groupContainUser(String groupId, String groupName, boolean exist) {
        if (exist) {
            groupIntentActivity(ConversationActivity.this, groupId, groupName);
        } else {
            GroupApplyActivity.intentActivity(this, groupId);
        }
    }

    /**
     * Adds one message. An incoming one scrolls only when the user is at the bottom and is
     * reported read; an outgoing one always scrolls.
     */
    @Override
    public void showLiveInfo(Conversation conversation) {
        conversationAdapter.notifyMore(conversation);
        if ("server".equals(conversation.getSpeaker())) {
            if (toLastPosition == true) {
                scrollToLastPosition();
            }
            readMsg(conversation);
        } else {
            scrollToLastPosition();
        }
    }

    @Override
    public void showConversation(Conversation conversation) {
        // The system text announcing that the group was dissolved closes the chat instead of being
        // shown.
        if("该群已被群主解散".equals(conversation.getContent())){
            finish();
        }else{
            conversationAdapter.notifyMore(conversation);
            if ("server".equals(conversation.getSpeaker())) {
                if (toLastPosition == true) {
                    scrollToLastPosition();
                }
                readMsg(conversation);
            } else {
                scrollToLastPosition();
            }
        }
    }

    /**
     * Older pages (isOld) are added and the view moves to the index equal to the page size,
     * without reporting anything read. A fresh load replaces the list, marks the currentId message
     * to flicker, scrolls to the end and reports the incoming messages read.
     */
    @Override
    public void showConversationList(List<Conversation> conversations, UserInfoBean userInfoBean, boolean isOld) {
        binding.listRefresh.finishRefresh();
        if (isOld) {
            conversationAdapter.notifyMore(conversations);
            binding.listRv.scrollToPosition(conversations.size());
            layoutManager.scrollToPositionWithOffset(conversations.size(), 0);
        } else {
            conversationAdapter.notifyRefresh(conversations, userInfoBean);
            if (!StringUtils.isEmpty(currentId)) {
                for (int i = 0; i < conversationAdapter.getItemCount(); i++) {
                    if (currentId.equals(conversationAdapter.getInfos().get(i).getId())) {
                        conversationAdapter.getInfos().get(i).setShowFlicker(true);
                        conversationAdapter.notifyItemChanged(i);
                    }
                }
            }
            scrollToLastPosition();
            readMsg(conversations);
        }
    }

    /**
     * An empty page turns load-more off for good, and any non-empty page keeps it on.
     */
    @Override
    public void showConversationMoreList(List<Conversation> list) {
        binding.listRefresh.finishLoadMore();
        if (list != null && list.size() > 0) {
            binding.listRefresh.setEnableLoadMore(true);
            conversationAdapter.addMore(list);
        } else {
            binding.listRefresh.setEnableLoadMore(false);
        }
    }

    /**
     * Only the first running live is shown in the banner. Its id goes to the static liveSyncId,
     * and tapping the banner checks the viewing limit for it.
     */
    @Override
    public void showLive(List<LiveBean> liveList) {
        if (liveList.size() > 0) {
            isLiveing = true;
            liveSyncId = liveList.get(0).getLiveId();
            binding.llRemind.setVisibility(View.VISIBLE);
            binding.tvLiveNotice.setText(getString(R.string.living) + liveList.get(0).getAnchorName() + ": " + liveList.get(0).getLiveTitle());
            binding.llRemind.setOnClickListener(v -> {
                onLiveRemindClick(v);
            });
        } else {
            isLiveing = false;
            liveSyncId = "";
            binding.llRemind.setVisibility(View.GONE);
            binding.tvLiveNotice.setText("");
        }
    }

    private void onLiveRemindClick(View view) {
        liveIdTemp = liveSyncId;
        presenter.getLiveLimit(liveIdTemp);
    }

    /**
     * When the limit is reached a toast is shown. Otherwise the live page opens for liveIdTemp
     * with the current user's uuid.
     */
    @Override
    public void showLiveLimit(Boolean limit) {
        if (limit) {
            ToastUtils.showShort(getResources().getString(R.string.live_limit));
        } else {
            String url = MessageFragment.livingUrl + "#/liveIn?liveId=" + liveIdTemp
                    + "&userId=" + presenter.userInfo.getUuid() + "&from=group&nav=noshow";
            ARouter.getInstance().getClass();
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", url)
                    .navigation();
        }
    }

    @Override
    public void showReadMsg(ReadMsg readMsg, String type) {
        List<Conversation> conversations = conversationAdapter.getInfos();
        if (conversations == null || conversations.size() == 0) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        int startIndex = 0, endIndex = 0;
        // Walks from newest to oldest, noting startIndex where startId matches and stopping at
        // endId. If neither id is found, both indexes stay 0.
        for (int i = conversations.size() - 1; i >= 0; i--) {
            Conversation conversation = conversations.get(i);
            if (conversation != null && readMsg != null
                    && !StringUtils.isEmpty(readMsg.getStartId())
                    && !StringUtils.isEmpty(conversation.getId())) {
                if (conversation.getId().equals(readMsg.getStartId())) {
                    startIndex = i;
                }
            }
            if (conversation != null && readMsg != null
                    && !StringUtils.isEmpty(readMsg.getEndId())
                    && !StringUtils.isEmpty(conversation.getId())) {
                if (conversation.getId().equals(readMsg.getEndId())) {
                    endIndex = i;
                    break;
                }
            }
        }
        // The map key is always readMsg.getFrom(), so the loop leaves a single entry: that reader
        // mapped to the id at endIndex. With start 3 and end 7, the map ends as {reader: id of
        // item 7}.
        if (startIndex <= endIndex && endIndex >= 0) {
            for (int i = startIndex; i <= endIndex; i++) {
                hashMap.put(readMsg.getFrom(), conversations.get(i).getId());
            }
        }
        // The message with that id, if it was not received, becomes fully read in a one-to-one
        // chat. In a group the reader is added once to its readIds and its unread count drops by
        // 1.
        if (hashMap.size() > 0) {
            for (String from : hashMap.keySet()) {
                String msgID = hashMap.get(from);
                for (Conversation conversation : conversations) {
                    if (msgID.equals(conversation.getId())
                            && !"server".equals(conversation.getSpeaker())) {
                        int unReadNum = conversation.getUnReadNum();
                        if (conversation.getChatType() == 2) {
                            conversation.setUnReadNum(0);
                        } else if (conversation.getChatType() == 1) {
                            List<String> readIds = conversation.getReadIds();
                            if (readIds == null) {
                                readIds = new ArrayList<>();
                                readIds.add(from);
                                conversation.setReadIds(readIds);
                                unReadNum--;
                                conversation.setUnReadNum(unReadNum);
                            } else {
                                if (!readIds.contains(from)) {
                                    readIds.add(from);
                                    conversation.setReadIds(readIds);
                                    unReadNum--;
                                    conversation.setUnReadNum(unReadNum);
                                }
                            }
                        }
                    }
                }
            }
            conversationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * sendImage, sendVideo, sendRecord and sendFile send uploaded content as message types 1, 3, 2
     * and 10, always without reply data.
     */
    @Override
    public void sendImage(String content) {
        presenter.sendMsg(content, 1, groupid, null, null, null);
    }

    @Override
    public void sendVideo(String content) {
        presenter.sendMsg(content, 3, groupid, null, null, null);
    }

    @Override
    public void sendRecord(String content) {
        presenter.sendMsg(content, 2, groupid, null, null, null);
    }

    @Override
    public void sendFile(String content) {
        presenter.sendMsg(content, 10, groupid, null, null, null);
    }

    /**
     * Repeated taps are dropped by the double-click guard. from is "isEdit" when editing,
     * otherwise "conversation", and filePath is the field last set by a file tap.
     */
    @Override
    public void previewFile(String url, String title, String msgId, boolean isEdit, boolean isHaveEdit) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        String fromPage = isEdit ? "isEdit" : "conversation";
        ARouter.getInstance().getClass();
        ARouter.getInstance().build("/chat/InternalMatterActivity")
                .withString("url", url)
                .withString("filePath", filePath)
                .withString("title", title)
                .withString("from", fromPage)
                .withBoolean("isHaveEdit", isHaveEdit)
                .withString("msgId", msgId)
                .withString("chatType", "" + chatType)
                .withString("redirectId", "")
                .navigation();
    }

    @Override
    public void showDraft(String draft) {
        // Puts the saved draft into the input box, replacing whatever it held.
        binding.viewKeyboardXhs.setContentEt(draft);
    }

    /**
     * Searches newest first and updates only the first message whose id matches. confirmType 0
     * adds the confirmer at the front; any other value removes the entry with that userId. The
     * list follows the new message only when the user is at the bottom.
     */
    @Override
    public void showConfirm(ConfirmBean confirmBean) {
        List<Conversation> conversationList = conversationAdapter.getInfos();
        if (conversationList == null || conversationList.size() == 0) return;
        for (int i = conversationList.size() - 1; i >= 0; i--) {
            Conversation conversation = conversationList.get(i);
            if (conversation.getId().equals(confirmBean.getMsgId())) {
                List<Chat.ConfirmInfo> confirmInfos = conversation.getConfirmInfoList();
                if (confirmInfos == null) {
                    confirmInfos = new ArrayList<>();
                }
                if (confirmBean.getConfirmType() == 0) {
                    Chat.ConfirmInfo confirmInfo = new Chat.ConfirmInfo();
                    confirmInfo.setUserId(confirmBean.getUserId());
                    confirmInfo.setUserName(confirmBean.getUserName());
                    confirmInfos.add(0, confirmInfo);
                } else {
                    for (Chat.ConfirmInfo ci : confirmInfos) {
                        if (ci.getUserId().equals(confirmBean.getUserId())) {
                            confirmInfos.remove(ci);
                            break;
                        }
                    }
                }
                conversation.setConfirmInfoList(confirmInfos);
                conversationAdapter.notifyItemChanged(i);
                if (toLastPosition) scrollToLastPosition();
                break;
            }
        }
    }

    @Override
    public void showEmptyView() {
        binding.listRefresh.finishRefresh();
    }

    @Override
    public void showDept(String deptName, String depName) {
        if (!StringUtils.isEmpty(deptName)) {
            try {
                binding.deptTv.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                // deptName is a JSON array whose first element is an array of objects with a name.
                // With [[{"name":"A"},{"name":"B"}]] and depName C, the names are joined with "-"
                // and shown as contact name followed by "(A-B | C)". Bad JSON is logged and leaves
                // the line empty but visible.
                com.alibaba.fastjson.JSONArray array = JSON.parseArray(deptName);
                if (array != null) {
                    com.alibaba.fastjson.JSONArray array1 = array.getJSONArray(0);
                    if (array1 != null) {
                        for (int i = 0; i < array1.size(); i++) {
                            String itemStr = array1.getJSONObject(i).getString("name");
                            if (i == array1.size() - 1) {
                                sb.append(itemStr);
                            } else {
                                sb.append(itemStr);
                                sb.append("-");
                            }
                        }
                        StringBuilder text = sb.append(" | ").append(depName);
                        binding.deptTv.setText(toname + "(" + text + ")");
                    }
                }
            } catch (com.alibaba.fastjson.JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showLoading() {
        // Both status calls post to the UI thread, so the transcode callbacks can call them.
        // showErrorView only hides the status view.
        runOnUiThread(() -> showLoadingStatus());
    }

    private void hideStatusView() {
        binding.statusView.hideView();
    }

    private void showLoadingStatus() {
        binding.statusView.showLoading();
    }

    @Override
    public void showErrorView() {
        runOnUiThread(() -> hideStatusView());
    }

    @Override
    public void updateDingHistoryMsg(String datas) {
        try {
            // datas holds a data field that is itself a JSON string, with an id and an extras
            // string listing joinUserIds and userNames. The matching message becomes ding 2, with
            // an unread count of 1 in a one-to-one chat or the number of joined users in a group,
            // and its reader list is emptied. If parsing fails the error is logged and the list is
            // not refreshed.
            com.alibaba.fastjson.JSONObject data = JSON.parseObject(datas);
            com.alibaba.fastjson.JSONObject JOData = JSON.parseObject(data.getString("data"));
            String id = JOData.getString("id");
            com.alibaba.fastjson.JSONObject extras = JSON.parseObject(JOData.getString("extras"));
            com.alibaba.fastjson.JSONArray joinUserIds = extras.getJSONArray("joinUserIds");
            com.alibaba.fastjson.JSONArray userNames = extras.getJSONArray("userNames");
            List<Conversation> conversations = conversationAdapter.getInfos();
            for (Conversation conversation : conversations) {
                if (id.equals(conversation.getId())) {
                    conversation.setDing(2);
                    if (conversation.getChatType() == 2) {
                        //单聊未读人数为1
                        conversation.setUnReadNum(1);
                    } else {
                        conversation.setUnReadNum(joinUserIds.size());
                        conversation.setReadIds(new ArrayList<String>());
                        ArrayList<String> list = new ArrayList<>(JSON.parseArray(joinUserIds.toJSONString(), String.class));
                        ArrayList<String> names = new ArrayList<>(JSON.parseArray(userNames.toJSONString(), String.class));
                        conversation.getExtras().setUserNames(names);
                        conversation.getExtras().setJoinUserIds(list);
                    }
                    break;
                }
            }
            conversationAdapter.notifyData();
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one merged forward: the ids of every message plus a preview with one "name：content"
     * line each, separated by newlines. It is sent to each target, followed by the leave message
     * when there is one. An empty forwardList sends nothing, and multi-select is closed at the
     * end.
     */
    private void sendForwardMessage(List<FriendSelect> array, String leaveMessage) {
        if (forwardList == null || forwardList.size() == 0) return;
        com.alibaba.fastjson.JSONArray idArray = new com.alibaba.fastjson.JSONArray();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < forwardList.size(); i++) {
            Conversation conversation = forwardList.get(i);
            idArray.add(conversation.getId());
            if (i == forwardList.size() - 1) {
                stringBuilder.append(getShowContent(conversation));
            } else {
                stringBuilder.append(getShowContent(conversation));
                stringBuilder.append("\n");
            }
        }
        for (FriendSelect item : array) {
            presenter.sendforwardMsg("", item.getId(), item.getGroupId(), stringBuilder.toString(), idArray);
            if (!StringUtils.isEmpty(leaveMessage)) {
                presenter.sendLeaveMsg(leaveMessage, 0, item.getId(), item.getGroupId());
            }
        }
        //合并转发完成，关闭多选
        if (conversationAdapter.showMultiSelect) {
            //底部工具隐藏
            conversationAdapter.notifyMulitSelect(false, 0);
            binding.viewKeyboardXhs.setVisibility(View.VISIBLE);
            binding.llMoreFunction.setVisibility(View.GONE);
        }
    }

    /**
     * For each target, resends every message with its content and type, including extras when
     * present, and then the leave message. Office and PDF file messages get isRedirect 1 in their
     * extras; this changes the objects in forwardList themselves.
     */
    private void sendForwardOneByOne(List<FriendSelect> array, String leaveMessage) {
        for (FriendSelect item : array) {
            for (Conversation conversation : forwardList) {
                if (conversation.getExtras() != null) {
                    if (conversation.getMsgType() == 10) {
                        //office文件设置isRedirect
                        String content = conversation.getContent();
                        if (!StringUtils.isEmpty(content)) {
                            String fileName = Uri.parse(content).getQueryParameter("fileName");
                            String[] values = {};
                            if (!StringUtils.isEmpty(fileName)) {
                                values = fileName.split("\\.");
                            }
                            String viewType = values != null && values.length > 1 ? values[values.length - 1] : "";
                            if (inFileList(viewType.toLowerCase())) {
                                Extras extars = conversation.getExtras();
                                extars.setIsRedirect(1);
                                conversation.setExtras(extars);
                            }
                        }
                    }
                    presenter.sendLeaveMsg(conversation.getContent(),
                            conversation.getExtras(), conversation.getMsgType(), item.getId(), item.getGroupId());
                } else {
                    presenter.sendLeaveMsg(conversation.getContent(),
                            conversation.getMsgType(), item.getId(), item.getGroupId());
                }
            }
            if (!StringUtils.isEmpty(leaveMessage)) {
                presenter.sendLeaveMsg(leaveMessage, 0, item.getId(), item.getGroupId());
            }
        }
        //转发完成，关闭多选
        if (conversationAdapter.showMultiSelect) {
            //底部工具隐藏
            conversationAdapter.notifyMulitSelect(false, 0);
            binding.viewKeyboardXhs.setVisibility(View.VISIBLE);
            binding.llMoreFunction.setVisibility(View.GONE);
        }
    }

    /**
     * Preview text for one forwarded message. It uses a bracketed label for media, cards, files
     * and records, and the text itself otherwise.
     */
    private String getShowContent(Conversation conversation) {
        String showContent;
        switch (conversation.getMsgType()) {
            case 1:
                showContent = "[" + "图片" + "]";
                break;
            case 2:
                showContent = "[" + "语音" + "]";
                break;
            case 3:
                showContent = "[" + "视频" + "]";
                break;
            case 4:
                showContent = "[" + "分享名片" + "]";
                break;
            case 10:
                String fileName = Uri.parse(conversation.getContent()).getQueryParameter("fileName");
                showContent = "[" + fileName + "]";
                break;
            case 8:
                showContent = "[" + "转发消息" + "]";
                break;
            default:
                showContent = conversation.getContent();
                break;
        }
        // Incoming messages are labelled with the sender name from their extras, or the message
        // name when extras is missing. Your own messages use your own name.
        if ("server".equals(conversation.getSpeaker())) {
            showContent = (conversation.getExtras() != null
                    ? conversation.getExtras().getSendName() : conversation.getName()) + "：" + showContent;
        } else {
            showContent = ((ConversationPresenter) presenter).userInfo.getName() + "：" + showContent;
        }
        return showContent;
    }


    public void readMsg(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        // The single id is wrapped as a JSON array by concatenation. After 500 ms it is reported
        // read with its createTime as both the start and the end of the range.
        final String idsStr = "[\"" + conversation.getId() + "\"]";
        new Handler().postDelayed(() -> readSingleMsg(conversation, idsStr), 500);
    }

    /**
     * A one-to-one chat takes precedence when toid is set; otherwise the group's read call is
     * used. With neither id set nothing is reported.
     */
    private void readSingleMsg(Conversation conversation, String idsStr) {
        if (!StringUtils.isEmpty(toid)) {
            presenter.readPrivateMsg(toid, conversation.getCreateTime(), conversation.getCreateTime(), idsStr);
        } else if (!StringUtils.isEmpty(groupid)) {
            presenter.readPublicMsg(groupid, conversation.getCreateTime(), conversation.getCreateTime(), idsStr);
        }
    }


    /**
     * Only incoming messages ("server") count. The range runs from the first to the last incoming
     * one in list order, and their ids go into a Gson array with null ids as JSON null. For
     * [incoming a, outgoing b, incoming c] the range is a to c and the ids are ["a","c"].
     */
    public void readMsg(List<Conversation> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        Conversation conversationStart = null;
        Conversation conversationEnd = null;
        com.google.gson.JsonArray idArray = new com.google.gson.JsonArray();
        for (Conversation item : list) {
            if ("server".equals(item.getSpeaker())) {
                if (conversationStart == null) {
                    conversationStart = item;
                }
                String id = item.getId();
                idArray.add(id == null ? com.google.gson.JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(id));
                conversationEnd = item;
            }
        }
        if (conversationStart == null) {
            return;
        }
        final String idsStr = idArray.toString();
        final Conversation start = conversationStart;
        final Conversation end = conversationEnd;
        new Handler().postDelayed(() -> readRangeMsg(start, end, idsStr), 500);
    }

    /**
     * Reports the whole range read with the start and end createTime. The private call is used
     * when toid is set, otherwise the group call.
     */
    private void readRangeMsg(Conversation start, Conversation end, String idsStr) {
        if (!StringUtils.isEmpty(toid)) {
            presenter.readPrivateMsg(toid, start.getCreateTime(), end.getCreateTime(), idsStr);
        } else if (!StringUtils.isEmpty(groupid)) {
            presenter.readPublicMsg(groupid, start.getCreateTime(), end.getCreateTime(), idsStr);
        }
    }

}
