/*
 * Dispatches delegate adapter item clicks to one of two fragment handlers, chosen by the kind
 * fixed at construction.
 */
package com.eldero.android.chat.workbench;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.chat.workbench.bean.WBInfoBean;
import com.eldero.android.chat.workbench.bean.WBWorkBean;

public final class WorkBenchInfoItemListener implements BaseDelegateAdapter.OnItemClickListener {
    public final WorkBenchFragment fragment;

    public final int kind;
    public WorkBenchInfoItemListener(WorkBenchFragment worb, int i) {
        this.kind = i;
        this.fragment = worb;

    }

    @Override
    public final void onItemClick(Object obj, int i) {
        // Only 0 selects the info entry handler; every other kind, such as 1, treats the item as a
        // WBWorkBean, so a kind that does not match the adapter's items throws ClassCastException.
        switch (this.kind) {
            case 0:
                WorkBenchFragment.onInfoEntryClick(this.fragment, (WBInfoBean) obj, i);
                return;
            default:
                WorkBenchFragment.onWorkItemClick(this.fragment, (WBWorkBean) obj, i);
                return;
        }
    }
}
