/*
 * Shows a mixed list of selected organizations and contacts in one RecyclerView, with one row
 * layout for both. The view type comes from each object's class: Organization items get a
 * GroupHolder, and everything else gets a ContactHolder and is cast to Contact. Binding attaches
 * remove listeners that hold the item and its holder. The static dispatch methods then read the
 * holder's current position and pass it, with the item, to the OnRemoveListener. notifyRefresh
 * replaces the whole list, and notifyRemoved deletes one index with an item-removed notification.
 */
package com.eldero.android.chat.group.member.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemGroupMemberBinding;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.worklog.ActionClickListener;
import app.worklog.ChatItemClickListener;

public class SelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setOnRemoveListener; remove taps do nothing while it is null.
     */
    private OnRemoveListener onRemoveListener;
    /**
     * Holds Organization and Contact items in display order; it is only filled by copying in
     * notifyRefresh and only shrunk by notifyRemoved.
     */
    private final List<Object> list = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // Any item that is not an Organization gets type 1 and is later cast to Contact, so the
        // list may hold only these two classes.
        Object o = list.get(position);
        if (o instanceof Organization) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemGroupMemberBinding binding = ItemGroupMemberBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Both holder types wrap the same ItemGroupMemberBinding layout; only their setData code
        // differs.
        if (viewType == 0) {
            return new GroupHolder(binding);
        } else {
            return new ContactHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupHolder) {
            // Reads the item by the holder's adapter position rather than the position argument.
            Organization bean = (Organization) list.get(holder.getAdapterPosition());
            GroupHolder groupHolder = (GroupHolder) holder;
            groupHolder.setData(bean, holder.getAdapterPosition());
            // The listener keeps the item and the holder instead of a fixed index, so the position
            // is read again at tap time. Code 3 is passed here and code 4 for contacts.
            groupHolder.binding.removeIv.setOnClickListener(new ChatItemClickListener(this, bean, holder, 3));
        } else if (holder instanceof ContactHolder) {
            Contact contact = (Contact) list.get(holder.getAdapterPosition());
            ContactHolder contactHolder = (ContactHolder) holder;
            contactHolder.setData(contact, holder.getAdapterPosition());
            contactHolder.binding.removeIv.setOnClickListener(new ActionClickListener(this, contact, holder, 4));
        }
    }

    //供各点击监听器调用
    public static void dispatchRemoveGroup(SelectedAdapter adapter, Organization bean, RecyclerView.ViewHolder viewHolder, View view) {
        adapter.handleRemoveGroup(bean, viewHolder, view);
    }

    public static void dispatchRemoveContact(SelectedAdapter adapter, Contact contact, RecyclerView.ViewHolder viewHolder, View view) {
        adapter.handleRemoveContact(contact, viewHolder, view);
    }

    /**
     * The position comes from the holder at click time. A tap on a row no longer in the adapter
     * (position -1), such as a second tap on a removed row, is ignored.
     */
    private void handleRemoveGroup(Organization bean, RecyclerView.ViewHolder viewHolder, View view) {
        if (onRemoveListener != null && viewHolder.getAdapterPosition() >= 0) {
            onRemoveListener.removeUcenterGroup(bean, viewHolder.getAdapterPosition());
        }
    }

    /**
     * Applies the same listener and position check as handleRemoveGroup before reporting the
     * contact.
     */
    private void handleRemoveContact(Contact contact, RecyclerView.ViewHolder viewHolder, View view) {
        if (onRemoveListener != null && viewHolder.getAdapterPosition() >= 0) {
            onRemoveListener.removeContact(contact, viewHolder.getAdapterPosition());
        }
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list show
     * only after the next refresh; an empty list clears every row.
     */
    public void notifyRefresh(List<Object> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The index must be in range or list.remove throws IndexOutOfBoundsException. Rows below then
     * shift up by one, which is why remove taps read the holder's current position instead of the
     * one from bind time.
     */
    public void notifyRemoved(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public interface OnRemoveListener {
        void removeUcenterGroup(Organization groupBean, int position);

        void removeContact(Contact contact, int position);
    }

    public static class GroupHolder extends BaseHolder<Organization, ItemGroupMemberBinding> {
        public GroupHolder(@NonNull ItemGroupMemberBinding binding) {
            super(binding);
        }

        @Override
        public void setData(Organization data, int position) {
            //调整头像的大小,因为不要头像这里头像控件固定为0
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.contactAvatarIv.getLayoutParams();
            layoutParams.width = 0;
            binding.contactNameTv.setText(data.getMechanismName());
            binding.removeIv.setVisibility(View.VISIBLE);
        }
    }

    public static class ContactHolder extends BaseHolder<Contact, ItemGroupMemberBinding> {
        public ContactHolder(@NonNull ItemGroupMemberBinding binding) {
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
            // A non-empty remark wins; otherwise the user name is shown.
            binding.contactNameTv.setText(StringUtils.isEmpty(data.getRemark()) ? data.getUserName() : data.getRemark());
            binding.removeIv.setVisibility(View.VISIBLE);
        }
    }
}
