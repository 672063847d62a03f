/*
 * Serves as both the pull-to-refresh listener and a title row's more button listener for the work
 * bench fragment; a refresh always goes to one handler, while a more tap picks its handler by
 * kind.
 */
package com.eldero.android.chat.workbench;

import com.eldero.android.chat.workbench.adapter.WBTitleAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WorkBenchTitleListener implements jc.g_2, WBTitleAdapter.OnMoreClickListener {
    public final WorkBenchFragment fragment;
    public final int kind;

    public WorkBenchTitleListener(WorkBenchFragment worb, int i) {
        this.kind = i;
        this.fragment = worb;
    }

    @Override
    public final void onRefresh(hc.f_2 refreshLayout) {
        // The refresh layout passed in must be a SmartRefreshLayout, or the cast throws
        // ClassCastException.
        WorkBenchFragment.onPullRefresh(fragment, (SmartRefreshLayout) refreshLayout);
    }

    @Override
    public final void onMore() {
        switch (this.kind) {
            case 0:
                WorkBenchFragment.onTitleMoreClick(fragment);
                return;
            default:
                WorkBenchFragment.onSectionMoreClick(fragment);
                return;
        }
    }
}
