/*
 * Forwards clicks from two banner sources to static handlers on the work bench fragment it holds:
 * item clicks from a delegate adapter and page clicks from the banner adapter's own callback.
 */
package com.eldero.android.chat.workbench;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.chat.workbench.adapter.WBBannerAdapter;
import com.eldero.android.chat.workbench.bean.WBInfoBean;

public final class WorkBenchBannerListener implements BaseDelegateAdapter.OnItemClickListener, WBBannerAdapter.OnBannerItemClick {
    public final WorkBenchFragment fragment;

    public WorkBenchBannerListener(WorkBenchFragment worb) {
        this.fragment = worb;
    }

    @Override
    public final void onItemClick(Object obj, int i) {
        // The clicked object must be a WBInfoBean; any other type throws ClassCastException here.
        WorkBenchFragment.onBannerListClick(fragment, (WBInfoBean) obj, i);
    }

    @Override
    public final void onClick(WBInfoBean wBInfoBean, int i) {
        WorkBenchFragment.onBannerItemClick(fragment, wBInfoBean, i);
    }
}
