// Stand-in for vlayout's VirtualLayoutManager (com.alibaba.android:vlayout; the served build is
// bound to android.support RecyclerView, not AndroidX). The sections of a DelegateAdapter are
// stacked in one vertical list, as the app's lists show them; each section's own LayoutHelper
// spacing is not drawn.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VirtualLayoutManager extends LinearLayoutManager {

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        super(context, VERTICAL, false);
    }
}
