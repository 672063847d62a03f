// Stand-in for vlayout's GridLayoutHelper (com.alibaba.android:vlayout; the served build is bound
// to android.support RecyclerView, not AndroidX): a section laid out as a grid of spanCount
// columns, its items side by side in a row of the stand-in VirtualLayoutManager; the gaps and
// auto-expand are kept, not drawn.
package com.alibaba.android.vlayout.layout;

public class GridLayoutHelper extends BaseLayoutHelper {

    private int mSpanCount;
    private int mHGap;
    private int mVGap;
    private boolean mAutoExpand = true;

    public GridLayoutHelper(int spanCount) {
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setHGap(int hGap) {
        mHGap = Math.max(0, hGap);
    }

    public void setVGap(int vGap) {
        mVGap = Math.max(0, vGap);
    }

    public void setAutoExpand(boolean autoExpand) {
        mAutoExpand = autoExpand;
    }
}
