// Stand-in for vlayout's LinearLayoutHelper (com.alibaba.android:vlayout; the served build is bound
// to android.support RecyclerView, not AndroidX): a section laid out as a plain list.
package com.alibaba.android.vlayout.layout;

public class LinearLayoutHelper extends BaseLayoutHelper {
}
