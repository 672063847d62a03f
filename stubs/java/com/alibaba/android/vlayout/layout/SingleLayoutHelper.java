// Stand-in for vlayout's SingleLayoutHelper (com.alibaba.android:vlayout; the served build is bound
// to android.support RecyclerView, not AndroidX): a section of one row.
package com.alibaba.android.vlayout.layout;

public class SingleLayoutHelper extends BaseLayoutHelper {
}
