/*
 * Turns a title row's more button tap into a call to one of two fragment handlers, selected by the
 * kind fixed at construction.
 */
package com.eldero.android.chat.workbench;

import com.eldero.android.chat.workbench.adapter.WBTitleAdapter;

public final class WorkBenchMoreListener implements WBTitleAdapter.OnMoreClickListener {
    public final int kind;
    public final WorkBenchFragment fragment;
    public WorkBenchMoreListener(WorkBenchFragment worb, int i) {
        this.kind = i;
        this.fragment = worb;
    }

    @Override
    public final void onMore() {
        // Kind 0 reaches the list handler; any other value falls to the work handler.
        switch (this.kind) {
            case 0:
                WorkBenchFragment.onListMoreClick(fragment);
                return;
            default:
                WorkBenchFragment.onWorkMoreClick(fragment);
                return;
        }
    }
}
