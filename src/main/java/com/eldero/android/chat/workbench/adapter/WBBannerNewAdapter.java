/*
 * Renders each WBInfoBean page of the banner view pager as an image loaded with Glide. Every view
 * type uses the item_image_banner layout, so the type each bean reports in getViewType never
 * changes which layout is inflated.
 */
package com.eldero.android.chat.workbench.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemImageBannerBinding;
import com.eldero.android.chat.workbench.bean.WBInfoBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class WBBannerNewAdapter extends BaseBannerAdapter<WBInfoBean> {

    private final int ITME_TYPE_IMAGE = 0;
    //网页
    private final int ITME_TYPE_WEB = 1;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_image_banner;
    }

    @Override
    public int getViewType(int position) {
        return mList.get(position).getViewType();
    }

    @Override
    public void bindData(BaseViewHolder<WBInfoBean> holder, WBInfoBean data, int position, int pageSize) {
        holder.getItemViewType();

        // The binding is made from the holder's existing item view, so nothing is inflated here,
        // and the picture path is loaded into that image view with load_default_image handed to
        // the request.
        ItemImageBannerBinding binding = ItemImageBannerBinding.bind(holder.itemView);
        ((RequestBuilder) Glide.with(binding.image).load(data.getPicPath()).i(R.drawable.load_default_image))
                .into(binding.image);
    }
}
