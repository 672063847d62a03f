/*
 * Lists notices as one row per WBNotice in the inherited mInfos, showing each title and its
 * creation time. Rows are created through getBinding and getHolder, and the base class drives
 * binding into WBNoticeListHolder.setData.
 */
package com.eldero.android.chat.workbench.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemWbNoticeListBinding;
import com.eldero.android.chat.workbench.bean.WBNotice;
import com.eldero.android.complat.TimeUtils;

/**
 * 通知消息列表
 */
public class WBNoticeListAdapter extends BaseDelegateAdapter<WBNotice, ItemWbNoticeListBinding> {
  
  public WBNoticeListAdapter(LayoutHelper layoutHelper) {
    super(layoutHelper);
  }
  
  @Override
  public int getItemCount() {
    // The row count follows mInfos directly, unlike the fixed single-row adapters beside it, so an
    // empty list shows no rows.
    return mInfos.size();
  }
  
  @Override
  public ItemWbNoticeListBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
    return ItemWbNoticeListBinding.inflate(inflater, parent, false);
  }
  
  @Override
  public BaseHolder<WBNotice, ItemWbNoticeListBinding> getHolder(ItemWbNoticeListBinding binding, int viewType) {
    return new WBNoticeListHolder(binding);
  }
  
  public static class WBNoticeListHolder extends BaseHolder<WBNotice, ItemWbNoticeListBinding> {
    
    public WBNoticeListHolder(ItemWbNoticeListBinding binding) {
      super(binding);
    }
    
    @Override
    public void setData(WBNotice wbNotice, int position) {
      binding.tvTitle.setText(wbNotice.getTitle());
      // gmtCreate is passed through TimeUtils.formatDate6 before display rather than shown raw.
      binding.tvTime.setText(TimeUtils.formatDate6(wbNotice.getGmtCreate()));
    }
  }
}
