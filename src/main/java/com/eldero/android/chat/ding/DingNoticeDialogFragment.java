/*
 * Shows a ding notice as a full-width dialog pinned to the top of the screen, filled from the
 * arguments that newInstance stores. initView copies those arguments into fields, and initData
 * binds them to the layout and attaches the button listeners. onStart applies the window style
 * each time the dialog starts. "View now" opens the matching conversation screen and closes the
 * notice. "Quick handling" opens a bottom sheet whose choices either mark the message read through
 * DingPresenter or just close the notice. Every dismiss through this class lowers the shared
 * MainActivity.dingNum counter.
 */
package com.eldero.android.chat.ding;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.base.BaseDialogFragment;
import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.databinding.DingNoticeDialogBinding;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;

import app.worklog.ViewClickListener;

import listeners.ContentClickListener;

import app.dispatch2.CallbackRouter;

public class DingNoticeDialogFragment extends BaseDialogFragment<DingPresenter, DingNoticeDialogBinding> implements DingContract.View {
    /**
     * Replaced by each newInstance call, so it only refers to the most recently created notice.
     */
    private static DingNoticeDialogFragment dingNoticeDialogFragment;

    /**
     * These defaults stay in place when the fragment has no arguments bundle.
     */
    private boolean isShowNum = false;
    private String mDingNum = "";
    private String mDingGroup = "";
    private String mDingContent = "";

    private Conversation mConversation;

    private static final String ISSHOWNUM = "ISSHOWNUM";
    private static final String DINGNUM = "DINGNUM";
    private static final String DINGGROUP = "DINGGROUP";
    private static final String DINGCONTENT = "DINGCONTENT";
    private static final String CONVERSATION = "CONVERSATION";


    /**
     * Nothing in this class assigns it, so it stays 0. That selects the DialogTheme branch in
     * onCreateDialog and gives the window no dim.
     */
    private Float setDialogDim = 0f;


