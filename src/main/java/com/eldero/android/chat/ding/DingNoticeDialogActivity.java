/*
 * Shows a received ding notice as a transparent, non-dimming banner across the top of the screen,
 * filled from Intent extras in initView and drawn by initData. While open it also listens on the
 * RxBus topic DingNoticeInfo; each event overwrites the same fields from a Bundle and reruns
 * initData, so the banner shows the latest notice. The positive button opens the matching
 * conversation and closes the screen. The negative button offers a bottom sheet to mark the
 * conversation read or ignore the group's dings, and DingPresenter does that work. The code here
 * closes the screen only through onBackPressed, which then calls
 * CloseDingNoticeActivityClass.exitClient.
 */
package com.eldero.android.chat.ding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.databinding.DingNoticeDialogBinding;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;

public class DingNoticeDialogActivity extends BaseActivity<DingPresenter, DingNoticeDialogBinding> implements DingContract.View {

    /**
     * Intent extra keys written by intentActivity and read back in initView; the RxBus event uses
     * different Bundle keys.
     */
    private static final String ISSHOWNUM = "ISSHOWNUM";
    private static final String DINGNUM = "DINGNUM";
    private static final String DINGGROUP = "DINGGROUP";
    private static final String DINGCONTENT = "DINGCONTENT";
    private static final String CONVERSATION = "CONVERSATION";
    /**
     * Notice state shared by initView, onDingNoticeReceived and initData; each new notice replaces
     * all five values.
     */
    private boolean isShowNum = false;
    private String mDingNum = "";
    private String mDingGroup = "";
    private String mDingContent = "";
    private Conversation mConversation;


    private View mView;

    @Override
    public void setPresenter() {
        presenter = new DingPresenter();
    }

    @Override
    public DingNoticeDialogBinding getBinding(LayoutInflater layoutInflater) {
        // Registers this instance in CloseDingNoticeActivityClass.activityList at the point the
        // binding is requested.
        CloseDingNoticeActivityClass.activityList.add(this);
        mView = DingNoticeDialogBinding.inflate(layoutInflater).getRoot();
        // A separate inflation from the one behind mView; this instance is the one returned.
        DingNoticeDialogBinding viewBinding = DingNoticeDialogBinding.inflate(layoutInflater);
        return viewBinding;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        Intent intent = getIntent();
        // Without an Intent the fields keep their defaults: hidden badge, empty strings and a null
        // conversation.
        if(intent != null){
            isShowNum = intent.getBooleanExtra(ISSHOWNUM, false);
            // getStringExtra returns null for a missing extra, which replaces the empty-string
            // default.
            mDingNum = intent.getStringExtra(DINGNUM);
            mDingGroup = intent.getStringExtra(DINGGROUP);
            mDingContent = intent.getStringExtra(DINGCONTENT);
            mConversation = intent.getParcelableExtra(CONVERSATION);
        }
        // Ties the subscription to the activity lifecycle through bindToLifecycle; each event on
        // the topic goes to onDingNoticeReceived.
        RxBus.getInstace().toObservable("DingNoticeInfo")
                .compose(bindToLifecycle())
                .subscribe(v -> {
                    onDingNoticeReceived(v);
                });
    }

    @Override
    public void initData() {
        // Only an exact empty string hides the group row; a null group name keeps the row visible
        // with null text.
        if("".equals(mDingGroup)){
            binding.dingGroupLl.setVisibility(View.GONE);
        }else{
            binding.dingGroupLl.setVisibility(View.VISIBLE);
            binding.dingGroup.setText(mDingGroup);
        }
        // The badge text is set before visibility is decided, so it is filled whether or not
        // isShowNum shows it.
        binding.dingNum.getBadge().setBadgeText(mDingNum);
        if(isShowNum){
            binding.dingNum.setVisibility(View.VISIBLE);
        }else{
            binding.dingNum.setVisibility(View.GONE);
        }
        binding.dingContent.setEmojiconSize(DensityUtils.dp2px(24));
        binding.dingContent.setText(mDingContent);

        // setOnClickListener replaces any earlier listener, so rerunning initData for each new
        // notice does not stack handlers.
        binding.dingNegativeBtn.setOnClickListener(v -> {
            onRapidButtonClick(v);
        });

        binding.dingPositiveBtn.setOnClickListener(v -> {
            onDingConversationClick(v);
        });
    }

    private void onRapidButtonClick(View v) {
        onRapidProcessing();
    }

    private void onDingConversationClick(View v) {
        onViewNow(mConversation);
        // Closes the banner right after onViewNow, even when onViewNow launched nothing because
        // the chat type matched neither branch.
        onBackPressed();
    }

