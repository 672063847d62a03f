/*
 * RecyclerView adapter that inflates one item layout per live broadcast and binds it through
 * LiveHolder. Row creation, the data list and click dispatch come from BaseRecyclerViewAdapter.
 * The activity feeds rows in with notifyRefresh.
 */
package com.eldero.android.chat.live;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ActivityLiveListItemBinding;
import com.eldero.android.loader.ImageLoader;

import java.util.List;

public class LiveListAdapter extends BaseRecyclerViewAdapter<LiveBean, ActivityLiveListItemBinding> {

    public static class LiveHolder extends BaseHolder<LiveBean, ActivityLiveListItemBinding> {
        public LiveHolder(ActivityLiveListItemBinding binding) {
            super(binding);
        }

        /**
         * Fills the title, the anchor name followed by the teams it comes from, and the cover
         * image.
         */
        @Override
        public void setData(LiveBean liveBean, int position) {
            List<LiveTeamBean> teamList = liveBean.getTeamList();
            String teamStr = "";
            // With no teams the suffix stays empty, so only the anchor name shows.
            if (teamList != null && teamList.size() > 0) {
                teamStr = "  来自：";
                // Each team name is followed by the separator, and then the final one is cut off.
                // For example, teams A and B give "  来自：A、B".
                for (LiveTeamBean team : teamList) {
                    teamStr += team.getTeamName() + "、";
                }
                if (teamStr.endsWith("、")) {
                    teamStr = teamStr.substring(0, teamStr.length() - 1);
                }

            }
            binding.titleTv.setText(liveBean.getLiveTitle());
            binding.sourceTv.setText(liveBean.getAnchorName() + teamStr);

            // Loads the cover with corners of radius 4 and falls back to ic_live_default when
            // loading fails.
            new ImageLoader.Builder()
                    .load(liveBean.getLiveCoverPic())
                    .roundedCorners(4)
                    .error(R.drawable.ic_live_default)
                    .into(binding.avatarIv)
                    .show();
        }
    }

    @Override
    public ActivityLiveListItemBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ActivityLiveListItemBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<LiveBean, ActivityLiveListItemBinding> getHolder(ActivityLiveListItemBinding binding, int viewType) {
        return new LiveHolder(binding);
    }

    /**
     * Only delegates to the base class, which calls the holder's setData.
     */
    @Override
    public void onBindViewHolder(BaseHolder<LiveBean, ActivityLiveListItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

}
