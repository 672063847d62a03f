/*
 * Screen that lists the user's live broadcasts and opens one on tap. onResume asks the presenter
 * for the list, and the presenter answers with showLiveList or showErrorView. A tap stores the
 * row's liveId in a field and asks the presenter for a limit check. showLiveLimit then reads that
 * stored id, because the check's reply carries only a Boolean. The screen also handles
 * forced-logout pushes and a floating button that opens another route.
 */
package com.eldero.android.chat.live;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ActivityLiveListBinding;
import com.eldero.android.chat.message.MessageFragment;
import com.eldero.android.chat.utils.updateUtil;
import com.eldero.android.complat.ToastUtils;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class LiveListActivity extends BaseActivity<LiveListPresenter, ActivityLiveListBinding>
        implements LiveListConstract.View {

    private LiveListAdapter liveListAdapter;
    /**
     * The id of the last tapped row. A second tap before the first check returns overwrites it, so
     * the reply then opens the later row.
     */
    private String liveId = "";

    @Override
    public ActivityLiveListBinding getBinding(LayoutInflater inflater) {
        return ActivityLiveListBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        presenter = new LiveListPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The loading view stays up until showLiveList or showErrorView replaces it.
        binding.statusView.showLoading();
        binding.topToolbar.setOnLeftClickListener(v -> finish());

        liveListAdapter = new LiveListAdapter();
        liveListAdapter.setOnItemClickListener(this::onLiveItemClick);
        binding.listRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        binding.listRv.setAdapter(liveListAdapter);

        binding.floating.setOnClickListener(v -> {
            ARouter.getInstance().build("/suspend/SuspendActivity").navigation();
        });
    }

    @Override
    public void toastMessage(String message) {

    }

    /**
     * 收到强制登出的时候
     */
    @Override
    public void onForceExit(String userId, int forceType) {
        updateUtil.showForceExitDialog(userId, forceType, LiveListActivity.this);
    }

    private void onLiveItemClick(LiveBean liveBean, int position) {
        liveId = liveBean.getLiveId();
        presenter.getLiveLimit(liveId);
    }

    @Override
    public void showLiveList(List<LiveBean> liveBeans) {
        // The status view is hidden first so the list shows, then the empty view is restored when
        // there are no rows; for example, an empty liveInfo array ends on the empty view.
        binding.statusView.hideView();
        liveListAdapter.notifyRefresh(liveBeans);
        if (liveBeans.size() == 0) {
            binding.statusView.showEmpty();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched on every resume, not once in initData, so it is current again after
        // returning from a live page.
        presenter.getLiveList();
    }

    @Override
    public void showEmptyView() {
        binding.statusView.showEmpty();
    }

    @Override
    public void showErrorView() {
        binding.statusView.showError();
    }

    @Override
    public void showLiveLimit(Boolean limit) {
        // Unboxes the Boolean; the presenter drops a null before calling this.
        if (limit) {
            ToastUtils.showShort(getResources().getString(R.string.live_limit));
        } else {
            // The built URL is livingUrl + "#/liveIn?liveId=42&userId=" + the user's uuid +
            // "&from=group&nav=noshow" for a row whose liveId is 42.
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", MessageFragment.livingUrl + "#/liveIn?liveId=" + liveId + "&userId="
                            + presenter.userInfo.getUuid() + "&from=group&nav=noshow")
                    .navigation();
        }
    }

    /**
     * A static entry that forwards to the private click handler, so code outside this class can
     * run the same limit-check path for a given screen.
     */
    public static void onLiveClick(LiveListActivity target, LiveBean liveBean, int position) {
        target.onLiveItemClick(liveBean, position);
    }
}
