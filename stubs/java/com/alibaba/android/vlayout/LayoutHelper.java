// Stand-in for vlayout's LayoutHelper (com.alibaba.android:vlayout; the served build is bound to
// android.support RecyclerView, not AndroidX): the layout rule of one DelegateAdapter section.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
