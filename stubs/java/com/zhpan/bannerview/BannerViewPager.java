// Stand-in for BannerViewPager (com.zhpan.bannerview, JitPack only, not served): the banner view of the native
// workbench's layout. Only the view binding names it; the workbench that drives it stays out of the build.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty FrameLayout here; unlike the library's banner, it has no pages, adapter or indicator
 * and shows nothing.
 */
public class BannerViewPager<T> extends FrameLayout {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
