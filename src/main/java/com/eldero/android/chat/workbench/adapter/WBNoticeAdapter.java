/*
 * Shows every notice in a single banner row, plus a more icon, inside a vlayout DelegateAdapter.
 * notifyNotice replaces the adapter's own list and triggers a rebind. onBindViewHolder then hands
 * that list to the banner and sends banner-item taps and more-icon taps to the OnNoticeItemClick
 * given to setListener.
 */
package com.eldero.android.chat.workbench.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.chat.databinding.ItemWbNoticeBinding;
import com.eldero.android.chat.workbench.bean.WBInfoBean;
import com.eldero.android.complat.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import z4.i_2;
import z4.j_2;

/**
 * 通知布局适配器
 */
public class WBNoticeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
  
  /**
   * The adapter's own copy of the latest notices. notifyNotice clears and refills it instead of
   * keeping the caller's list, and the banner receives this same instance.
   */
  private final List<WBInfoBean> list = new ArrayList<>();
  
  private OnNoticeItemClick listener;
  
  /**
   * 通知信息刷新
   */
  public void notifyNotice(List<WBInfoBean> beans) {
    list.clear();
    list.addAll(beans);
    notifyDataSetChanged();
  }
  
  @Override
  public int getItemCount() {
    // One row whatever the list size, because the banner pages through the notices itself; an
    // empty list still yields the row.
    return 1;
  }
  
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    WBNoticeHolder noticeHolder = (WBNoticeHolder) holder;
    
    // The first bind creates the banner's TextBannerAdapter over list; later binds keep that
    // adapter and only pass list through setDatas.
    if (noticeHolder.binding.banner.getAdapter() != null) {
      noticeHolder.binding.banner.setDatas(list);
    } else {
      noticeHolder.binding.banner.setAdapter(new TextBannerAdapter(list));
    }
    
    noticeHolder.binding.banner.setOnBannerListener((data, position1) -> {
          if (listener != null) {
            // Banner data is cast to WBInfoBean, which holds as long as the banner is fed only
            // from list. Both listeners are read at click time, so a null listener just ignores
            // the tap.
            listener.onInfoClick((WBInfoBean) data, position1);
          }
    });
    
    noticeHolder.binding.ivMoreNotice.setOnClickListener(v -> {
      if (listener != null) {
        listener.onMoreClick();
      }
    });
    
  }
  
  @Override
  public LayoutHelper onCreateLayoutHelper() {
    // Builds a j_2, sets its fields d and e each to 8dp converted to pixels by DensityUtils, and
    // returns it; WBTopAdapter uses the same setup.
    i_2 layoutHelper = new j_2();
    layoutHelper.d = DensityUtils.dp2px(8);
    layoutHelper.e = DensityUtils.dp2px(8);
    return layoutHelper;
  }
  
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ItemWbNoticeBinding binding = ItemWbNoticeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new WBNoticeHolder(binding);
  }
  
  public static class WBNoticeHolder extends RecyclerView.ViewHolder {
    public ItemWbNoticeBinding binding;
    
    public WBNoticeHolder(ItemWbNoticeBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
  
  /**
   * 设置监听
   */
  public void setListener(OnNoticeItemClick noticeItemClick) {
    this.listener = noticeItemClick;
  }
  
  /**
   * 通知事件点击
   */
  public interface OnNoticeItemClick {
    void onMoreClick();
    
    void onInfoClick(WBInfoBean wbInfoBean, int position1);
  }
}
