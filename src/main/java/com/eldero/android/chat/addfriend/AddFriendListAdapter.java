/*
 * Supplies the fixed rows of the add-friend list and binds each to its item layout. The
 * constructor fills mInfos with three entries, search, QR scan and phone contacts.
 * AddFriendActivity's click switch relies on that order by position (0, 1, 2). Each row gets an
 * AddFriendListHolder, which shows the row's icon and two lines of text.
 */
package com.eldero.android.chat.addfriend;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemListAddFriendBinding;
import com.eldero.android.loader.ImageLoader;

/**
 * 添加好友列表 适配器
 */

public class AddFriendListAdapter extends BaseRecyclerViewAdapter<AddFriend, ItemListAddFriendBinding> {

    public AddFriendListAdapter() {
        mInfos.add(new AddFriend(R.drawable.ic_mobile_add_buddy, "搜索用户名/手机号添加", "搜索用户名或手机号进行添加"));
        mInfos.add(new AddFriend(R.drawable.ic_qr_scan_add_buddy, "扫一扫添加", "扫描二维码名片进行添加"));
        mInfos.add(new AddFriend(R.drawable.ic_contact_add_buddy, "添加手机联系人", "从手机通讯录中已注册好友添加"));
    }

    @Override
    public ItemListAddFriendBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        return ItemListAddFriendBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<AddFriend, ItemListAddFriendBinding> getHolder(ItemListAddFriendBinding binding, int viewType) {
        return new AddFriendListHolder(binding);
    }

    public static class AddFriendListHolder extends BaseHolder<AddFriend, ItemListAddFriendBinding> {

        public AddFriendListHolder(ItemListAddFriendBinding binding) {
            super(binding);
        }

        @Override
        public void setData(AddFriend addFriend, int position) {
            // The icon is a drawable resource id passed to ImageLoader, with the default avatar
            // shown when loading fails.
            new ImageLoader.Builder().load(addFriend.getIconid())
                    .error(R.drawable.ic_default_avatar)
                    .into(binding.addBuddyIv)
                    .show();
            binding.addBuddyTv.setText(addFriend.getText());
            binding.addBuddySubTv.setText(addFriend.getSubText());

        }
    }
}
