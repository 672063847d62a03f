/*
 * Lists WBInfoBean entries as rows with an optional rounded picture beside the title, author and
 * publish time. The holder's setData adjusts the divider for the last row and shows or hides the
 * picture depending on whether the bean has a picture path.
 */
package com.eldero.android.chat.workbench.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemWbCdListBinding;
import com.eldero.android.chat.workbench.bean.WBInfoBean;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.loader.ImageLoader;

public class WBInfoWithPicListAdapter extends BaseDelegateAdapter<WBInfoBean, ItemWbCdListBinding> {

    public WBInfoWithPicListAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    @Override
    public ItemWbCdListBinding getBinding(LayoutInflater inflater, ViewGroup parent, int funcType) {
        return ItemWbCdListBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<WBInfoBean, ItemWbCdListBinding> getHolder(ItemWbCdListBinding binding, int funcType) {
        return new WBInfoWithPicListHolder(binding);
    }

    public class WBInfoWithPicListHolder extends BaseHolder<WBInfoBean, ItemWbCdListBinding> {

        public WBInfoWithPicListHolder(ItemWbCdListBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void setData(WBInfoBean data, int position) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.divider.getLayoutParams();
            // Comparing against the outer adapter's getItemCount marks the final row: with 3
            // items, only position 2 gets the hidden divider and the smaller 6 dp top margin.
            if (position == getItemCount() - 1) {
                binding.divider.setVisibility(View.INVISIBLE);
                layoutParams.setMargins(DensityUtils.dp2px(16), DensityUtils.dp2px(6), DensityUtils.dp2px(16), 0);
            } else {
                binding.divider.setVisibility(View.VISIBLE);
                layoutParams.setMargins(DensityUtils.dp2px(16), DensityUtils.dp2px(14), DensityUtils.dp2px(16), 0);
            }
            binding.divider.setLayoutParams(layoutParams);

            // An empty picture path removes the image with GONE so the text takes its space;
            // visibility is set in both branches because a recycled holder may carry the previous
            // row's state.
            if (StringUtils.isEmpty(data.getPicPath())) {
                binding.image.setVisibility(View.GONE);
            } else {
                binding.image.setVisibility(View.VISIBLE);
                // Non-empty paths load with corner rounding of 4 and fall back to
                // load_default_image on error.
                new ImageLoader.Builder()
                        .load(data.getPicPath())
                        .roundedCorners(4)
                        .error(R.drawable.load_default_image)
                        .into(binding.image)
                        .show();
            }
            binding.title.setText(data.getTitle());
            binding.tvAuthor.setText(data.getAuthor());
            binding.publishTime.setText(TimeUtils.formatDate8(data.getDeployTime()));

        }
    }
}
