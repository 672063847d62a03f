// Stand-in for vlayout's DelegateAdapter (com.alibaba.android:vlayout; the served build is bound
// to android.support RecyclerView, not AndroidX). Adapter is one section with its LayoutHelper.
// The sections are shown one after another, through AndroidX's ConcatAdapter; a GridLayoutHelper
// section's items take their share of the layout manager's row.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final ConcatAdapter sections = new ConcatAdapter(
            new ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build());

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = helperAt(position);
                int columns = helper instanceof GridLayoutHelper ? ((GridLayoutHelper) helper).getSpanCount() : 1;
                // A grid whose column count does not divide 12, such as 5, gives each item all 12
                // spans, one item per row, whereas vlayout still shows 5 columns.
                return VirtualLayoutManager.SPANS % columns == 0 ? VirtualLayoutManager.SPANS / columns : VirtualLayoutManager.SPANS;
            }
        });
    }

    /** The LayoutHelper of the section that shows the list's position. */
    private LayoutHelper helperAt(int position) {
        for (RecyclerView.Adapter<? extends RecyclerView.ViewHolder> section : sections.getAdapters()) {
            if (position < section.getItemCount()) {
                // Calls onCreateLayoutHelper again at every span lookup, whereas vlayout asks each
                // section for its helper once, when the section is added.
                return ((Adapter<?>) section).onCreateLayoutHelper();
            }
            position -= section.getItemCount();
        }
        return null;
    }

    public void addAdapter(Adapter adapter) {
        sections.addAdapter(adapter);
    }

    public void addAdapters(List<Adapter> adapters) {
        for (Adapter adapter : adapters) {
            sections.addAdapter(adapter);
        }
    }

    public void removeAdapters(List<Adapter> adapters) {
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                sections.removeAdapter(adapter);
            }
        }
    }

    public void clear() {
        for (RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter : new ArrayList<>(sections.getAdapters())) {
            sections.removeAdapter(adapter);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return sections.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        sections.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return sections.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return sections.getItemCount();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        sections.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return sections.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        sections.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        sections.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        sections.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        sections.onDetachedFromRecyclerView(recyclerView);
    }

    // Changes inside a section reach the list through the ConcatAdapter; changes announced on this
    // adapter itself reach it directly.
    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        sections.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        sections.unregisterAdapterDataObserver(observer);
    }
}
