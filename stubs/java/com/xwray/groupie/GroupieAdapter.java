/*
 * Stand-in for Groupie (com.xwray.groupie), which no registry serves: a RecyclerView adapter over a
 * flat list of Items, each inflating and binding its own layout.
 */
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GroupieAdapter extends RecyclerView.Adapter<GroupieViewHolder> {
    private final List<Item<?>> items = new ArrayList<>();
    @Nullable
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void addAll(@NonNull Collection<? extends Item<?>> newItems) {
        int start = items.size();
        for (Item<?> item : newItems) {
            item.adapter = this;
            items.add(item);
        }
        notifyItemRangeInserted(start, newItems.size());
    }

    /** Replaces the whole list. */
    public void update(@NonNull Collection<? extends Item<?>> newItems) {
        for (Item<?> item : items) {
            item.adapter = null;
        }
        items.clear();
        for (Item<?> item : newItems) {
            item.adapter = this;
            items.add(item);
        }
        // Every row is redrawn here; Groupie's update instead diffs the old and new items with
        // DiffUtil and notifies only what changed.
        notifyDataSetChanged();
    }

    public void clear() {
        for (Item<?> item : items) {
            item.adapter = null;
        }
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    public Item<?> getItem(int position) {
        return items.get(position);
    }

    public int getAdapterPosition(@NonNull Item<?> item) {
        return items.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayout();
    }

    @NonNull
    @Override
    public GroupieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutRes) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        for (Item<?> item : items) {
            if (item.getLayout() == layoutRes) {
                return item.createViewHolder(view);
            }
        }
        return new GroupieViewHolder(view);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull GroupieViewHolder holder, int position) {
        Item item = items.get(position);
        holder.item = item;
        item.bind(holder, position);
        // as Groupie: a row is made clickable only for a listener, so that without one a tap goes to the list
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(item, v));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onViewRecycled(@NonNull GroupieViewHolder holder) {
        Item item = holder.item;
        if (item != null) {
            item.unbind(holder);
        }
        holder.item = null;
    }
}
