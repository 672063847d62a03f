/*
 * Shows the current user's friend requests and lets them open, delete or clear them. initView
 * wires the list adapter's accept and delete callbacks. initData shows a loading state, asks the
 * presenter for the list and subscribes to the "refreshApplyList" bus event, which reloads it. The
 * presenter answers through the View methods here, which switch the status view between loading,
 * list, empty and error. Deleting one request or clearing all of them first asks for confirmation
 * in a dialog, then shows loading and hands the work to the presenter. The bus subscription is
 * released in onDestroy.
 */
package com.eldero.android.chat.newfriend;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.databinding.ActivityNewFriendBinding;
import com.eldero.android.chat.friendapply.FriendApplyActivity;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.widget.dialog.JmDialog;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class NewFriendActivity extends BaseActivity<NewFriendPresenter, ActivityNewFriendBinding> implements NewFriendContract.View {

    private NewFriendListAdapter adapter;

    /**
     * Subscription to the "refreshApplyList" bus event. It is kept so onDestroy can dispose it,
     * after which later events no longer trigger a reload for this screen.
     */
    private Disposable disposable;

    @Override
    public ActivityNewFriendBinding getBinding(LayoutInflater inflater) {
        return ActivityNewFriendBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        presenter = new NewFriendPresenter();
    }

    @Override
    public void initView() {
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
        binding.clearTv.setOnClickListener(this::onClearClick);
        //创建默认的线性LayoutManager
        binding.listRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new NewFriendListAdapter();
        binding.listRv.setAdapter(adapter);
        // The accept button opens the requester's detail screen instead of accepting at once.
        // Delete goes through a confirmation dialog.
        adapter.setOnAcceptListener(this::openApplyDetail);
        adapter.setOnDeleteListener(this::deleteApply);

    }

    @Override
    public void initData() {
        // Loading is shown before the request. The presenter later replaces it through
        // showApplyList, showEmptyView or showErrorView.
        binding.statusView.showLoading();
        presenter.getApplyList();
        // Each event with this tag runs getApplyList again without showing loading, so the rows
        // already shown stay visible until the new result arrives.
        disposable = RxBus.getInstace().toObservable("refreshApplyList")
                .subscribe(this::onRefreshEvent);

    }


    private void onClearClick(View view) {
        removeBulkApply();
    }

    private void openApplyDetail(ApplyBean data, int position) {
        //查看用户资料
        FriendApplyActivity.intentActivity(this, data);
    }

    private void deleteApply(ApplyBean data, int position) {
        removeApply(data);
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showApplyList(List<ApplyBean> list) {
        binding.statusView.hideView();
        adapter.notifyRefresh(list);
    }

    @Override
    public void showErrorView() {
        binding.statusView.showError();
    }

    @Override
    public void hideView() {
        binding.statusView.hideView();
    }

    @Override
    public void showEmptyView() {
        binding.statusView.showEmpty();
    }

    /**
     * The throws clause fits the RxJava consumer passed to subscribe. The event payload is not
     * read.
     */
    private void onRefreshEvent(RxEventMsg eventMsg) throws Exception {
        //刷新数据
        presenter.getApplyList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null if initData never ran, so the check avoids a NullPointerException.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void removeApply(ApplyBean data) {

        new JmDialog.Builder(this)
                .setTitle("警告")
                .setMessage("是否删除该好友请求")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (which, title, content) -> confirmRemoveApply(data, which, title, content))
         .create().show();

    }

    /**
     * The list taken from the adapter here is what the positive button later passes on. With no
     * rows, the method returns before any dialog appears, so clearing an empty list never prompts.
     */
    private void removeBulkApply() {
        final List<ApplyBean> infos = this.adapter.getInfos();
        if (infos.size() == 0) {
            return;
        }
        new JmDialog.Builder(this)
                .setTitle("警告")
                .setMessage("是否清空新的好友请求")
                .setNegativeButton("取消", null)
                .setPositiveButton("清空", (which, title, content) -> confirmRemoveBulkApply(infos, which, title, content))
                .create().show();

    }

    /**
     * Only the positive button reaches this method, because cancel has a null listener. Loading
     * stays up until the presenter reloads the list.
     */
    private void confirmRemoveBulkApply(List list, int which, String title, String content) {
        ((ActivityNewFriendBinding)this.binding).statusView.showLoading();
        ((NewFriendPresenter)this.presenter).removeBulkApply(list);
    }

    private void confirmRemoveApply(ApplyBean data, int which, String title, String content) {
        binding.statusView.showLoading();
        presenter.removeApply(data);
    }

    /**
     * Static forwarders to the private handlers, so code outside the class can trigger accept,
     * delete and refresh on a given activity.
     */
    public static void dispatchAcceptClick(NewFriendActivity target, ApplyBean data, int position) {
        target.openApplyDetail(data, position);
    }

    public static void onDelete(NewFriendActivity target, ApplyBean data, int position) {
        target.deleteApply(data, position);
    }

    public static void onSuccess(NewFriendActivity target, RxEventMsg eventMsg) throws Exception {
        target.onRefreshEvent(eventMsg);
    }
}
