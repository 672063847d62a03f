/*
 * Binds UserRemark rows to contact-list items for the two lists in GroupUnReadDialog: getBinding
 * inflates the item layout, getHolder wraps it in GroupUnReadListHolder, and setData fills in the
 * avatar and the name.
 */
package com.eldero.android.chat.groupunread;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemContactListBinding;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.loader.ImageLoader;

public class GroupUnReadListAdapter extends BaseRecyclerViewAdapter<UserRemark, ItemContactListBinding> {

    @Override
    public ItemContactListBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Not attached to the parent here, because the RecyclerView attaches the item itself.
        return ItemContactListBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<UserRemark, ItemContactListBinding> getHolder(ItemContactListBinding binding, int viewType) {
        return new GroupUnReadListHolder(binding);
    }

    public static class GroupUnReadListHolder extends BaseHolder<UserRemark, ItemContactListBinding> {

        public GroupUnReadListHolder(ItemContactListBinding binding) {
            super(binding);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(UserRemark userRemark, int position) {
            // Loads the icon with rounded corners of 6 and falls back to the default avatar
            // drawable when loading fails.
            new ImageLoader
                    .Builder()
                    .load(userRemark.getIcon())
                    .roundedCorners(6)
                    .error(R.drawable.ic_default_avatar)
                    .into(binding.avatarIv)
                    .show();
            // Only the real name is shown; no other text field of the remark is used.
            binding.nameTv.setText(userRemark.getRealName());
        }
    }
}