    /**
     * Casts the event content to a Bundle and reads the keys isShowNum, dingNum, groupName,
     * dingContent and conversation, then redraws through initData; content of any other type fails
     * the cast.
     */
    private void onDingNoticeReceived(com.eldero.android.complat.RxEventMsg v) throws Exception {
        Bundle bundle = (Bundle) v.getContent();
        isShowNum = bundle.getBoolean("isShowNum", false);
        mDingNum = bundle.getString("dingNum");
        mDingGroup = bundle.getString("groupName");
        mDingContent = bundle.getString("dingContent");
        mConversation = bundle.getParcelable("conversation");
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies the window style every time the activity starts, so it still holds after the
        // activity returns from the background.
        initDialogStyle();
    }
    private void initDialogStyle() {
        Window window = getWindow();
        if (window != null) {
            // 窗口外的触摸事件传递给下层窗口
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // No dimming and a transparent background leave the screen behind fully visible around
            // the banner.
            window.setDimAmount(0);
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams windowManagerParams = window.getAttributes();
            // 设置对话框宽度
            windowManagerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置对话框高度
            windowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Full width, content height, anchored to the top edge: the activity sits as a banner
            // over whatever is below it.
            windowManagerParams.gravity = Gravity.TOP;

            // setAttributes is needed for the edited width, height and gravity to take effect.
            window.setAttributes(windowManagerParams);
        }
    }


    /**
     * Starts the notice screen from any activity, packing the five values under the keys initView
     * reads.
     */
    public static void intentActivity(Activity activity, boolean isShowNum, String dingNum, String dingGroup, String dingContent, Conversation conversation){
        Intent intent = new Intent(activity, DingNoticeDialogActivity.class);
        intent.putExtra(ISSHOWNUM, isShowNum);
        intent.putExtra(DINGNUM, dingNum);
        intent.putExtra(DINGGROUP, dingGroup);
        intent.putExtra(DINGCONTENT, dingContent);
        intent.putExtra(CONVERSATION, conversation);
        activity.startActivity(intent);
    }

    @Override
    public void showErrorView() {

    }

    public void onRapidProcessing() {
        // Item order matters: onRapidOptionSelected acts on the index, with 0 for mark as read and
        // 1 for ignore.
        new JmBottomSheetDialog.Builder(this)
                .addItems(new String[]{"标记为已读","忽略"})
                .setItemClickListener((item, which) -> onRapidOptionSelected(item, which))
                .create().show();
    }

    @Override
    public void activityFinish() {
        // Closes through onBackPressed so that exitClient runs, the same as when the buttons close
        // the screen.
        onBackPressed();
    }

    private void onRapidOptionSelected(String item, int which) {
        switch (which) {
            case 0:
                // Marking the conversation read does not close the screen in this method.
                presenter.readMsg(mConversation);
                break;
            case 1:
                // Ignoring works on the group ID of the current conversation and then closes the
                // banner.
                presenter.ignoreDing(mConversation.getGroupId());
                onBackPressed();
                break;
            default:
                break;
        }
    }

    public void onViewNow(Conversation conversation) {
        // Chat type 1 with a non-empty group ID opens the group conversation, type 2 opens a
        // one-to-one chat with the sender, and any other case opens nothing.
        if (conversation.getChatType() == 1 && !StringUtils.isEmpty(conversation.getGroupId())) {
            String sendName = presenter.queryGroupMessage(conversation);
            // Falls back to the sender name in the conversation extras only when the presenter
            // lookup gave an exact empty string.
            if ("".equals(sendName) && conversation.getExtras() != null) {
                sendName = conversation.getExtras().getSendName();
            }
            ConversationActivity.groupIntentActivity(this, conversation.getGroupId(), sendName);
        } else if (conversation.getChatType() == 2) {
            Message message = new Message();
            message.setId(conversation.getFrom());
            // The Message goes in with only its ID set and is then read for name, icon and
            // relation, so this query is relied on to fill those in.
            presenter.queryUserMessage(message);
            String name = message.getName();
            if ("".equals(name) && conversation.getExtras() != null) {
                name = conversation.getExtras().getSendName();
            }
            ConversationActivity.intentActivity(this, conversation.getFrom(), name, message.getIcon(), message.getRelation());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling in super.onBackPressed.
        CloseDingNoticeActivityClass.exitClient();
    }
    @Override
    public void toastMessage(String msg) {

    }


    @Override
    public void showEmptyView() {

    }

    /**
     * Static entry points that forward to the private handlers of the given instance.
     */
    public static void onDingNoticeReceived(DingNoticeDialogActivity target, com.eldero.android.complat.RxEventMsg v) throws Exception {
        target.onDingNoticeReceived(v);
    }

    public static void onSheetItemClick(DingNoticeDialogActivity target, String item, int which) {
        target.onRapidOptionSelected(item, which);
    }
}
