// Stand-in for vlayout's VirtualLayoutManager (com.alibaba.android:vlayout; the served build is
// bound to android.support RecyclerView, not AndroidX). The sections of a DelegateAdapter are
// stacked in one vertical list, as the app's lists show them; a GridLayoutHelper section's items
// share its rows in its columns (DelegateAdapter sets their spans); each section's own
// LayoutHelper spacing is not drawn.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

public class VirtualLayoutManager extends GridLayoutManager {

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    /** A row's spans: a grid of 1, 2, 3, 4 or 6 columns gives each item its share, any other item takes the row. */
    static final int SPANS = 12;

    public VirtualLayoutManager(Context context) {
        super(context, SPANS, VERTICAL, false);
    }

    /**
     * The orientation argument is ignored and the list is always vertical, whereas vlayout lays it
     * out in the given orientation.
     */
    public VirtualLayoutManager(Context context, int orientation) {
        super(context, SPANS, VERTICAL, false);
    }
}
