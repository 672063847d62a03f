/*
 * Renders the user's groups as recycler rows, each showing the group name, the member count
 * followed by 人, an avatar with rounded corners, and a selection icon. The adapter shows or hides
 * that icon on every row from one shared flag, while the holder picks the icon image from the
 * group's own enselected and selected state.
 */
package com.eldero.android.chat.group.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemGroupMineBinding;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.loader.ImageLoader;

public class GroupMineAdapter extends BaseRecyclerViewAdapter<Group, ItemGroupMineBinding> {

    /**
     * Starts false, so the selection icons stay hidden until setSelectable(true). The flag is only
     * read when a row is bound, so rows already on screen keep their old visibility until they are
     * bound again.
     */
    private boolean selectable = false;

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public ItemGroupMineBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemGroupMineBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<Group, ItemGroupMineBinding> getHolder(ItemGroupMineBinding binding, int viewType) {
        return new GroupMineHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseHolder<Group, ItemGroupMineBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        // This runs on every bind because recycled rows would otherwise keep the visibility of the
        // row they showed before.
        holder.binding.selectIv.setVisibility(selectable ? View.VISIBLE : View.GONE);
    }


    public static class GroupMineHolder extends BaseHolder<Group, ItemGroupMineBinding> {

        public GroupMineHolder(ItemGroupMineBinding binding) {
            super(binding);
        }

        @Override
        public void setData(Group group, int position) {
            // For example, a member count of 12 gives the text "12人".
            String number = group.getMemberNum() + "人";
            // There are three icon states: gray whenever the group is not enselected, whatever its
            // selected flag says; ic_selected when it is enselected and selected; and
            // ic_unselected when it is enselected but not selected.
            if (!group.isEnselected()) {
                binding.selectIv.setImageResource(R.drawable.ic_selected_gray);
            } else {
                if (group.isSelected()) {
                    binding.selectIv.setImageResource(R.drawable.ic_selected);
                } else {
                    binding.selectIv.setImageResource(R.drawable.ic_unselected);
                }
            }
            binding.nameTv.setText(group.getGroupName());
            binding.numberTv.setText(number);
            // The avatar URL comes from getGroupNick, not from a separate image field. If loading
            // fails, the default avatar is shown.
            new ImageLoader.Builder()
                    .load(group.getGroupNick())
                    .roundedCorners(4)
                    .error(R.drawable.ic_default_avatar)
                    .into(binding.avatarIv)
                    .show();
        }

    }


}
