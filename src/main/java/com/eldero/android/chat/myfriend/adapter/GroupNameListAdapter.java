/*
 * Shows a row of group names in which each entry except the last is blue and followed by an arrow,
 * and the last is gray with no arrow. The holder reads the adapter's item count at bind time
 * through a weak reference to tell which row is last.
 */
package com.eldero.android.chat.myfriend.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.databinding.ItemListGroupNameBinding;
import com.eldero.android.chat.myfriend.bean.Organization;

import java.lang.ref.WeakReference;

public class GroupNameListAdapter extends BaseRecyclerViewAdapter<Organization, ItemListGroupNameBinding> {

    @Override
    public ItemListGroupNameBinding getBinding(LayoutInflater inflater, ViewGroup root, int viewType) {
        return ItemListGroupNameBinding.inflate(inflater, root, false);
    }

    @Override
    public BaseHolder<Organization, ItemListGroupNameBinding> getHolder(ItemListGroupNameBinding bind, int viewType) {
        return new GroupNameListHolder(bind, this);
    }

    public static class GroupNameListHolder extends BaseHolder<Organization, ItemListGroupNameBinding> {

        /**
         * A weak reference, so the holder does not keep the adapter reachable by itself. It is
         * read on every bind.
         */
        private final WeakReference<GroupNameListAdapter> reference;

        public GroupNameListHolder(ItemListGroupNameBinding bind, GroupNameListAdapter adapter) {
            super(bind);
            this.reference = new WeakReference<>(adapter);
        }

        @Override
        public void setData(Organization item, int position) {
            // With 3 items, position 2 counts as last and is drawn gray with its arrow hidden.
            // Positions 0 and 1 are blue and show the arrow.
            boolean lastPosition = position == reference.get().getItemCount() - 1;
            binding.nameTv.setText(item.getMechanismName());
            binding.nameTv.setTextColor(lastPosition ? Color.parseColor("#666666") : Color.parseColor("#1677FF"));
            binding.rightArrowIv.setVisibility(lastPosition ? View.GONE : View.VISIBLE);
        }

    }

}
