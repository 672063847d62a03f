/*
 * Handles both item clicks and the title row's more button for the information section, forwarding
 * each to a static handler on the held fragment; kind picks which item handler runs, while onMore
 * ignores it.
 */
package com.eldero.android.chat.workbench;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.chat.workbench.adapter.WBTitleAdapter;
import com.eldero.android.chat.workbench.bean.WBInfoBean;

public final class WorkBenchItemListener implements WBTitleAdapter.OnMoreClickListener, BaseDelegateAdapter.OnItemClickListener {
    public final WorkBenchFragment fragment;
    public final int kind;

    public WorkBenchItemListener(WorkBenchFragment worb, int i) {
        this.kind = i;
        this.fragment = worb;
    }

    @Override
    public final void onItemClick(Object obj, int i) {
        // Kind 0 goes to onInfoItemClick and every other value to onInfoListItemClick; either way
        // the item must be a WBInfoBean.
        switch (this.kind) {
            case 0:
                WorkBenchFragment.onInfoItemClick(this.fragment, (WBInfoBean) obj, i);
                return;
            default:
                WorkBenchFragment.onInfoListItemClick(this.fragment, (WBInfoBean) obj, i);
                return;
        }
    }

    @Override
    public final void onMore() {
        WorkBenchFragment.onInfoMoreClick(fragment);
    }
}
