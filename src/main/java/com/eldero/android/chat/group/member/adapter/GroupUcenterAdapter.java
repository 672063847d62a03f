/*
 * Lists chosen organizations in a vlayout delegate section as rows with a name, no avatar and an
 * always-visible remove icon. Binding attaches an ItemClickListener carrying this adapter, the
 * position and code 2. dispatchRemoveClick forwards to handleRemoveClick, which passes the
 * organization at that position to the registered OnRemoveContactListener. Nothing is removed
 * here; the listener's owner decides what to do.
 */
package com.eldero.android.chat.group.member.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemGroupMemberBinding;
import com.eldero.android.chat.myfriend.bean.Organization;

import app.calendar.ItemClickListener;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * 类描述：群聊,已选择单位适配器
 */
public class GroupUcenterAdapter extends BaseDelegateAdapter<Organization, ItemGroupMemberBinding> {

    /**
     * Null until setOnRemoveContactListener; remove taps are ignored while it is null.
     */
    private OnRemoveContactListener onRemoveContactListener;

    public GroupUcenterAdapter() {
        super(new LinearLayoutHelper());
    }

    @Override
    public ItemGroupMemberBinding getBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return ItemGroupMemberBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public BaseHolder<Organization, ItemGroupMemberBinding> getHolder(ItemGroupMemberBinding binding, int viewType) {
        return new GroupContactHolder(binding);
    }

    /**
     * All rows report view type 0, since every row uses the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<Organization, ItemGroupMemberBinding> holder, int position) {
        holder.setData(mInfos.get(position), position);
        // The position is fixed at bind time, so the tap uses the row's index from its last bind.
        holder.binding.removeIv.setOnClickListener(new ItemClickListener(this, position, 2));
    }

    //供 ItemClickListener 调用
    public static void dispatchRemoveClick(GroupUcenterAdapter adapter, int position, View view) {
        adapter.handleRemoveClick(position, view);
    }

    /**
     * The View argument is unused; only the position selects the organization.
     */
    private void handleRemoveClick(int position, View view) {
        if (onRemoveContactListener != null) {
            onRemoveContactListener.onRemove(mInfos.get(position), position);
        }
    }

    public void setOnRemoveContactListener(OnRemoveContactListener onRemoveContactListener) {
        this.onRemoveContactListener = onRemoveContactListener;
    }

    public interface OnRemoveContactListener {
        void onRemove(Organization contact, int position);
    }

    public static class GroupContactHolder extends BaseHolder<Organization, ItemGroupMemberBinding> {
        public GroupContactHolder(@NonNull ItemGroupMemberBinding binding) {
            super(binding);
        }

        @Override
        public void setData(Organization data, int position) {
            //调整头像的大小,因为不要头像这里头像控件固定为0
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.contactAvatarIv.getLayoutParams();
            layoutParams.width = 0;
            binding.contactNameTv.setText(data.getMechanismName());
            // Shown on every bind, so every organization row offers removal.
            binding.removeIv.setVisibility(View.VISIBLE);
        }
    }
}
