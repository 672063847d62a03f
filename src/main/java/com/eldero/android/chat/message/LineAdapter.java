/*
 * Places one fixed divider row in the delegate layout through a SingleLayoutHelper, with nothing
 * to bind.
 */
package com.eldero.android.chat.message;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemLineBinding;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class LineAdapter extends BaseDelegateAdapter<String, ItemLineBinding> {
    public LineAdapter() {
        super(new SingleLayoutHelper());
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the data list holds, so the divider appears even when no data
        // has been set.
        return 1;
    }

    @Override
    public ItemLineBinding getBinding(LayoutInflater inflaterx, ViewGroup parent, int viewType) {
        return ItemLineBinding.inflate(inflaterx, parent, false);
    }

    @Override
    public BaseHolder<String, ItemLineBinding> getHolder(ItemLineBinding binding, int viewType) {
        return new MyRegionHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseHolder<String, ItemLineBinding> holder, int position) {
        // Binds an empty string because the holder's setData does nothing; the layout alone draws
        // the line.
        holder.setData("", position);
    }

    public static class MyRegionHolder extends BaseHolder<String, ItemLineBinding> {
        public MyRegionHolder(ItemLineBinding binding) {
            super(binding);
        }

        @Override
        public void setData(String data, int position) {

        }
    }
}
