/*
 * Lists a group's members in a vlayout delegate section and wires each row's controls to click
 * listeners that call back into the static dispatch methods here. notifyRefresh stores whether the
 * viewer owns the group before refreshing the data. Every bind then uses that flag to decide
 * whether the row can be swiped and whether the owner label shows. Delete and remove taps both
 * reach the single OnRemoveContactListener with the member and its position. Avatar and name taps
 * open MainPageActivity for the member's IM user id. The hosting context must be an Activity,
 * because binding casts it.
 */
package com.eldero.android.chat.group.member.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.DelegateAdapterClickListener;
import com.eldero.android.base.RecyclerViewClickListener;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemGroupMemberBinding;
import com.eldero.android.chat.forwarddetail.MultiClickListener;
import com.eldero.android.chat.group.member.bean.GroupMember;
import com.eldero.android.chat.mainpage.MainPageActivity;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.loader.ImageLoader;

import java.util.List;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * 类描述：群聊,群成员页面
 */
public class GroupMemberAdapter extends BaseDelegateAdapter<GroupMember, ItemGroupMemberBinding> {

    /**
     * Set only through notifyRefresh(list, boolean) and read on every bind; false until that call.
     */
    private boolean isGroupOwner;
    private OnRemoveContactListener onRemoveContactListener;

    public GroupMemberAdapter() {
        super(new LinearLayoutHelper());
    }

    @Override
    public ItemGroupMemberBinding getBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return ItemGroupMemberBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public BaseHolder<GroupMember, ItemGroupMemberBinding> getHolder(ItemGroupMemberBinding binding, int viewType) {
        return new GroupMemberHolder(binding);
    }

    /**
     * Stores the flag before calling super.notifyRefresh, so any bind that follows reads the new
     * owner state.
     */
    public void notifyRefresh(List<GroupMember> list, boolean isGroupOwner) {
        this.isGroupOwner = isGroupOwner;
        super.notifyRefresh(list);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<GroupMember, ItemGroupMemberBinding> holder, int position) {
        // The cast throws if the row's context is not an Activity; the Activity is handed to the
        // avatar and name listeners for starting MainPageActivity.
        Activity activity = (Activity) holder.itemView.getContext();
        holder.setData(mInfos.get(position), position);
        holder.binding.deleteTv.setOnClickListener(new DelegateAdapterClickListener(this, position, 1));
        holder.binding.removeIv.setOnClickListener(new RecyclerViewClickListener(position, 2, this));
        holder.binding.contactAvatarIv.setOnClickListener(new MultiClickListener(this, activity, position, 1));
        // Type 0 makes PayloadClickListener call dispatchOpenMainPage, with the Activity passed as
        // its payload.
        holder.binding.contactNameTv.setOnClickListener(new PayloadClickListener(this, activity, position, 0));
        // getHolder creates only GroupMemberHolder instances, so owner state is applied to each
        // row right after setData.
        if (holder instanceof GroupMemberHolder) {
            ((GroupMemberHolder) holder).setGroupOwner(mInfos.get(position), isGroupOwner);
        }
    }

    //供各点击监听器调用
    public static void onMemberItemClicked(GroupMemberAdapter adapter, int position, View view) {
        // onMemberItemClicked leads to handleRemoveClick and onMemberClicked to handleDeleteClick;
        // both end in the same onRemove call with the member at that position.
        adapter.handleRemoveClick(position, view);
    }

    public static void onMemberClicked(GroupMemberAdapter adapter, int position, View view) {
        adapter.handleDeleteClick(position, view);
    }

    public static void dispatchOpenProfile(GroupMemberAdapter adapter, Activity activity, int position, View view) {
        // dispatchOpenProfile and dispatchOpenMainPage start the same activity with the same
        // arguments.
        adapter.openProfile(activity, position, view);
    }

    public static void dispatchOpenMainPage(GroupMemberAdapter adapter, Activity activity, int position, View view) {
        adapter.openMainPage(activity, position, view);
    }

    /**
     * Does nothing when no listener is set; the View argument is unused here and in
     * handleRemoveClick.
     */
    private void handleDeleteClick(int position, View view) {
        if (onRemoveContactListener != null) {
            onRemoveContactListener.onRemove(mInfos.get(position), position);
        }
    }

    private void handleRemoveClick(int position, View view) {
        if (onRemoveContactListener != null) {
            onRemoveContactListener.onRemove(mInfos.get(position), position);
        }
    }

    private void openProfile(Activity activity, int position, View view) {
        // Looks the member up by the position captured at bind time and passes its IM user id
        // along with the fixed code 13.
        MainPageActivity.intentActivity(activity, mInfos.get(position).getImUserId(), 13);
    }

    private void openMainPage(Activity activity, int position, View view) {
        MainPageActivity.intentActivity(activity, mInfos.get(position).getImUserId(), 13);
    }

    public void setOnRemoveContactListener(OnRemoveContactListener onRemoveContactListener) {
        this.onRemoveContactListener = onRemoveContactListener;
    }

    public interface OnRemoveContactListener {
        void onRemove(GroupMember contact, int position);
    }

    public static class GroupMemberHolder extends BaseHolder<GroupMember, ItemGroupMemberBinding> {
        public GroupMemberHolder(@NonNull ItemGroupMemberBinding binding) {
            super(binding);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(GroupMember data, int position) {
            new ImageLoader.Builder()
                    .load(data.getIcon())
                    .roundedCorners(4)
                    .error(R.drawable.ic_default_avatar)
                    .into(binding.contactAvatarIv)
                    .show();
            // The remark is shown, or the real name when the remark is empty, followed by the real
            // name in parentheses. For example, remark "Tom" and real name "Tom Lee" give "Tom(Tom
            // Lee)", and an empty remark gives "Tom Lee(Tom Lee)".
            String remarkName = StringUtils.isEmpty(data.getRemark()) ? data.getImRealName() : data.getRemark();
            String contactName = new StringBuilder().append(remarkName).append("(").append(data.getImRealName()).append(")").toString();
            binding.contactNameTv.setText(contactName);
        }

        /**
         * The owner's row always shows removeTv and never swipes. Other rows hide removeTv and can
         * be swiped only when the viewer owns the group. Every branch sets both swipe and
         * visibility, so a recycled row never keeps another member's state.
         */
        public void setGroupOwner(GroupMember data, boolean isGroupOwner) {
            if (isGroupOwner) {
                // The role must equal the owner label exactly; any other value counts as an
                // ordinary member.
                if ("群主".equals(data.getRole())) {
                    //是群主
                    binding.swipe.setSwipeEnabled(false);
                    binding.removeTv.setVisibility(View.VISIBLE);
                } else {
                    binding.swipe.setSwipeEnabled(true);
                    binding.removeTv.setVisibility(View.GONE);
                }
            } else {
                binding.swipe.setSwipeEnabled(false);
                if ("群主".equals(data.getRole())) {
                    binding.removeTv.setVisibility(View.VISIBLE);
                } else {
                    binding.removeTv.setVisibility(View.GONE);
                }
            }
        }
    }
}
