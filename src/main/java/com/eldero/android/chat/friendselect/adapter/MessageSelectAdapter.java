/*
 * Lists conversations that can be chosen as a forward target, one row per Message in a linear
 * vlayout section. Type 1 rows show the group's icon and name, while type 2 rows show the
 * message's own icon and name. Both kinds load the avatar with rounded corners and fall back to a
 * default avatar.
 */
package com.eldero.android.chat.friendselect.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemContactListBinding;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.loader.ImageLoader;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class MessageSelectAdapter extends BaseDelegateAdapter<Message, ItemContactListBinding> {

    public MessageSelectAdapter(){
        super(new LinearLayoutHelper());
    }

    @Override
    public int getItemViewType(int position) {
        // Constant type 2, which differs from FriendSelectAdapter's 0. RecyclerView only recycles
        // views between rows of the same type.
        return 2;
    }

    @Override
    public ItemContactListBinding getBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return ItemContactListBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<Message, ItemContactListBinding> getHolder(@NonNull ItemContactListBinding binding, int viewType) {
        return new MessageSelectFriendHolder(binding);
    }

    public static class MessageSelectFriendHolder extends BaseHolder<Message,ItemContactListBinding> {

        public MessageSelectFriendHolder(@NonNull ItemContactListBinding binding) {
            super(binding);
        }

        @Override
        public void setData(@NonNull Message data, int position) {
            // Chat types other than 1 and 2 set neither avatar nor name, so a recycled row keeps
            // whatever it last showed.
            if(data.getChatType() == 1) {
                // A missing or failing group icon falls back to the default avatar.
                new ImageLoader.Builder().load(data.getGroupIcon()).roundedCorners(6)
                        .error(R.drawable.ic_default_avatar).into(binding.avatarIv).show();
                binding.nameTv.setText(data.getGroupName());
            }else if(data.getChatType() == 2){
                new ImageLoader.Builder().load(data.getIcon()).roundedCorners(6)
                .error(R.drawable.ic_default_avatar).into(binding.avatarIv).show();
                binding.nameTv.setText(data.getName());
            }
        }
    }
}
