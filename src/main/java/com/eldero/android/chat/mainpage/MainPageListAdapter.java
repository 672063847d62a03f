/*
 * Shows MainPage rows in a recycler list. The base adapter calls getBinding to inflate an item
 * layout and getHolder to wrap it. The holder's setData then copies the main text, the sub text
 * and the arrow flag into that binding for each position.
 */
package com.eldero.android.chat.mainpage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.databinding.ItemListMainPageBinding;
import com.eldero.android.chat.mainpage.bean.MainPage;

public class MainPageListAdapter extends BaseRecyclerViewAdapter<MainPage, ItemListMainPageBinding> {

    public static class MainPageListHolder extends BaseHolder<MainPage, ItemListMainPageBinding> {

        public MainPageListHolder(ItemListMainPageBinding binding) {
            super(binding);
        }

        @Override
        public void setData(MainPage mainPage, int position) {
            binding.itemTv.setText(mainPage.getText());
            binding.itemSubTv.setText(mainPage.getSubText());
            // GONE rather than INVISIBLE, so a row without an arrow gives its space to the text.
            binding.rightArrowIv.setVisibility(mainPage.isShowArrow() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public ItemListMainPageBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches item views itself; attaching
        // here would add each view twice.
        return ItemListMainPageBinding.inflate(inflater,parent,false);
    }

    @Override
    public BaseHolder<MainPage, ItemListMainPageBinding> getHolder(ItemListMainPageBinding binding, int viewType) {
        return new MainPageListHolder(binding);
    }

}
