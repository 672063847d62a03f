/*
 * Shows a vertical list of UserPage rows, each with a name, an avatar and an add button. Rows take
 * the remark as the name when it is present, and existing friends get no add button. A tap on the
 * add button passes that row's item and position to the OnAddListener set by the caller.
 */
package com.eldero.android.chat.contactfriend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemListContactFriendBinding;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.loader.ImageLoader;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class ContactFriendListAdapter extends BaseDelegateAdapter<UserPage, ItemListContactFriendBinding> {

    /**
     * Optional; while it is null, taps on the add button do nothing.
     */
    private OnAddListener mOnAddListener;

    public interface OnAddListener {
        void onAdd(UserPage page,int position);
    }

    public ContactFriendListAdapter() {
        super(new LinearLayoutHelper());
    }

    public void setOnAddListener(OnAddListener onAddListener) {
        this.mOnAddListener = onAddListener;
    }

    @Override
    public ItemListContactFriendBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemListContactFriendBinding.inflate(inflater,parent,false);
    }

    @Override
    public BaseHolder<UserPage, ItemListContactFriendBinding> getHolder(ItemListContactFriendBinding binding, int viewType) {
        return new MyFriendHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<UserPage, ItemListContactFriendBinding> holder, int position) {
        holder.setData(mInfos.get(position), position);
        // The handler is set again on every bind and reads mInfos at the position captured at that
        // time, so the listener gets the item this row showed when it was last bound.
        holder.binding.addBtn.setOnClickListener(view -> {
            if (mOnAddListener != null) {
                mOnAddListener.onAdd(mInfos.get(position), position);
            }
        });
    }

    public static class MyFriendHolder extends BaseHolder<UserPage, ItemListContactFriendBinding> {
        public MyFriendHolder(ItemListContactFriendBinding binding) {
            super(binding);
        }

        @Override
        public void setData(UserPage item, int position) {
            // Uses the remark when it is non-empty, otherwise getUserName(); a blank remark
            // therefore falls back to the user name.
            binding.nameTv.setText(StringUtils.isEmpty(item.getRemark()) ? item.getUserName() : item.getRemark());
            // Existing friends get GONE rather than INVISIBLE, so the button also takes no space
            // in the row.
            binding.addBtn.setVisibility(item.isFriend() ? View.GONE : View.VISIBLE);
            // Loads the icon with 4-unit rounded corners, and shows the default avatar when
            // loading fails.
            new ImageLoader.Builder()
                    .load(item.getIcon())
                    .roundedCorners(4)
                    .error(R.drawable.ic_default_avatar)
                    .into(binding.avatarIv)
                    .show();
        }
    }
}
