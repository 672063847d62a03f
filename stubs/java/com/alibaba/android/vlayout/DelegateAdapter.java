// Stand-in for vlayout's DelegateAdapter (com.alibaba.android:vlayout; the served build is bound
// to android.support RecyclerView, not AndroidX). Adapter is one section with its LayoutHelper.
package com.alibaba.android.vlayout;

import androidx.recyclerview.widget.RecyclerView;

public class DelegateAdapter {

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
