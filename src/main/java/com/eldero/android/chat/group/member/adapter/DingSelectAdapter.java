/*
 * Shows group members as selectable rows. Each row loads the member's icon with rounded corners,
 * with a default avatar on error, and shows the real name. It also draws a selected or unselected
 * mark from the member's own isSelected flag. The adapter keeps no selection state of its own: a
 * caller changes the flag on the GroupMember, then calls notifySelected so that only that row
 * rebinds and shows the new mark.
 */
package com.eldero.android.chat.group.member.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemDingMemberBinding;
import com.eldero.android.chat.group.member.bean.GroupMember;
import com.eldero.android.loader.ImageLoader;

public class DingSelectAdapter extends BaseRecyclerViewAdapter<GroupMember, ItemDingMemberBinding> {

    @Override
    public ItemDingMemberBinding getBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return ItemDingMemberBinding.inflate(layoutInflater,parent,false);
    }

    @Override
    public BaseHolder<GroupMember, ItemDingMemberBinding> getHolder(ItemDingMemberBinding binding, int viewType) {
        return new DingSelectAdapter.DingSelectHolder(binding);
    }

    /**
     * A changed isSelected flag shows only after this rebind through notifyItemChanged, because
     * the adapter never reads the flag outside setData and never changes it.
     */
    public void notifySelected(int position) {
        notifyItemChanged(position);
    }

    public static class DingSelectHolder extends BaseHolder<GroupMember, ItemDingMemberBinding> {
        public DingSelectHolder(@NonNull ItemDingMemberBinding binding) {
            super(binding);
        }

        @Override
        public void setData(GroupMember data, int position) {
            new ImageLoader.Builder()
                    .load(data.getIcon())
                    .roundedCorners(4)
                    .error(R.drawable.ic_default_avatar)
                    .into(binding.avatarIv)
                    .show();
            binding.nameTv.setText(data.getImRealName());

            // Both branches set an image, so a recycled row never keeps the previous member's
            // mark.
            if (data.isSelected()){
                binding.selectIv.setImageResource(R.drawable.ic_selected);
            }else {
                binding.selectIv.setImageResource(R.drawable.ic_unselected);
            }
        }
    }
}
