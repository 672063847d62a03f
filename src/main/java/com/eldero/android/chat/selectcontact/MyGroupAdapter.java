/*
 * Renders each GroupRemark as a row showing its name, its member count followed by 人, and a
 * rounded avatar. getBinding and getHolder supply the row view and a GroupMineHolder, which
 * BaseRecyclerViewAdapter combines when binding. After each bind, the selectable flag decides
 * whether that row's select icon is shown.
 */
package com.eldero.android.chat.selectcontact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemGroupMineBinding;
import com.eldero.android.chat.message.bean.GroupRemark;
import com.eldero.android.loader.ImageLoader;

public class MyGroupAdapter extends BaseRecyclerViewAdapter<GroupRemark, ItemGroupMineBinding> {
    /**
     * Read on every bind, so a change reaches already-visible rows only once they are bound again.
     */
    private boolean selectable = false; //选择标志位

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public ItemGroupMineBinding getBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        // Passing false for attachToParent leaves it to the RecyclerView to add the row.
        return ItemGroupMineBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public BaseHolder<GroupRemark, ItemGroupMineBinding> getHolder(@NonNull ItemGroupMineBinding binding, int viewType) {
        return new GroupMineHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<GroupRemark, ItemGroupMineBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Applied after the base bind on every bind, so a recycled row never keeps the icon state
        // of the row it showed before.
        holder.binding.selectIv.setVisibility(selectable ? View.VISIBLE : View.GONE);
    }

    public static class GroupMineHolder extends BaseHolder<GroupRemark, ItemGroupMineBinding> {

        public GroupMineHolder(ItemGroupMineBinding itemBinding) {
            super(itemBinding);
        }

        @Override
        public void setData(GroupRemark groupRemark, int position) {
            String numberTv = groupRemark.getMemberNum() + "人";
            //群名
            binding.nameTv.setText(groupRemark.getGroupName());
            //群人数
            binding.numberTv.setText(numberTv);
            //群头像
            String uri = groupRemark.getGroupNick();
            //加载图片
            ImageLoader loader = new ImageLoader.Builder()
                    .load(uri).roundedCorners(4)
                    .error(R.drawable.ic_default_avatar)
                    .into(binding.avatarIv);
            //展示头像
            loader.show();
        }
    }
}
