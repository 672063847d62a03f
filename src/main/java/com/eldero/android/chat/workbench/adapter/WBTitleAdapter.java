/*
 * Shows one section title row, whose text is fixed at construction, with an optional more icon.
 * The constructor stores the title as the only element of mInfos and records whether the icon is
 * shown. onBindViewHolder reads both and sends icon taps to the OnMoreClickListener set through
 * setListener, as dispatchMoreClick also does.
 */
package com.eldero.android.chat.workbench.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemWbTitleBinding;

/**
 * title标题
 */
public class WBTitleAdapter extends BaseDelegateAdapter<String, ItemWbTitleBinding> {
  
  private OnMoreClickListener listener;
  /**
   * Set only in the constructor, so the icon's visibility is fixed for the adapter's lifetime.
   */
  private boolean showMore;
  
  public WBTitleAdapter(LayoutHelper layoutHelper, String title, boolean showMore) {
    super(layoutHelper);
    // The title becomes element 0 of mInfos, which matches the single row returned by
    // getItemCount.
    mInfos.add(title);
    this.showMore = showMore;
  }
  
  @Override
  public int getItemCount() {
    return 1;
  }
  
  public void setListener(OnMoreClickListener listener) {
    this.listener = listener;
  }
  
  @Override
  public ItemWbTitleBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
    return ItemWbTitleBinding.inflate(inflater, parent, false);
  }
  
  @Override
  public BaseHolder<String, ItemWbTitleBinding> getHolder(ItemWbTitleBinding binding, int viewType) {
    return new WBTitleHolder(binding);
  }
  
  public static class WBTitleHolder extends BaseHolder<String, ItemWbTitleBinding> {
    
    public WBTitleHolder(ItemWbTitleBinding binding) {
      super(binding);
    }
    
    @Override
    public void setData(String s, int position) {
      binding.tvTitle.setText(s);
      
    }
  }
  
  @Override
  public void onBindViewHolder(@NonNull BaseHolder<String, ItemWbTitleBinding> holder, int position) {
    holder.setData(mInfos.get(position), position);
    
    // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
    holder.binding.ivMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
    // The click handler is attached even when the icon is hidden. The listener is read at click
    // time, so one set after binding still applies.
    holder.binding.ivMore.setOnClickListener(v -> {
      if (listener != null) {
        listener.onMore();
      }
    });
  }
  
  /**
   * 点击更多
   */
  public interface OnMoreClickListener {
    void onMore();
  }

  /** The more icon's click, for the view click group. */
  public static void dispatchMoreClick(WBTitleAdapter adapter, View v) {
    // Uses the same null check as the icon click, so a call made before setListener does nothing.
    if (adapter.listener != null) {
      adapter.listener.onMore();
    }
  }
}
