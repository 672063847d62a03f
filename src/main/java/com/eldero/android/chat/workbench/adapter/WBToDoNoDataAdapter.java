/*
 * Adds one fixed "no to-do" row, inflated from ItemWbTodoNodataBinding, to a vlayout
 * DelegateAdapter. Nothing is bound per position, so the row shows only what its layout holds.
 */
package com.eldero.android.chat.workbench.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemWbTodoNodataBinding;

/**
 * 暂无待办
 */
public class WBToDoNoDataAdapter extends BaseDelegateAdapter<String, ItemWbTodoNodataBinding> {
  
  public WBToDoNoDataAdapter(LayoutHelper layoutHelper) {
    super(layoutHelper);
  }
  
  @Override
  public int getItemCount() {
    // One row regardless of data; the caller decides whether to include this adapter at all.
    return 1;
  }
  
  @Override
  public void onBindViewHolder(@NonNull BaseHolder<String, ItemWbTodoNodataBinding> holder, int position) {
  
  }
  
  @Override
  public ItemWbTodoNodataBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
    return ItemWbTodoNodataBinding.inflate(inflater, parent, false);
  }
  
  @Override
  public BaseHolder<String, ItemWbTodoNodataBinding> getHolder(ItemWbTodoNodataBinding binding, int viewType) {
    return new WBToDoNoDataHolder(binding);
  }
  
  public static class WBToDoNoDataHolder extends BaseHolder<String, ItemWbTodoNodataBinding> {
    
    public WBToDoNoDataHolder(ItemWbTodoNodataBinding binding) {
      super(binding);
    }
    
    @Override
    public void setData(String s, int position) {
    
    }
  }
}
