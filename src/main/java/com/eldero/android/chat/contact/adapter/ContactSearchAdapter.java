/*
 * Provides a single search-bar row that works in one of two modes chosen at construction. When
 * enabled, the field is editable and each edit is trimmed and passed to an OnSearchListener. When
 * disabled, a tap on the bar is forwarded to the base item-click listener. The hint and the
 * divider visibility are fixed by the constructor; the bar visibility can be changed later through
 * notifyRefresh, which re-binds the row.
 */
package com.eldero.android.chat.contact.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemSearchMessageBinding;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class ContactSearchAdapter extends BaseDelegateAdapter<String, ItemSearchMessageBinding> {

    /**
     * Set through setOnSearchListener; while it is null, edits are ignored.
     */
    private OnSearchListener mOnSearchListener;
    /**
     * Visibility applied to the search bar container on every bind; only notifyRefresh changes it
     * after construction.
     */
    private int mVisibility;
    private final String hint;
    private final boolean enabled;
    /**
     * Visibility of the line under the bar; it is GONE unless the two-int constructor sets it.
     */
    private int lineVisibility;


    public interface OnSearchListener {
        void onSearch(String key);
    }

    public ContactSearchAdapter() {
        // Defaults: hint "搜索", field not editable, bar visible, line hidden.
        this("搜索", false, View.VISIBLE, View.GONE);
    }

    public ContactSearchAdapter(String hint) {
        this(hint, false, View.VISIBLE, View.GONE);
    }

    public ContactSearchAdapter(boolean enabled) {
        this("搜索", enabled, View.VISIBLE, View.GONE);
    }

    public ContactSearchAdapter(int mVisibility) {
        this("搜索", false, mVisibility, View.GONE);
    }

    // The second argument only tells this constructor apart from the single-int one
    public ContactSearchAdapter(int lineVisibility, int overloadMarker) {
        this("搜索", false, View.VISIBLE, lineVisibility);
    }

    /**
     * Every other constructor delegates here, so each instance uses a single-row
     * SingleLayoutHelper.
     */
    public ContactSearchAdapter(String hint, boolean enabled, int mVisibility,
                                int lineVisibility) {
        super(new SingleLayoutHelper());
        this.hint = hint;
        this.enabled = enabled;
        this.mVisibility = mVisibility;
        this.lineVisibility = lineVisibility;
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    @Override
    public ItemSearchMessageBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemSearchMessageBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<String, ItemSearchMessageBinding> getHolder(ItemSearchMessageBinding binding, int viewType) {
        return new ContactSearchHolder(binding);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyRefresh(int visibility) {
        mVisibility = visibility;
        // A full refresh is needed because the new visibility is only applied inside
        // onBindViewHolder.
        notifyDataSetChanged();
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.mOnSearchListener = onSearchListener;
    }

    public static class ContactSearchHolder extends BaseHolder<String, ItemSearchMessageBinding> {

        public ContactSearchHolder(ItemSearchMessageBinding binding) {
            super(binding);
        }

        @Override
        public void setData(String data, int position) {
            binding.itemSearch.searchEdit.setHint(data);
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder<String, ItemSearchMessageBinding> holder, int position) {
        // The hint comes from the constructor, not from list data.
        holder.setData(hint, position);
        holder.binding.itemSearchLine.setVisibility(lineVisibility);
        holder.binding.itemSearch.searchRl.setVisibility(mVisibility);
        holder.binding.itemSearch.searchEdit.setEnabled(enabled);
        if (enabled) {
            holder.binding.itemSearch.searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable edit) {
                    // Trimmed, so "  abc " reaches the listener as "abc" and a field of only
                    // spaces as "".
                    String s = String.valueOf(edit).trim();
                    if (mOnSearchListener != null) {
                        mOnSearchListener.onSearch(s);
                    }
                }
            });
        } else {
            // A disabled field cannot be typed in, so the surrounding view takes clicks and
            // reports each one as an item click with an empty string at this row's position.
            holder.binding.itemSearch.searchView.setOnClickListener(v -> {
                //接管点击事件
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick("", position);
                }
            });
        }
    }
}
