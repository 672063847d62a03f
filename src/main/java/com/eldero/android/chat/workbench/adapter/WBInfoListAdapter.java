/*
 * Lists WBInfoBean entries as text rows with title, author and publish time inside a vlayout
 * delegate adapter. onBindViewHolder fills each holder and attaches a RecyclerViewClickListener
 * that carries the row position and this adapter. The static onInfoClick is the way in from
 * outside to the private handleInfoClick, which reports the bean at that position to the item
 * click listener.
 */
package com.eldero.android.chat.workbench.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.RecyclerViewClickListener;
import com.eldero.android.chat.databinding.ItemWbIaListBinding;
import com.eldero.android.chat.workbench.bean.WBInfoBean;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.TimeUtils;

public class WBInfoListAdapter extends BaseDelegateAdapter<WBInfoBean, ItemWbIaListBinding> {

    public WBInfoListAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    public static void onInfoClick(WBInfoListAdapter adapter, int position, View view) {
        adapter.handleInfoClick(position, view);
    }

    private void handleInfoClick(int position, View view) {
        // Clicks are ignored when no listener is set or the list is empty; the position was
        // captured at bind time, so it is correct only while the list is unchanged since that
        // bind.
        if (mOnItemClickListener != null && mInfos.size() > 0) {
            mOnItemClickListener.onItemClick(mInfos.get(position), position);
        }
    }

    @Override
    public ItemWbIaListBinding getBinding(LayoutInflater inflater, ViewGroup parent, int funcType) {
        return ItemWbIaListBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<WBInfoBean, ItemWbIaListBinding> getHolder(ItemWbIaListBinding binding, int funcType) {
        return new WBInfoListHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<WBInfoBean, ItemWbIaListBinding> holder, int position) {
        holder.setData(mInfos.get(position), position);
        holder.binding.llInfo.setOnClickListener(new RecyclerViewClickListener(position, 6, this));
    }


    public class WBInfoListHolder extends BaseHolder<WBInfoBean, ItemWbIaListBinding> {
        public WBInfoListHolder(ItemWbIaListBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void setData(WBInfoBean data, int position) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.divider.getLayoutParams();
            // The last row, for example position 4 of 5 items, hides its divider and uses a 6 dp
            // top margin instead of 14 dp; INVISIBLE still reserves the divider's space, unlike
            // GONE.
            if (position == getItemCount() - 1) {
                binding.divider.setVisibility(View.INVISIBLE);
                layoutParams.setMargins(DensityUtils.dp2px(16), DensityUtils.dp2px(6), DensityUtils.dp2px(16), 0);
            } else {
                // Both branches must set visibility and margins because holders are recycled; a
                // holder last bound as the final row would otherwise keep its hidden divider.
                binding.divider.setVisibility(View.VISIBLE);
                layoutParams.setMargins(DensityUtils.dp2px(16), DensityUtils.dp2px(14), DensityUtils.dp2px(16), 0);
            }
            binding.divider.setLayoutParams(layoutParams);

            binding.title.setText(data.getTitle());
            binding.tvAuthor.setText(data.getAuthor());

            binding.publishTime.setText(TimeUtils.formatDate8(data.getDeployTime()));

        }
    }

}
