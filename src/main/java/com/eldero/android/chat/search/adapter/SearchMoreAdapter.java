/*
 * Renders a single "see more" row for one result section, showing its label. A click reports the
 * adapter's tag to the item listener instead of any row data, which tells the caller which
 * category to expand.
 */
package com.eldero.android.chat.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.DelegateAdapterClickListener;
import com.eldero.android.chat.databinding.ItemMoreSearchBinding;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * 搜索--查看更多适配器
 */
public class SearchMoreAdapter extends BaseDelegateAdapter<String, ItemMoreSearchBinding> {

    private final String mTag;
    private final String mText;

    /**
     * The first argument becomes the displayed text, and the second is the value reported on
     * click.
     */
    public SearchMoreAdapter(String type, String tag) {
        super(new LinearLayoutHelper());
        this.mTag = tag;
        this.mText = type;
    }

    /**
     * Always exactly one row, whatever the data list holds.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public ItemMoreSearchBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemMoreSearchBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<String, ItemMoreSearchBinding> getHolder(ItemMoreSearchBinding binding, int viewType) {
        return new AddFriendListHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseHolder<String, ItemMoreSearchBinding> holder, int position) {
        holder.setData(mText, position);
        holder.itemView.setOnClickListener(new DelegateAdapterClickListener(this, position, 3));
    }

    public static class AddFriendListHolder extends BaseHolder<String, ItemMoreSearchBinding> {

        public AddFriendListHolder(ItemMoreSearchBinding binding) {
            super(binding);
        }

        @Override
        public void setData(String s, int position) {
            binding.itemTv.setText(s);
        }
    }

    /**
     * Reports the tag with the position, which is always 0 here because there is only one row;
     * nothing happens without a listener.
     */
    public static void onSearchItemClicked(SearchMoreAdapter adapter, int position, View v) {
        if (adapter.mOnItemClickListener != null) {
            adapter.mOnItemClickListener.onItemClick(adapter.mTag, position);
        }
    }
}
