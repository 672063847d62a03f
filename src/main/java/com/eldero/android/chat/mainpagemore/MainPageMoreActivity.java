/*
 * Shows a settings screen for one friend: three toggles (special attention, showing my details,
 * blacklist), a link to the blacklist screen, and a remove-friend button. initData reads the
 * friend id from the launching Intent and asks the presenter for the current settings. The
 * presenter answers through the Contract.View callbacks: showMainPageSetting builds the rows, and
 * updateMainPageMore sets one row's state after a change. Removing a friend, or turning blocking
 * on, first asks for confirmation in a dialog. A successful removal returns RESULT_OK with
 * RELIEVE_FRIEND to the caller.
 */
package com.eldero.android.chat.mainpagemore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.blacklist.BlackListActivity;
import com.eldero.android.chat.databinding.ActivityMainPageMoreBinding;
import com.eldero.android.chat.mainpagemore.bean.MainPageMore;
import com.eldero.android.chat.mainpagemore.bean.MainPageSetting;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.widget.dialog.JmDialog;

import java.util.ArrayList;

public class MainPageMoreActivity extends BaseActivity<MainPageMorePresenter, ActivityMainPageMoreBinding> implements MainPageMoreContract.View {
    /**
     * Intent extra key, written by intentActivity and read in initData.
     */
    private final static String FRIENDID = "FRIENDID";
    private String friendId;
    private MainPageMoreListAdapter adapter;
    /**
     * Result extra key. It is public so the launching screen can read it from the returned Intent.
     */
    public static final String RELIEVE_FRIEND = "RELIEVE_FRIEND";

