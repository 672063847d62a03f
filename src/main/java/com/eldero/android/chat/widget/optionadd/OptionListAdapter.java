/*
 * Adapts a list of Option entries into rows that each show an icon and a label, with one
 * ItemOptionListBinding per row.
 */
package com.eldero.android.chat.widget.optionadd;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.databinding.ItemOptionListBinding;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.loader.ImageLoader;

import java.util.List;

public class OptionListAdapter extends BaseRecyclerViewAdapter<Option, ItemOptionListBinding> {

    public OptionListAdapter(List<Option> options){
        // Uses the passed list directly as its data, not a copy.
        this.mInfos = options;
    }

    @Override
    public ItemOptionListBinding getBinding(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        return ItemOptionListBinding.inflate(inflater,viewGroup,false);
    }

    @Override
    public BaseHolder<Option, ItemOptionListBinding> getHolder(ItemOptionListBinding binding, int viewType) {
        return new ItemsHolder(binding);
    }

    public static class ItemsHolder extends BaseHolder<Option,ItemOptionListBinding>{

        public ItemsHolder(ItemOptionListBinding binding) {
            super(binding);
        }

        @Override
        public void setData(Option option, int position) {

            // A non-empty icon URL wins. The row loads the local icon id only when
            // StringUtils.isEmpty reports the URL empty.
            if(StringUtils.isEmpty(option.getIconUrl())){
                new ImageLoader.Builder().load(option.getIconid()).into(binding.optionIv).show();
            }else {
                new ImageLoader.Builder().load(option.getIconUrl()).into(binding.optionIv).show();
            }

            // The text is set on every bind, so a recycled row never keeps the label of the
            // previous option.
            binding.optionTv.setText(option.getText());
        }
    }
}
