/*
 * Shows a vlayout section of Organization rows, each with the group name and its member count in
 * parentheses. Each holder binds only the item it is given.
 */
package com.eldero.android.chat.myfriend.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemListUcenterGroupBinding;
import com.eldero.android.chat.myfriend.bean.Organization;

public class UcenterGroupListAdapter extends BaseDelegateAdapter<Organization, ItemListUcenterGroupBinding> {

    public UcenterGroupListAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    @Override
    public ItemListUcenterGroupBinding getBinding(LayoutInflater inflater, ViewGroup root, int viewType) {
        return ItemListUcenterGroupBinding.inflate(inflater, root, false);
    }

    @Override
    public BaseHolder<Organization, ItemListUcenterGroupBinding> getHolder(ItemListUcenterGroupBinding bind, int viewType) {
        return new UcenterGroupListHolder(bind);
    }

    public static class UcenterGroupListHolder extends BaseHolder<Organization, ItemListUcenterGroupBinding> {

        public UcenterGroupListHolder(ItemListUcenterGroupBinding bind) {
            super(bind);
        }

        @Override
        public void setData(Organization item, int position) {
            binding.nameTv.setText(item.getMechanismName());
            // Builds the count text in three steps. For example, memberNum 12 gives "(12人)".
            // setText comes first so that the appends do not add to text left over from an earlier
            // bind.
            binding.numberTv.setText("(");
            binding.numberTv.append(String.valueOf(item.getMemberNum()));
            binding.numberTv.append("人)");
        }

    }

}
