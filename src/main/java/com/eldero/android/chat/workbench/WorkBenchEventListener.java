/*
 * Routes two callbacks to static handlers on the held work bench fragment: an event object
 * arriving through accept, and a text item click from a delegate adapter.
 */
package com.eldero.android.chat.workbench;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.complat.RxEventMsg;

public final class WorkBenchEventListener implements BaseDelegateAdapter.OnItemClickListener, oe.f_2 {
    public final WorkBenchFragment fragment;
    public WorkBenchEventListener(WorkBenchFragment worbFrag) {
        this.fragment = worbFrag;
    }

    @Override
    public final void accept(Object obj) {
        // Any argument that is not an RxEventMsg throws ClassCastException.
        WorkBenchFragment.onRxEvent(fragment, (RxEventMsg) obj);
    }

    @Override
    public final void onItemClick(Object obj, int i) {
        WorkBenchFragment.onTextItemClick(fragment, (String) obj, i);
    }
}
