/*
 * Stand-in for Groupie (com.xwray.groupie), which no registry serves: one row of a GroupieAdapter,
 * with its own layout and binding.
 */
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public abstract class Item<VH extends GroupieViewHolder> {
    GroupieAdapter adapter;

    @LayoutRes
    public abstract int getLayout();

    public abstract void bind(@NonNull VH viewHolder, int position);

    @SuppressWarnings("unchecked")
    @NonNull
    public VH createViewHolder(@NonNull View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    public void unbind(@NonNull VH viewHolder) {
    }

    /** Rebinds this item where its adapter shows it. */
    public void notifyChanged() {
        if (adapter != null) {
            int position = adapter.getAdapterPosition(this);
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }
    }
}
