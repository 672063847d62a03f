/*
 * Shows quick-access work entries as grid cells, each with an icon, a title, a divider and an
 * unread badge. notifyRefresh swaps in the new list and records how many columns are used, up to
 * four, in a static field that each holder reads while binding to decide whether to draw its
 * divider.
 */
package com.eldero.android.chat.message;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemExpressEntranceBinding;
import com.eldero.android.chat.workbench.bean.WBWorkBean;
import com.eldero.android.complat.StringUtils;

import java.util.List;

public class HomeFastAppAdapter extends BaseDelegateAdapter<WBWorkBean, ItemExpressEntranceBinding> {
    /**
     * Static, so every instance of the adapter shares it, and it holds whatever the last
     * notifyRefresh call set.
     */
    private static int columnNum = 4;

    public HomeFastAppAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    public static int getColumnNum() {
        return columnNum;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void notifyRefresh(List<WBWorkBean> list) {
        this.mInfos = list;
        // A short list fills only as many columns as it has items: a list of 3 gives 3, and a list
        // of 6 gives 4.
        columnNum = Math.min(list.size(), 4);
        notifyDataSetChanged();
    }

    @Override
    public ItemExpressEntranceBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemExpressEntranceBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<WBWorkBean, ItemExpressEntranceBinding> getHolder(ItemExpressEntranceBinding binding, int viewType) {
        return new WBWorkListHolder(binding);
    }

    public static class WBWorkListHolder extends BaseHolder<WBWorkBean, ItemExpressEntranceBinding> {

        public WBWorkListHolder(ItemExpressEntranceBinding binding) {
            super(binding);
        }

        @Override
        public void setData(WBWorkBean bean, int position) {
            //处理图片
            if (!StringUtils.isEmpty(bean.getIconPath())) {
                binding.image.setVisibility(View.VISIBLE);
                Glide.with(binding.image).load(bean.getIconPath()).into(binding.image);
            }
            //处理描述
            binding.text.setText(bean.getTitle());
            // The last cell of each row hides its divider: with 4 columns, positions 3 and 7 give
            // (position + 1) % 4 == 0; with 3 columns it is position 2.
            if ((position + 1) % HomeFastAppAdapter.getColumnNum() == 0) {
                binding.line.setVisibility(View.GONE);
            } else {
                binding.line.setVisibility(View.VISIBLE);
            }

            //处理角标
            binding.unreadNumBadgeview.getBadge().setBadgeText(bean.getCount() > 99 ? "99+" : String.valueOf(bean.getCount()));
            binding.unreadNumBadgeview.setVisibility(bean.getCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
