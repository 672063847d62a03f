/*
 * Shows one section heading row whose text is fixed at construction and does not depend on list
 * data. Item count and view type are both pinned to 1. Binding passes the stored title to the
 * holder, which shows the text and adds a divider only for the recent-conversations heading.
 */
package com.eldero.android.chat.contact.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemRecentContactBinding;

public class ContactRecentAdapter extends BaseDelegateAdapter<String, ItemRecentContactBinding> {

    /**
     * Title shown in the single row; it is final, so changing the heading needs a new adapter.
     */
    private final String mTitle;

    public ContactRecentAdapter(LayoutHelper helper, String title) {
        super(helper);
        mTitle = title;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever data the base list may hold.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A constant, so every row of this adapter reports the same view type.
        return 1;
    }

    @Override
    public ItemRecentContactBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemRecentContactBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<String, ItemRecentContactBinding> getHolder(ItemRecentContactBinding binding, int viewType) {
        return new ContactRecentHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseHolder<String, ItemRecentContactBinding> holder, int position) {
        // Binds the stored title rather than reading a list item; position is only passed through.
        holder.setData(mTitle, position);
    }

    public static class ContactRecentHolder extends BaseHolder<String, ItemRecentContactBinding> {

        public ContactRecentHolder(ItemRecentContactBinding binding) {
            super(binding);
        }

        @Override
        public void setData(String data, int position) {
            // The divider appears only when the title equals "最近会话" exactly; any other title, null
            // included, hides it.
            binding.dividerView.setVisibility("最近会话".equals(data) ? View.VISIBLE : View.GONE);
            binding.recentTv.setText(data);
        }
    }
}
