/*
 * Shows a single "select all" row whose checkmark reflects a boolean held by the adapter. The
 * owner pushes state in through the notifyRefresh overloads, which set either the checked state or
 * the row's visibility. A click, delivered through onSelectItemClicked, flips the flag, reports
 * the new value to the item click listener and redraws. Every change rebinds the whole adapter.
 */
package com.eldero.android.chat.contactselect.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.RecyclerViewClickListener;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemGroupAllSelectBinding;

public class GroupAllSelectAdapter extends BaseDelegateAdapter<Boolean, ItemGroupAllSelectBinding> {

    private boolean selected = false;
    /**
     * Starts at 0, which equals View.VISIBLE, so the row shows until notifyRefresh(int) changes
     * it.
     */
    private int mVisibility;
    public GroupAllSelectAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    @Override
    public ItemGroupAllSelectBinding getBinding(LayoutInflater inflater, ViewGroup parent, int index) {
        return ItemGroupAllSelectBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<Boolean, ItemGroupAllSelectBinding> getHolder(ItemGroupAllSelectBinding binding, int index) {
        return new GroupNameListHolder(binding);
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row. The bound value is the selected field, not an entry
        // from any data list.
        return 1;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(BaseHolder<Boolean, ItemGroupAllSelectBinding> holder, int position) {
        holder.setData(selected, position);
        holder.binding.selectLl.setVisibility(mVisibility);
        // The click listener is built with type 1 and this adapter as its target.
        holder.itemView.setOnClickListener(new RecyclerViewClickListener(position, 1, this));
    }

    /**
     * Sets the checked state from outside without notifying the item click listener, unlike a
     * click.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyRefresh(boolean b) {
        this.selected = b;
        notifyDataSetChanged();
    }

    /**
     * The value goes straight to setVisibility, so it must be a View visibility constant such as
     * View.GONE.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyRefresh(int visibility) {
        this.mVisibility = visibility;
        notifyDataSetChanged();
    }

    private void onItemClicked(int position, View v) {
        // The flag flips before the listener runs, so the listener receives the new state. For
        // example, false becomes true and onItemClick(true, 0) is called.
        selected = !selected;
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(selected, position);
        }
        notifyDataSetChanged();
    }

    /**
     * Static entry point that lets click helpers outside the class reach the private handler.
     */
    public static void onSelectItemClicked(GroupAllSelectAdapter adapter,int positon , View v) {
        adapter.onItemClicked(positon, v);
    }

    static public class GroupNameListHolder extends BaseHolder<Boolean, ItemGroupAllSelectBinding> {
        public GroupNameListHolder(ItemGroupAllSelectBinding binding) {
            super(binding);
        }

        @Override
        public void setData(Boolean selected, int index) {
            // Unboxes the value, so a null Boolean would throw; the adapter always passes its
            // primitive field.
            if (selected) {
                binding.selectIv.setImageResource(R.drawable.ic_selected);
            }else {
                binding.selectIv.setImageResource(R.drawable.ic_unselected);
            }

        }
    }
}
