/*
 * Shows a single vlayout row holding one region string that is fixed when the adapter is built.
 * getItemCount is pinned to 1, and onBindViewHolder passes mRegion straight to the holder, so the
 * adapter needs no list data.
 */
package com.eldero.android.chat.myfriend.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemContactRegionBinding;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class MyRegionAdapter extends BaseDelegateAdapter<String, ItemContactRegionBinding> {

    /**
     * final, so showing a different region means building a new adapter.
     */
    private final String mRegion;

    public MyRegionAdapter(String region) {
        // The one-argument form defaults to a SingleLayoutHelper.
        super(new SingleLayoutHelper());
        this.mRegion = region;
    }

    public MyRegionAdapter(LayoutHelper layoutHelper, String region) {
        super(layoutHelper);
        this.mRegion = region;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public ItemContactRegionBinding getBinding(LayoutInflater inflater, ViewGroup root, int viewType) {
        return ItemContactRegionBinding.inflate(inflater, root, false);
    }

    @Override
    public BaseHolder<String, ItemContactRegionBinding> getHolder(ItemContactRegionBinding bind, int viewType) {
        return new MyRegionHolder(bind);
    }

    @Override
    public void onBindViewHolder(BaseHolder<String, ItemContactRegionBinding> holder, int position) {
        // super is not called, so the base adapter's item list is never read; the row always shows
        // mRegion.
        holder.setData(mRegion, position);
    }

    public static class MyRegionHolder extends BaseHolder<String, ItemContactRegionBinding> {

        public MyRegionHolder(ItemContactRegionBinding bind) {
            super(bind);
        }

        @Override
        public void setData(String item, int position) {
            binding.contactRegionTv.setText(item);
        }

    }

}
