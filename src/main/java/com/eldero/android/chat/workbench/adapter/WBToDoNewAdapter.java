/*
 * Adds one fixed row, inflated from ItemWbTodoNewBinding, to a vlayout DelegateAdapter. It binds
 * no data: onBindViewHolder and the holder's setData both leave the inflated views exactly as the
 * layout defines them.
 */
package com.eldero.android.chat.workbench.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemWbTodoNewBinding;

/**
 * 新版待办布局
 */
public class WBToDoNewAdapter extends BaseDelegateAdapter<String, ItemWbTodoNewBinding> {
  
  public WBToDoNewAdapter(LayoutHelper layoutHelper) {
    super(layoutHelper);
  }
  
  @Override
  public int getItemCount() {
    // Always exactly one row, whatever mInfos holds.
    return 1;
  }
  
  @Override
  public void onBindViewHolder(@NonNull BaseHolder<String, ItemWbTodoNewBinding> holder, int position) {
  
  }
  
  @Override
  public ItemWbTodoNewBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
    return ItemWbTodoNewBinding.inflate(inflater, parent, false);
  }
  
  @Override
  public BaseHolder<String, ItemWbTodoNewBinding> getHolder(ItemWbTodoNewBinding binding, int viewType) {
    return new WBToDoNewHolder(binding);
  }
  
  public static class WBToDoNewHolder extends BaseHolder<String, ItemWbTodoNewBinding> {
    
    public WBToDoNewHolder(ItemWbTodoNewBinding binding) {
      super(binding);
    }
    
    @Override
    public void setData(String s, int position) {
    
    }
  }
  
}
