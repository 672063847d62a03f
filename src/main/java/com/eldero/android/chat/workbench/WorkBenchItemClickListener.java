/*
 * Sends delegate adapter item clicks to the fragment's article or notice handler, picked once by
 * the kind passed to the constructor.
 */
package com.eldero.android.chat.workbench;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.chat.workbench.bean.WBInfoBean;

public final class WorkBenchItemClickListener implements BaseDelegateAdapter.OnItemClickListener {
    public final int kind;
    public final WorkBenchFragment fragment;

    public WorkBenchItemClickListener(WorkBenchFragment worb, int i) {
        this.kind = i;
        this.fragment = worb;
    }

    @Override
    public final void onItemClick(Object obj, int i) {
        // Kind 0 means article; any other value, such as 1 or -1, means notice, and both paths
        // expect a WBInfoBean.
        switch (this.kind) {
            case 0:
                WorkBenchFragment.onArticleClick(this.fragment, (WBInfoBean) obj, i);
                return;
            default:
                WorkBenchFragment.onNoticeClick(this.fragment, (WBInfoBean) obj, i);
                return;
        }
    }
}
