/*
 * Lists the settings rows; each row shows a title, a subtitle and an on/off switch image taken
 * from a MainPageMore bean. Tapping the switch does not change the bean. Instead it reports the
 * bean, its index and the opposite of its current state to the single registered listener, and the
 * listener's owner updates the bean and refreshes.
 */
package com.eldero.android.chat.mainpagemore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemListMainPageMoreBinding;
import com.eldero.android.chat.mainpagemore.bean.MainPageMore;

public class MainPageMoreListAdapter extends BaseRecyclerViewAdapter<MainPageMore, ItemListMainPageMoreBinding> {
    /**
     * Only one listener is held, and setting another replaces it. While it is null, switch taps do
     * nothing.
     */
    private OnItemCheckedChangeListener mOnItemCheckedChangeListener;

    @Override
    public ItemListMainPageMoreBinding getBinding(LayoutInflater from, ViewGroup parent, int viewType) {
        return ItemListMainPageMoreBinding.inflate(from, parent, false);
    }

    @Override
    public BaseHolder<MainPageMore, ItemListMainPageMoreBinding> getHolder(ItemListMainPageMoreBinding binding, int viewType) {
        return new MainPageListHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseHolder<MainPageMore, ItemListMainPageMoreBinding> holder, int position) {
        // Reads the bean from the list kept by the base adapter. A new click listener is set on
        // every bind, so a recycled view always reports the bean and position it currently shows.
        MainPageMore info = mInfos.get(position);
        holder.setData(info, position);
        holder.binding.showInfoSwitch.setOnClickListener(v -> onItemCheckClick(info, position, v));
    }

    private void onItemCheckClick(MainPageMore bean, int position, View v) {
        if (mOnItemCheckedChangeListener != null) {
            // Negating the current state gives the requested one; a row drawn with the on image
            // reports false.
            mOnItemCheckedChangeListener.onItemCheckedChange(bean, position, !bean.isChecked());
        }
    }


    public static class MainPageListHolder extends BaseHolder<MainPageMore, ItemListMainPageMoreBinding> {
        public MainPageListHolder(ItemListMainPageMoreBinding binding) {
            super(binding);
        }

        @Override
        public void setData(MainPageMore item, int position) {
            binding.showInfoTv.setText(item.getText());
            // The image is chosen only from isChecked, so the displayed state changes only after
            // the bean is updated and the row is bound again.
            binding.showInfoSwitch.setImageResource(item.isChecked() ? R.drawable.top_switch_on : R.drawable.top_switch_off);
            binding.showInfoSubTv.setText(item.getSubText());
        }
    }

    public interface OnItemCheckedChangeListener {
        void onItemCheckedChange(MainPageMore bean, int position, boolean isChecked);
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener listener) {
        mOnItemCheckedChangeListener = listener;
    }

    /**
     * Static forwarder to the private click handler. It adds no logic.
     */
    public static void onItemCheckClick(MainPageMoreListAdapter target, MainPageMore bean, int position, View v) {
        target.onItemCheckClick(bean, position, v);
    }
}
