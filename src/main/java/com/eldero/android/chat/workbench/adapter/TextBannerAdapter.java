/*
 * Shows WBInfoBean items as text banner pages, each inflating item_text_banner and displaying the
 * item's title and its deploy time passed through TimeUtils.formatDate7. onCreateHolder builds the
 * holder and looks up both text views once; onBindView only hands the bean to the holder's
 * setData.
 */
package com.eldero.android.chat.workbench.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.workbench.bean.WBInfoBean;
import com.eldero.android.complat.TimeUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class TextBannerAdapter extends BannerAdapter<WBInfoBean, TextBannerAdapter.BannerViewHolder> {
    public TextBannerAdapter(List<WBInfoBean> mDatas) {
        super(mDatas);
    }

    @Override
    public void setDatas(List<WBInfoBean> mDatas) {
        super.setDatas(mDatas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, WBInfoBean data, int position, int size) {
        holder.setData(data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the banner attach the view itself while the
        // parent's layout parameters still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_banner, parent, false);
        return new BannerViewHolder(view);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleTv1;
        private final TextView timeTv1;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv1 = itemView.findViewById(R.id.title_tv_1);
            timeTv1 = itemView.findViewById(R.id.time_tv_1);
        }

        /**
         * Both text views are overwritten on every call, so a recycled holder never shows the
         * previous page's values.
         */
        public void setData(WBInfoBean data) {
            titleTv1.setText(data.getTitle());
            timeTv1.setText(TimeUtils.formatDate7(data.getDeployTime()));
        }
    }
}
