/*
 * Adds one fixed to-do title row, inflated from ItemWbTodoTitleBinding, to a vlayout
 * DelegateAdapter. The title comes entirely from the layout, since neither the bind method nor the
 * holder sets any view.
 */
package com.eldero.android.chat.workbench.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemWbTodoTitleBinding;

/**
 * 新待办标题
 */
public class WBToDoTitleAdapter extends BaseDelegateAdapter<String, ItemWbTodoTitleBinding> {
  
  public WBToDoTitleAdapter(LayoutHelper layoutHelper) {
    super(layoutHelper);
  }
  
  @Override
  public int getItemCount() {
    // Always a single row, independent of mInfos.
    return 1;
  }
  
  @Override
  public void onBindViewHolder(@NonNull BaseHolder<String, ItemWbTodoTitleBinding> holder, int position) {
  
  }
  
  @Override
  public ItemWbTodoTitleBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
    return ItemWbTodoTitleBinding.inflate(inflater, parent, false);
  }
  
  @Override
  public BaseHolder<String, ItemWbTodoTitleBinding> getHolder(ItemWbTodoTitleBinding binding, int viewType) {
    return new WBToDoTieleHolder(binding);
  }
  
  public static class WBToDoTieleHolder extends BaseHolder<String, ItemWbTodoTitleBinding> {
    
    public WBToDoTieleHolder(ItemWbTodoTitleBinding binding) {
      super(binding);
    }
    
    @Override
    public void setData(String s, int position) {
    
    }
  }
}
