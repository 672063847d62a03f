/*
 * Supplies a single vlayout row that hosts a BannerViewPager of WBInfoBean pages and turns page
 * taps into OnBannerItemClick callbacks. notifyBanner replaces the adapter's own list and requests
 * a rebind. onBindViewHolder then reads indicator sizes and the corner radius from resources,
 * configures the pager and gives it a fresh WBBannerNewAdapter. The page click listener is built
 * around this adapter, and onPageClick is the static route from outside into handleBannerClick,
 * which looks up the tapped bean in that same list.
 */
package com.eldero.android.chat.workbench.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.q_2;
import androidx.recyclerview.widget.RecyclerView;

import cd.c_2;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemWbBannerNewBinding;
import com.eldero.android.chat.widget.recorder.DispatchListener;
import com.eldero.android.chat.workbench.bean.WBInfoBean;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.ScreenUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import app.dispatch2.m_2;

import z4.i_2;
import z4.j_2;

public class WBBannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private final List<WBInfoBean> list = new ArrayList<>();

    private Context mContext;
    private q_2 mLifecycleRegistry;

    public WBBannerAdapter(Context context, q_2 lifecycle) {
        mContext = context;
        mLifecycleRegistry = lifecycle;
    }

    public interface OnBannerItemClick {
        void onClick(WBInfoBean content, int position);
    }

    private OnBannerItemClick listener;

    public void setListener(OnBannerItemClick listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at one, even for an empty list, because every page lives inside
        // the one banner row.
        return 1;
    }

    public void notifyBanner(List<WBInfoBean> list) {
        // Copying into the adapter's own list means later changes to the caller's list are not
        // seen; a null argument throws NullPointerException from addAll.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final WBBannerHolder bannerHolder = (WBBannerHolder) holder;
        Resources resources = mContext.getResources();
        int normalWidth = resources.getDimensionPixelOffset(R.dimen.indicator_normal_width);
        int checkedWidth = resources.getDimensionPixelOffset(R.dimen.indicator_check_width);
        int radius = resources.getDimensionPixelOffset(R.dimen.indicator_round);
        BannerViewPager bannerViewPager = bannerHolder.binding.banner;
        // The runnable is posted to the pager's message queue, so it runs after this bind returns
        // rather than inside it.
        bannerViewPager.post(new m_2(10, bannerViewPager, this.list));

        // Indicator sizes
        c_2 options = bannerViewPager.h.a();
        float normalSize = normalWidth;
        options.o.g = normalSize;
        bannerViewPager.h.a().o.h = normalSize;
        jd.a_2 indicatorOptions = bannerViewPager.h.a().o;
        indicatorOptions.i = normalSize;
        indicatorOptions.j = checkedWidth;
        bannerViewPager.h.a().a = 2;
        mLifecycleRegistry.a(bannerViewPager);

        bannerViewPager.h.a().o.b = 4;
        bannerViewPager.h.a().e = 4;

        // Rounded corners on the top edge only
        bannerViewPager.l = new RectF();
        bannerViewPager.m = new Path();
        c_2 h = bannerViewPager.h.a();
        // A fresh eight-entry array is built on every bind; with an 8 px radius resource, entries
        // 0 to 3 hold 8 and entries 4 to 7 hold 0.
        h.l = new float[8];
        h.l[0] = radius;
        h.l[1] = radius;
        h.l[2] = radius;
        h.l[3] = radius;
        h.l[4] = 0;
        h.l[5] = 0;
        h.l[6] = 0;
        h.l[7] = 0;
        bannerViewPager.h.a().n = true;

        (bannerViewPager.j = new WBBannerNewAdapter())
                .setPageClickListener(bannerViewPager.d = new DispatchListener(1, this));
        bannerViewPager.c();
    }

    public static void onPageClick(WBBannerAdapter adapter, View view, int position) {
        adapter.handleBannerClick(view, position);
    }

    private void handleBannerClick(View view, int position) {
        // Taps are dropped while no listener is set. The position indexes this adapter's list, so
        // it must fall within the list last passed to notifyBanner, or get throws
        // IndexOutOfBoundsException.
        if (listener != null) {
            WBInfoBean bean = this.list.get(position);
            listener.onClick(bean, position);
        }
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        i_2 layoutHelper = new j_2();
        layoutHelper.f = DensityUtils.dp2px(8f);
        layoutHelper.d = DensityUtils.dp2px(8f);
        layoutHelper.e = DensityUtils.dp2px(8f);
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWbBannerNewBinding binding = ItemWbBannerNewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WBBannerHolder(binding);
    }

    public static class WBBannerHolder extends RecyclerView.ViewHolder {

        public ItemWbBannerNewBinding binding;

        public WBBannerHolder(ItemWbBannerNewBinding itemWbBannerNewBinding) {
            super(itemWbBannerNewBinding.getRoot());
            binding = itemWbBannerNewBinding;
            // The height keeps a 130:359 height-to-width ratio against the screen width less 16
            // dp. On a 1080 px screen where 16 dp converts to 48 px, (1080 - 48) * 130 / 359 =
            // 134160 / 359 = 373 px after integer division; multiplying before dividing keeps the
            // fraction from being lost early.
            itemView.getLayoutParams().height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16)) * 130 / 359;
        }
    }
}
