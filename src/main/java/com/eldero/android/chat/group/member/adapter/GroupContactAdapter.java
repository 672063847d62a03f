/*
 * Lists chosen contacts in a vlayout delegate section, each row with an avatar, a display name and
 * a remove icon. Binding fills the row and attaches an AdapterClickListener of type 0 that carries
 * this adapter and the row position. A tap on the remove icon reaches dispatchRemoveClick, which
 * forwards to handleRemoveClick. That method hands the contact at that position to the registered
 * OnRemoveContactListener. The adapter removes nothing itself; the listener's owner decides what
 * happens to the contact.
 */
package com.eldero.android.chat.group.member.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemGroupMemberBinding;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.loader.ImageLoader;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * 类描述：群聊,已选择联系人适配器
 */
public class GroupContactAdapter extends BaseDelegateAdapter<Contact, ItemGroupMemberBinding> {

    /**
     * Null until setOnRemoveContactListener is called; remove taps before then do nothing.
     */
    private OnRemoveContactListener onRemoveContactListener;

    /**
     * Uses a single-column LinearLayoutHelper; the other constructor accepts any LayoutHelper.
     */
    public GroupContactAdapter() {
        super(new LinearLayoutHelper());
    }

    public GroupContactAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    @Override
    public ItemGroupMemberBinding getBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return ItemGroupMemberBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public BaseHolder<Contact, ItemGroupMemberBinding> getHolder(ItemGroupMemberBinding binding, int viewType) {
        return new GroupContactHolder(binding);
    }

    /**
     * Every row reports view type 1, since all rows use the same item layout.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<Contact, ItemGroupMemberBinding> holder, int position) {
        holder.setData(mInfos.get(position), position);
        // The position is captured when the row is bound, so a later tap looks up mInfos by the
        // index the row had at its last bind.
        holder.binding.removeIv.setOnClickListener(new AdapterClickListener(this, position, 0));
    }

    //供 AdapterClickListener 调用
    public static void dispatchRemoveClick(GroupContactAdapter adapter, int position, View view) {
        adapter.handleRemoveClick(position, view);
    }

    private void handleRemoveClick(int position, View view) {
        // Without a listener the tap is dropped; the View argument is not used.
        if (onRemoveContactListener != null) {
            onRemoveContactListener.onRemove(mInfos.get(position), position);
        }
    }

    public void setOnRemoveContactListener(OnRemoveContactListener onRemoveContactListener) {
        this.onRemoveContactListener = onRemoveContactListener;
    }

    public interface OnRemoveContactListener {
        void onRemove(Contact contact, int position);
    }

    public static class GroupContactHolder extends BaseHolder<Contact, ItemGroupMemberBinding> {
        public GroupContactHolder(@NonNull ItemGroupMemberBinding binding) {
            super(binding);
        }

        @Override
        public void setData(Contact data, int position) {
            new ImageLoader.Builder()
                    .load(data.getIcon())
                    .roundedCorners(4)
                    .error(R.drawable.ic_default_avatar)
                    .into(binding.contactAvatarIv)
                    .show();
            // Prefers the contact's remark; an empty remark falls back to the user name, so remark
            // "" and user name "abc" shows "abc".
            binding.contactNameTv.setText(StringUtils.isEmpty(data.getRemark()) ? data.getUserName() : data.getRemark());
            // The remove icon shows only for contacts whose isEnselected flag is true; others get
            // GONE, which takes the icon out of the layout entirely.
            if (!data.isEnselected()) {
                binding.removeIv.setVisibility(View.GONE);
            } else {
                binding.removeIv.setVisibility(View.VISIBLE);
            }
        }
    }
}
