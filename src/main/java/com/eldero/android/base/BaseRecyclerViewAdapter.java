/*
 * Supplies a RecyclerView with rows from an adapter-owned list: subclasses create the binding and
 * the holder, and binding hands each item to its holder and routes the row click through
 * onRecyclerItemClicked to the item listener. notifyRefresh, notifyMore and clear are the ways to
 * change the rows, each sending the matching notification.
 */
package com.eldero.android.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, each row a BaseHolder bound from a view binding B.
 */
public abstract class BaseRecyclerViewAdapter<T, B extends ViewBinding> extends RecyclerView.Adapter<BaseHolder<T, B>> {

    /**
     * Never reassigned here, so a list taken from getInfos stays the live list of rows.
     */
    protected List<T> mInfos = new ArrayList<>();
    protected OnItemClickListener<? super T> mOnItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    /** Handler of RecyclerViewClickListener type 0: the row's item goes to the item listener. */
    public static void onRecyclerItemClicked(BaseRecyclerViewAdapter adapter, int position, View view) {
        // Ignores clicks without a listener or at a position outside the current list.
        if (adapter.mOnItemClickListener != null && position >= 0 && position < adapter.mInfos.size()) {
            adapter.mOnItemClickListener.onItemClick(adapter.mInfos.get(position), position);
        }
    }

    public abstract B getBinding(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract BaseHolder<T, B> getHolder(B binding, int viewType);

    @NonNull
    @Override
    public BaseHolder<T, B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        B binding = getBinding(LayoutInflater.from(parent.getContext()), parent, viewType);
        return getHolder(binding, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T, B> holder, int position) {
        holder.setData(mInfos.get(position), position);
        holder.itemView.setOnClickListener(v -> onRecyclerItemClicked(this, position, v));
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    public void setOnItemClickListener(OnItemClickListener<? super T> listener) {
        mOnItemClickListener = listener;
    }

    public List<T> getInfos() {
        return mInfos;
    }

    /** Replaces the rows with the given items. */
    public void notifyRefresh(List<T> infos) {
        mInfos.clear();
        if (infos != null) {
            // A null list leaves the rows empty.
            mInfos.addAll(infos);
        }
        notifyDataSetChanged();
    }

    /** Appends the given items to the rows. */
    public void notifyMore(List<T> infos) {
        // Empty or null input changes nothing and sends no notification.
        if (infos != null && !infos.isEmpty()) {
            int start = mInfos.size();
            mInfos.addAll(infos);
            // Appending 3 items to 4 rows announces positions 4 to 6 as inserted, without
            // rebinding rows 0 to 3.
            notifyItemRangeInserted(start, infos.size());
        }
    }

    public void clear() {
        mInfos.clear();
        notifyDataSetChanged();
    }
}
