/*
 * Lists organization groups in a vlayout section, one row per Organization, showing its name,
 * member count and a checkmark. Each row has two tap targets. The left area is handed to
 * ContactClickDispatcher with type 1. The right area is handed to DispatchClickListener with type
 * 0, which calls dispatchItemClick. The two static dispatch methods let these outside listeners
 * reach the private handlers. handleSelect reports to the select listener, and handleClick reports
 * to the base item click listener, but only for groups that are not yet selected.
 */
package com.eldero.android.chat.contactselect.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.R;
import com.eldero.android.chat.contact.adapter.ContactClickDispatcher;
import com.eldero.android.chat.databinding.ItemListUcenterGroup2Binding;
import com.eldero.android.chat.myfriend.bean.Organization;

public class UcenterGroupListAdapter2 extends BaseDelegateAdapter<Organization, ItemListUcenterGroup2Binding> {

    /**
     * Null until setOnItemSelectListener is called; until then, selections are dropped.
     */
    protected OnItemSelectListener mOnItemSelectListener = null;

    public UcenterGroupListAdapter2(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    /**
     * 设置item选中监听事件
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.mOnItemSelectListener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(Organization item, int index);
    }

    @Override
    public ItemListUcenterGroup2Binding getBinding(LayoutInflater inflater, ViewGroup parent, int index) {
        return ItemListUcenterGroup2Binding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<Organization, ItemListUcenterGroup2Binding> getHolder(ItemListUcenterGroup2Binding binding, int index) {
        return new UcenterGroupListHolder(binding);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(BaseHolder<Organization, ItemListUcenterGroup2Binding> holder, int position) {
        // Both listeners are created on each bind so that they capture the current position.
        holder.setData(mInfos.get(position), position);
        holder.binding.leftLl.setOnClickListener(new ContactClickDispatcher(this, position, 1));
        holder.binding.rightLl.setOnClickListener(new DispatchClickListener(position, 0, this));
    }

    private void handleSelect(int positon, View v) {
        // Does nothing while the list is empty or no listener is set.
        if (mOnItemSelectListener != null && mInfos.size() > 0) {
            mOnItemSelectListener.onItemSelected(mInfos.get(positon), positon);
        }
    }
    public static void dispatchItemSelect(UcenterGroupListAdapter2 adapter,int positon, View v) {
        adapter.handleSelect(positon, v);
    }

    private void handleClick(int positon, View v) {
        // Clicks on a selected group are ignored, so the item click listener hears only about
        // unselected groups. A tap on a selected row's right area does nothing.
        if (mOnItemClickListener != null && mInfos.size() > 0 && !mInfos.get(positon).isSelected()) {
            mOnItemClickListener.onItemClick(mInfos.get(positon), positon);
        }
    }

    /**
     * Called by DispatchClickListener for type 0, with the position captured at bind time.
     */
    public static void dispatchItemClick(UcenterGroupListAdapter2 adapter, int positon, View v) {
        adapter.handleClick(positon, v);
    }

    static public class UcenterGroupListHolder extends BaseHolder<Organization, ItemListUcenterGroup2Binding> {

        public UcenterGroupListHolder(ItemListUcenterGroup2Binding binding) {
            super(binding);
        }

        @Override
        public void setData(Organization data, int index) {
            // Selected groups dim the subordinate icon to half opacity and unselected ones restore
            // it to full opacity. Both branches are needed because holders are reused.
            if (data.isSelected()) {
                binding.selectIv.setImageResource(R.drawable.ic_selected);
                binding.subordinateIv.setAlpha(0.5f);
            } else {
                binding.selectIv.setImageResource(R.drawable.ic_unselected);
                binding.subordinateIv.setAlpha(1f);
            }
            binding.nameTv.setText(data.getMechanismName());
            // Builds the count text from getMemberNum; 12 members show "(12人)".
            binding.numberTv.setText("(");
            binding.numberTv.append(String.valueOf(data.getMemberNum()));
            binding.numberTv.append("人)");
        }
    }
}
