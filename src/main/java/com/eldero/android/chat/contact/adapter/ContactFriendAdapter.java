/*
 * Shows contact-list entry rows, each an icon, a label and an unread-count badge, in a plain
 * vertical list. The adapter inflates one binding per row and hands it to the nested holder, which
 * fills the row from a ContactFriend.
 */
package com.eldero.android.chat.contact.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.R;
import com.eldero.android.chat.contact.bean.ContactFriend;
import com.eldero.android.chat.databinding.ItemFriendContactBinding;
import com.eldero.android.loader.ImageLoader;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class ContactFriendAdapter extends BaseDelegateAdapter<ContactFriend, ItemFriendContactBinding> {

    public ContactFriendAdapter() {
        super(new LinearLayoutHelper());
        // Seeds the list with one built-in entry labelled "我的群组", so that row is present before
        // any other data is added.
        mInfos.add(new ContactFriend(R.drawable.ic_my_group, "我的群组"));
    }

    @Override
    public ItemFriendContactBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemFriendContactBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<ContactFriend, ItemFriendContactBinding> getHolder(ItemFriendContactBinding binding, int viewType) {
        return new FriendContactHolder(binding);
    }

    public static class FriendContactHolder extends BaseHolder<ContactFriend, ItemFriendContactBinding> {
        public FriendContactHolder(ItemFriendContactBinding binding) {
            super(binding);
        }

        @Override
        public void setData(ContactFriend data, int position) {
            binding.friendTextTv.setText(data.getText());
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // when a count drops to zero. The badge text is still set while it is hidden.
            binding.newsNumTv.setVisibility(data.getNewsNum() == 0 ? View.INVISIBLE : View.VISIBLE);
            binding.newsNumTv.getBadge().setBadgeText(String.valueOf(data.getNewsNum()));
            // The icon comes from a local drawable resource id rather than a URL.
            new ImageLoader.Builder().load(Integer.valueOf(data.getIconid())).into(binding.friendIv).show();
        }
    }
}