    @Override
    public void initData() {


        // Bundle.getString with a default also returns "" when null was stored, so a null group,
        // like an empty one, hides the group row.
        if ("".equals(mDingGroup)) {
            binding.dingGroupLl.setVisibility(View.GONE);
        } else {
            binding.dingGroupLl.setVisibility(View.VISIBLE);
            binding.dingGroup.setText(mDingGroup);
        }

        // The badge text is set even when the badge is hidden, so showing it later needs no
        // rebind.
        binding.dingNum.getBadge().setBadgeText(mDingNum);
        if (isShowNum) {
            binding.dingNum.setVisibility(View.VISIBLE);
        } else {
            binding.dingNum.setVisibility(View.GONE);
        }
        binding.dingContent.setEmojiconSize(DensityUtils.dp2px(24f));
        binding.dingContent.setText(mDingContent);
        // Listeners are built from an id and this fragment. The public static dispatch methods
        // below let such external classes reach the private click handlers.
        binding.dingNegativeBtn.setOnClickListener(new ViewClickListener(8, this));
        binding.dingPositiveBtn.setOnClickListener(new ContentClickListener(7, this));


    }
    /**
     * getDialog is null when the fragment is not used as a dialog, so there is nothing to style.
     */
    private void initDialogStyle() {
        Dialog mDialog = getDialog();
        if (mDialog == null) return;

        Window mWindow = mDialog.getWindow();

        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // Back-key presses go to handleDialogKey, which consumes them.
        mDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent)
                -> handleDialogKey(dialogInterface, keyCode, keyEvent));

        if (mWindow != null) {
            // Touches outside the dialog window are passed to the windows behind it instead of
            // being blocked.
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            WindowManager.LayoutParams windowParams = mWindow.getAttributes();
            // The window spans the screen width and sits at the top, like a banner.
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            mWindow.setAttributes(windowParams);

            mWindow.setDimAmount(setDialogDim);
        }
    }

    @Override
    public void initView() {

        // initData reads these fields, so it shows the defaults if it runs before this.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isShowNum = bundle.getBoolean(ISSHOWNUM, false);
            mDingNum = bundle.getString(DINGNUM, "");
            mDingGroup = bundle.getString(DINGGROUP, "");
            mDingContent = bundle.getString(DINGCONTENT, "");
            // This may be null when the key is missing. readMsg returns early on null.
            mConversation = bundle.getParcelable(CONVERSATION);

        }


    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstance) {
        Dialog mDialog;
        // With the default dim of 0 the check fails, so a plain Dialog with DialogTheme is built.
        // A dim above 0.1 uses the base class dialog.
        if (setDialogDim > 0.1F) {
            mDialog = super.onCreateDialog(savedInstance);
        } else {
            mDialog = new Dialog(requireActivity(), R.style.DialogTheme);
        }
        return mDialog;
    }

    @Override
    public DingNoticeDialogBinding getBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        // The title bar is removed and the window background is made transparent, so only the
        // inflated layout draws.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }

        // attachToParent is false because the dialog attaches the view itself.
        return DingNoticeDialogBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void setPresenter() {
        presenter = new DingPresenter();

    }


    @Override
    public void showErrorView() {


    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void activityFinish() {

    }

    @Override
    public void toastMessage(String msg) {


    }


    /**
     * 立即查看
     */
    private void handleNowClick(View view) {
        // The conversation opens first, then dismiss closes the notice and lowers the counter.
        onViewNow(mConversation);
        dismiss();
    }

    /**
     * 快速处理
     */
    private void handleRapidClick(View view) {

        // The notice stays open until an option in the bottom sheet is chosen.
        onRapidProcessing();
    }

    /**
     * 供点击监听回调：立即查看
     */
    public static void dispatchNowClick(DingNoticeDialogFragment fragment, View view) {
        fragment.handleNowClick(view);
    }

    /**
     * 供列表监听回调：快速处理选项
     */
    public static void dispatchItemSelected(DingNoticeDialogFragment fragment, String title, int position) {
        fragment.handleItemSelected(title, position);
    }

    /**
     * 供点击监听回调：快速处理
     */
    public static void dispatchRapidClick(DingNoticeDialogFragment fragment, View view) {
        fragment.handleRapidClick(view);
    }

    /**
     * 立即查看
     */
    public void onViewNow(Conversation conversation) {

        //判断是否群聊
        if (conversation.getChatType() == 1 && !StringUtils.isEmpty(conversation.getGroupId())) {

            // Group chat (type 1 with a group id): the local group remark name is used. When no
            // remark exists, queryGroupMessage returns "" and the sender name from extras is used
            // instead.
            String name = presenter.queryGroupMessage(conversation);
            if ("".equals(name) && conversation.getExtras() != null) {
                name = conversation.getExtras().getSendName();
            }
            ConversationActivity.groupIntentActivity(requireActivity(), conversation.getGroupId(), name);

        } else if (conversation.getChatType() == 2) {

            // Private chat (type 2): a Message carrying only the sender id is filled in place by
            // queryUserMessage with name, icon and relation. Other chat types open nothing.
            Message message = new Message();
            message.setId(conversation.getFrom());
            presenter.queryUserMessage(message);
            String name = message.getName();
            if ("".equals(name) && conversation.getExtras() != null) {
                name = conversation.getExtras().getSendName();


            }

            ConversationActivity.intentActivity(requireActivity(), conversation.getFrom(), name, message.getIcon(), message.getRelation());
        }
    }

    /**
     * 快速处理分发
     */
    public void onRapidProcessing() {


        // The item order sets the positions that handleItemSelected switches on: 0 is "mark as
        // read" and 1 is "ignore".
        JmBottomSheetDialog.Builder mBuilder = new JmBottomSheetDialog.Builder(requireActivity())
                .addItems(new String[]{"标记为已读", "忽略"})
                .setItemClickListener(new CallbackRouter(8, this));

        mBuilder.create().show();


    }

    /**
     * 快速处理分发
     */
    private void handleItemSelected(String title, int position) {

        // Position 0 closes the notice and then calls readMsg, which sends the read request after
        // 500 ms. Position 1 only closes the notice and makes no server call here.
        switch (position) {
            //标记为已读
            case 0:
                dismiss();
                presenter.readMsg(mConversation);
                break;
            // 忽略
            case 1:

                dismiss();

                break;
        }
    }


    /**
     * 返回键关闭弹窗
     */
    private boolean handleDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

        // Back is consumed on both key-down and key-up, but dismiss runs only on up, so one press
        // closes the notice once.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        }

        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes a showing notice, which also lowers the counter.
        if (getDialog() != null && getDialog().isShowing()) {
            dismiss();
        }

    }

    public static DingNoticeDialogFragment newInstance(boolean isShowNum, String dingNum, String dingGroup, String dingContent, Conversation conversation) {

        // Overwrites the static reference on every call.
        dingNoticeDialogFragment = new DingNoticeDialogFragment();

        Bundle args = new Bundle();
        args.putBoolean(ISSHOWNUM, isShowNum);
        args.putString(DINGNUM, dingNum);
        args.putString(DINGGROUP, dingGroup);
        args.putString(DINGCONTENT, dingContent);
        args.putParcelable(CONVERSATION, conversation);

        dingNoticeDialogFragment.setArguments(args);

        return dingNoticeDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Styling runs here because the dialog's window exists by onStart.
        initDialogStyle();
    }

    @Override
    public void dismiss() {

        super.dismiss();
        // The counter never drops below zero here: 1 becomes 0, and 0 stays 0.
        if (MainActivity.dingNum > 0) {
            MainActivity.dingNum--;
        }
        JLog.d("dismiss====");


    }

    /**
     * A second set of static bridges to the same private handlers as the dispatch methods above.
     */
    public static void onRapidClick(DingNoticeDialogFragment target, View view) {
        target.handleRapidClick(view);
    }

    public static void handleNowClick(DingNoticeDialogFragment target, View view) {
        target.handleNowClick(view);
    }

    public static void onSheetItemClick(DingNoticeDialogFragment target, String title, int position) {
        target.handleItemSelected(title, position);
    }
}
