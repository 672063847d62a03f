/*
 * Binds one row per blocked user, showing a display name and an avatar. Tapping the row's remove
 * text passes that item and its position to the registered listener. With no listener set, the tap
 * does nothing.
 */
package com.eldero.android.chat.blacklist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemListBlackBinding;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.loader.ImageLoader;

public class BlackListAdapter extends BaseRecyclerViewAdapter<BlackList, ItemListBlackBinding> {

    private OnItemRemoveListener mOnItemRemoveListener;

    public void setOnItemRemoveListener(OnItemRemoveListener onItemRemoveListener) {
        mOnItemRemoveListener = onItemRemoveListener;
    }

    @Override
    public ItemListBlackBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemListBlackBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<BlackList, ItemListBlackBinding> getHolder(ItemListBlackBinding binding, int viewType) {
        return new AddFriendListHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseHolder<BlackList, ItemListBlackBinding> holder, int position) {
        holder.setData(mInfos.get(position), position);
        // The click uses the position captured at bind time, so it relies on rows being rebound
        // whenever the list changes.
        holder.binding.removeTv.setOnClickListener(v -> {
            if (mOnItemRemoveListener != null) {
                mOnItemRemoveListener.onItemRemove(mInfos.get(position), position);
            }
        });
    }

    public interface OnItemRemoveListener {
        void onItemRemove(BlackList contactBean, int position);
    }

    public static class AddFriendListHolder extends BaseHolder<BlackList, ItemListBlackBinding> {

        public AddFriendListHolder(ItemListBlackBinding binding) {
            super(binding);
        }

        @Override
        public void setData(BlackList data, int position) {
            // A remark that StringUtils.isEmpty reports as non-empty always wins; otherwise the
            // user's name is shown.
            String userName = StringUtils.isEmpty(data.getRemark()) ? data.getName() : data.getRemark();
            binding.nameTv.setText(userName);
            // The avatar is drawn with a corner radius of 4, and the default avatar is used if
            // loading fails.
            new ImageLoader.Builder().load(data.getIcon()).roundedCorners(4).error(R.drawable.ic_default_avatar).into(binding.avatarIv).show();
        }
    }
}
