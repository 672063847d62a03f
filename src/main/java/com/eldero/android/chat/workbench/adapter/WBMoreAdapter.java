/*
 * Renders one fixed "查看更多" row inside a vlayout DelegateAdapter and reports taps on it.
 * onBindViewHolder puts the fixed text into the holder and wires the root view's click to the
 * inherited mOnItemClickListener, passing the same text back.
 */
package com.eldero.android.chat.workbench.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemWbMoreBinding;

/**
 * 查看更多
 */
public class WBMoreAdapter extends BaseDelegateAdapter<String, ItemWbMoreBinding> {
  
  public WBMoreAdapter(LayoutHelper layoutHelper) {
    super(layoutHelper);
  }
  
  @Override
  public int getItemCount() {
    // Always one row, so the position bound below is always 0.
    return 1;
  }
  
  @Override
  public ItemWbMoreBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
    return ItemWbMoreBinding.inflate(inflater, parent, false);
  }
  
  @Override
  public BaseHolder<String, ItemWbMoreBinding> getHolder(ItemWbMoreBinding binding, int viewType) {
    return new WBMoreHolder(binding);
  }
  
  public static class WBMoreHolder extends BaseHolder<String, ItemWbMoreBinding> {
    
    public WBMoreHolder(ItemWbMoreBinding binding) {
      super(binding);
    }
    
    @Override
    public void setData(String s, int position) {
      binding.tvMore.setText(s);
    }
  }
  
  @Override
  public void onBindViewHolder(@NonNull BaseHolder<String, ItemWbMoreBinding> holder, int position) {
    holder.setData("查看更多", position);
    // The listener is read when the tap happens, not at bind time, so a listener set after binding
    // still gets clicks; with none set the tap does nothing.
    holder.binding.getRoot().setOnClickListener(v -> {
      if (mOnItemClickListener != null) {
        mOnItemClickListener.onItemClick("查看更多", position);
      }
    });
  }
}
