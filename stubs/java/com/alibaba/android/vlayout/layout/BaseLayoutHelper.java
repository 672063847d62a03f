// Stand-in for vlayout's BaseLayoutHelper (com.alibaba.android:vlayout; the served build is bound
// to android.support RecyclerView, not AndroidX): a section's margins, padding and background.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public abstract class BaseLayoutHelper extends LayoutHelper {

    protected int mMarginBottom;
    protected int mPaddingLeft;
    protected int mPaddingTop;
    protected int mPaddingRight;
    protected int mPaddingBottom;
    protected int mBgColor;

    public void setMarginBottom(int marginBottom) {
        mMarginBottom = marginBottom;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    /**
     * Only stored, so no background is painted, whereas vlayout fills the section with this color.
     */
    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }
}
