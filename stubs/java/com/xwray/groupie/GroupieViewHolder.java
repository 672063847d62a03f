/*
 * Stand-in for Groupie (com.xwray.groupie), which no registry serves: the view holder of one Item.
 */
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {
    Item<?> item;

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    public Item<?> getItem() {
        return item;
    }

    public View getRoot() {
        return itemView;
    }
}
