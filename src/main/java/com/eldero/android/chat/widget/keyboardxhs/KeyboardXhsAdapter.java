/*
 * Binds KeyboardXhs entries to item views: each holder sets the icon from the entry's drawable id
 * and the text from its name.
 */
package com.eldero.android.chat.widget.keyboardxhs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.databinding.ItemKeyboardxhsBinding;

public class KeyboardXhsAdapter extends BaseRecyclerViewAdapter<KeyboardXhs, ItemKeyboardxhsBinding> {

    @Override
    public ItemKeyboardxhsBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemKeyboardxhsBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<KeyboardXhs, ItemKeyboardxhsBinding> getHolder(ItemKeyboardxhsBinding binding, int viewType) {
        // The holder needs no reference to the adapter, because each item carries everything it
        // shows and no clicks are handled here.
        return new KeyboardXhsAdapter.KeyboardXhsHolder(binding);
    }

    public static class KeyboardXhsHolder extends BaseHolder<KeyboardXhs, ItemKeyboardxhsBinding> {

        public KeyboardXhsHolder(ItemKeyboardxhsBinding binding) {
            super(binding);
        }

        @Override
        public void setData(KeyboardXhs o, int position) {
            // Only imageid is displayed and imageurl is ignored, so an entry must carry a valid
            // drawable id for its icon to appear.
            binding.keyboardxhsIconIv.setImageResource(o.getImageid());
            binding.keyboardxhsNameTv.setText(o.getName());
        }
    }

}