    /**
     * Started for a result so that the caller receives, under requestCode, the outcome set in
     * relieveFriendSuccess.
     */
    public static void intentActivity(Activity activity,String friendId,int requestCode) {
        Intent intent = new Intent(activity, MainPageMoreActivity.class);
        intent.putExtra(FRIENDID, friendId);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Hides the loading view shown in onRelieveConfirmed. The result must be set before
     * onBackPressed so it is delivered when the screen closes.
     */
    @Override
    public void relieveFriendSuccess() {
        binding.statusView.hideView();
        Intent intent = new Intent();
        intent.putExtra(RELIEVE_FRIEND,true);
        setResult(RESULT_OK,intent);
        onBackPressed();
    }

    @Override
    public void initData() {
        // With no friend id (a missing or empty extra), no request is sent and the blacklist entry
        // is made visible. Otherwise loading stays on screen until showMainPageSetting,
        // showErrorView or showEmptyView hides it.
        if (getIntent() != null) {
            friendId = getIntent().getStringExtra(FRIENDID);
        }
        if (StringUtils.isEmpty(friendId)) {
            binding.blackListRl.setVisibility(View.VISIBLE);
        } else {
            binding.statusView.showLoading();
            presenter.getSetting(friendId);
        }
    }

    @Override
    public void initView() {
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
        // The adapter's item listener must be set before any row is tapped; until then, taps are
        // ignored.
        binding.listRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MainPageMoreListAdapter();
        binding.listRv.setAdapter(adapter);
        adapter.setOnItemCheckedChangeListener(this::onSettingCheckedChange);
        binding.blackListRl.setOnClickListener(this::onBlackListClick);
        binding.removeFriendBtn.setOnClickListener(this::onRemoveFriendClick);
    }

    /**
     * position is the row index as built in showMainPageSetting: 0 is special attention, 1 is show
     * detail, 2 is blacklist, and any other index does nothing. isChecked is the requested new
     * state. The row itself changes only when updateMainPageMore runs, so reordering the rows
     * there means reordering these cases.
     */
    private void onSettingCheckedChange(MainPageMore bean, int position, boolean isChecked) {
        switch (position) {
            case 0:
                presenter.setSpecialAttention(friendId, bean, isChecked);
                break;
            case 1:
                presenter.setShowDetail(friendId, bean, isChecked);
                break;
            case 2:
                setBlock(bean, isChecked);
                break;
            default:
                break;
        }
    }

    private void onBlackListClick(View v) {
        BlackListActivity.intentActivity(this);
    }


    private void onRemoveFriendClick(View view) {
        relieveFriend();
    }

    /**
     * The dialog arguments are not used. Loading is shown until relieveFriendSuccess or an error
     * callback hides it.
     */
    private void onRelieveConfirmed(int dialogCode, String key, String data) {
        binding.statusView.showLoading();
        presenter.relieveFriendRelation(friendId);
    }

    /**
     * Always sends true, because this is reached only from the branch that turns blocking on.
     */
    private void onBlockConfirmed(MainPageMore bean, int code, String key, String data) {
        presenter.setBlock(friendId, bean, true);
    }

    /**
     * The cancel button has a null listener, so cancelling closes the dialog without sending
     * anything.
     */
    private void relieveFriend() {
        new JmDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要解除好友吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("解除好友", this::onRelieveConfirmed)
                .create()
                .show();
    }

    /**
     * 加入黑名单
     *
     * @param bean
     * @param isChecked
     */
    private void setBlock(MainPageMore bean, boolean isChecked) {
        // Only turning blocking on needs confirmation. Cancelling leaves the row as it was, since
        // the bean is not touched here. Turning blocking off goes straight to the presenter.
        if (isChecked) {
            new JmDialog.Builder(this)
                    .setTitle("警告")
                    .setMessage("确定要将用户添加到黑名单吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("加入黑名单", (dialogCode, key, data) -> onBlockConfirmed(bean, dialogCode, key, data))
                    .create()
                    .show();
        } else {
            presenter.setBlock(friendId, bean, false);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new MainPageMorePresenter();
    }

    /**
     * Only removes the loading view. The rows stay as they were, and for a friend id that failed
     * to load the list stays empty.
     */
    @Override
    public void showErrorView() {
        binding.statusView.hideView();
    }

    @Override
    public void showEmptyView() {
        binding.statusView.hideView();
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showMainPageSetting(MainPageSetting settingBean) {
        binding.statusView.hideView();
        ArrayList<MainPageMore> beans = new ArrayList<>();
        beans.add(new MainPageMore("设为特别关注", "开启后，在好友列表、聊天会话会有特殊标识，可有效避免消息错漏", 1 == settingBean.getSpecialAttention()));
        // This row counts as on when the server value is 0, while the other two rows are on when
        // their value is 1. For example, showDetail 0 with block 0 shows details on and blacklist
        // off.
        beans.add(new MainPageMore("向对方展示我的详细信息", "开启后，对方将可以查看到你的相关用户信息。", 0 == settingBean.getShowDetail()));
        beans.add(new MainPageMore("加入黑名单", "开启后，将不再接收对方发来的消息。", 1 == settingBean.getBlock()));
        adapter.notifyRefresh(beans);
    }

    /**
     * Changes the same bean object the adapter holds, then redraws every row, so the switch image
     * follows the new state.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void updateMainPageMore(MainPageMore bean, boolean isChecked) {
        bean.setChecked(isChecked);
        adapter.notifyDataSetChanged();
    }

    @Override
    public ActivityMainPageMoreBinding getBinding(LayoutInflater inflater) {
        return ActivityMainPageMoreBinding.inflate(inflater);
    }

    /**
     * Static forwarders that call the private handlers on the given instance and add no logic.
     */
    public static void onBlackListClick(MainPageMoreActivity target, View v) {
        target.onBlackListClick(v);
    }

    public static void onRelieveConfirmed(MainPageMoreActivity target, int dialogCode, String key, String data) {
        target.onRelieveConfirmed(dialogCode, key, data);
    }

    public static void onItemCheckedChange(MainPageMoreActivity target, MainPageMore bean, int position, boolean isChecked) {
        target.onSettingCheckedChange(bean, position, isChecked);
    }
}
