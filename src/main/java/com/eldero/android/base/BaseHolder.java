/*
 * RecyclerView holder that keeps a view binding, whose root is the item view; subclasses fill it
 * for each item in setData.
 */
package com.eldero.android.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder<T, B extends androidx.viewbinding.ViewBinding> extends RecyclerView.ViewHolder {

    protected final String TAG = this.getClass().getSimpleName();

    public B binding;

    public BaseHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public abstract void setData(T data, int position);
}
