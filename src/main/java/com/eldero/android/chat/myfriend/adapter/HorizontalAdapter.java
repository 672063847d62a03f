/*
 * Wraps another RecyclerView adapter as one vlayout row that holds a horizontal RecyclerView. The
 * constructor adds the wrapped adapter to mInfos, so it becomes the data bound at position 0.
 * getHolder keeps the newest holder so that scrollToPosition can forward a smooth scroll to the
 * inner list. A scroll call made before any holder exists does nothing.
 */
package com.eldero.android.chat.myfriend.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.databinding.ItemHorizontalBinding;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class HorizontalAdapter extends BaseDelegateAdapter<BaseRecyclerViewAdapter, ItemHorizontalBinding> {

    /**
     * The holder created most recently. It is replaced on every getHolder call.
     */
    private HorizontalHolder holder;

    public HorizontalAdapter(BaseRecyclerViewAdapter delegateAdapter) {
        this(new SingleLayoutHelper(), delegateAdapter);
    }

    public HorizontalAdapter(LayoutHelper layoutHelper, BaseRecyclerViewAdapter delegateAdapter) {
        super(layoutHelper);
        mInfos.add(delegateAdapter);
    }

    public void scrollToPosition(int position) {
        if (holder != null) {
            holder.scrollToPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public ItemHorizontalBinding getBinding(LayoutInflater inflater, ViewGroup root, int viewType) {
        return ItemHorizontalBinding.inflate(inflater, root, false);
    }

    @Override
    public BaseHolder<BaseRecyclerViewAdapter, ItemHorizontalBinding> getHolder(ItemHorizontalBinding bind, int viewType) {
        holder = new HorizontalHolder(bind);
        return holder;
    }

    public static class HorizontalHolder extends BaseHolder<BaseRecyclerViewAdapter, ItemHorizontalBinding> {

        public HorizontalHolder(ItemHorizontalBinding bind) {
            super(bind);
        }

        /**
         * Smooth-scrolls the inner horizontal list, not the outer vlayout list.
         */
        public void scrollToPosition(int position) {
            binding.recyclerView.smoothScrollToPosition(position);
        }

        @Override
        public void setData(BaseRecyclerViewAdapter adapter, int position) {
            // A new horizontal LinearLayoutManager is built on every bind, so any earlier scroll
            // state of the inner list is dropped.
            LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            if (adapter != null && adapter.getItemCount() > 0) {
                // Integer.MIN_VALUE is LinearLayoutManager's "no offset" value, so this just
                // brings the last item into view. For example, with 4 items the list opens at
                // index 3. It is skipped for a null or empty adapter.
                layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
        }

    }

}
