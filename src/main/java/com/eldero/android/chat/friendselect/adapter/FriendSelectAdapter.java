/*
 * Shows two fixed entry rows, each with a right arrow and an empty subtitle, as one linear section
 * of a vlayout list. The rows live in the inherited mInfos list, which the constructor fills.
 * MainPageListHolder binds each MainPage into the generated item binding.
 */
package com.eldero.android.chat.friendselect.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemListMainPageBinding;
import com.eldero.android.chat.mainpage.bean.MainPage;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class FriendSelectAdapter extends BaseDelegateAdapter<MainPage, ItemListMainPageBinding> {

    public FriendSelectAdapter(){
        super(new LinearLayoutHelper());

        // The two rows are added in this order, and setData relies on the second one sitting at
        // position 1.
        mInfos.add(new MainPage("从组织架构选择","",true));
        mInfos.add(new MainPage("选择群组","",true));

    }

    @Override
    public int getItemViewType(int position) {
        // One view type for every row, since all rows use the same binding.
        return 0;
    }

    @Override
    public ItemListMainPageBinding getBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return ItemListMainPageBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<MainPage, ItemListMainPageBinding> getHolder(@NonNull ItemListMainPageBinding binding, int viewType) {
        return new MainPageListHolder(binding);
    }

    public static class MainPageListHolder extends BaseHolder<MainPage, ItemListMainPageBinding> {

        public MainPageListHolder(@NonNull ItemListMainPageBinding binding) {
            super(binding);
        }

        @Override
        public void setData(@NonNull MainPage data, int position) {
            // The background is set on every bind, so a recycled view always shows white.
            binding.getRoot().setBackgroundColor(Color.WHITE);
            binding.itemTv.setText(data.getText());
            binding.itemSubTv.setText(data.getSubText());
            binding.rightArrowIv.setVisibility(data.isShowArrow() ? View.VISIBLE:View.GONE);
            // Position 1 is the last fixed row, so its divider is hidden. Every other position
            // shows the divider, which also resets recycled views.
            if(position == 1){
                binding.bottomLine.setVisibility(View.GONE);
            }else{
                binding.bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
