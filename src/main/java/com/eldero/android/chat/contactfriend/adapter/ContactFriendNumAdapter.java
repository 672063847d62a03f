/*
 * Shows a single-row section telling how many address-book contacts have registered the app.
 * notifyNum stores the count and redraws the row, and getItemCount is fixed at 1, so the row is
 * present before any count arrives.
 */
package com.eldero.android.chat.contactfriend.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemNumContactFriendBinding;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class ContactFriendNumAdapter extends BaseDelegateAdapter<Integer,ItemNumContactFriendBinding>{

    /**
     * Count shown in the row; it stays 0 until notifyNum is called.
     */
    private int mNum;

    public ContactFriendNumAdapter() {
        super(new SingleLayoutHelper());
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever mInfos holds, because the row is driven by mNum instead.
        return 1;
    }

    public void notifyNum(int num) {
        this.mNum = num;
        notifyDataSetChanged();
    }

    @Override
    public ItemNumContactFriendBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemNumContactFriendBinding.inflate(inflater,parent,false);
    }

    @Override
    public BaseHolder<Integer, ItemNumContactFriendBinding> getHolder(ItemNumContactFriendBinding binding, int viewType) {
        return new MyRegionHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<Integer, ItemNumContactFriendBinding> holder, int position) {
        holder.setData(mNum, position);
    }

    public static class MyRegionHolder extends BaseHolder<Integer, ItemNumContactFriendBinding> {
        public MyRegionHolder(ItemNumContactFriendBinding binding) {
            super(binding);
        }

        @Override
        public void setData(Integer item, int position) {
            // For example, a count of 3 yields a sentence saying 3 address-book contacts have
            // registered this app.
            String friendNum = "已有"+item+"位通讯录好友注册本应用";
            binding.friendNumTv.setText(friendNum);
        }
    }
}
