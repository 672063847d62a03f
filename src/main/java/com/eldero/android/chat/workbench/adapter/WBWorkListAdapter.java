/*
 * Lays out work entries in a grid of columnNum columns and gives the first and last cells of the
 * bottom row their own item layouts. notifyRefresh takes the new list and pads it with empty
 * WBWorkBean entries up to whole rows. getItemViewType then picks 1 for the bottom-left cell, 2
 * for the bottom-right and 0 for everything else, and getBinding and WBWorkListHolder inflate,
 * size and fill the matching layout. notifyPendingCount updates badge counts in place, matched by
 * each entry's description name.
 */
package com.eldero.android.chat.workbench.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemWbWorkList1Binding;
import com.eldero.android.chat.databinding.ItemWbWorkList2Binding;
import com.eldero.android.chat.databinding.ItemWbWorkListBinding;
import com.eldero.android.chat.workbench.bean.WBWorkBean;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.StringUtils;

import java.util.List;

import l3.a_2;

/**
 * 工作
 */
public class WBWorkListAdapter extends BaseDelegateAdapter<WBWorkBean, a_2> {
  
  /**
   * Drives the padding, the bottom-row detection and the icon size at once, so changing it changes
   * all three together.
   */
  public static final int columnNum = 5;//列总数
  
  public WBWorkListAdapter(LayoutHelper layoutHelper) {
    super(layoutHelper);
    
  }
  
  @Override
  public a_2 getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
    // viewType comes from getItemViewType: 1 and 2 inflate the bottom-row corner layouts, and any
    // other value inflates the normal one.
    if (viewType == 1) {
      return ItemWbWorkList1Binding.inflate(inflater, parent, false);
      
    } else if (viewType == 2) {
      return ItemWbWorkList2Binding.inflate(inflater, parent, false);
    }
    return ItemWbWorkListBinding.inflate(inflater, parent, false);
  }
  
  @Override
  public BaseHolder<WBWorkBean, a_2> getHolder(a_2 binding, int viewType) {
    
    // viewType is passed on so the holder casts the binding to the same layout that getBinding
    // inflated.
    return new WBWorkListHolder(binding, viewType);
  }
  
  
  public static class WBWorkListHolder extends BaseHolder<WBWorkBean, a_2> {
  
    private final int mViewType;
  
    public WBWorkListHolder(a_2 binding, int viewType) {
      super(binding);
      mViewType = viewType;
      // Each column's width is the screen width minus 176dp, split over columnNum with integer
      // division. For example, a 1080px screen where dp2px(176) is 528 gives (1080 - 528) / 5 =
      // 110px. The icon is then made square at that size.
      int conentWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(176)) / columnNum; //屏幕宽度减去边距后按列均分
      if (mViewType == 0) {//普通布局item
        ItemWbWorkListBinding b = (ItemWbWorkListBinding) binding;
        b.image.getLayoutParams().width = conentWidth;
        b.image.getLayoutParams().height = conentWidth;
      } else if (mViewType == 1) {//最后一行第一个布局item
        ItemWbWorkList1Binding b = (ItemWbWorkList1Binding) binding;
        b.image.getLayoutParams().width = conentWidth;
        b.image.getLayoutParams().height = conentWidth;
      } else if (mViewType == 2) {//最后一行最后一个布局item
        ItemWbWorkList2Binding b = (ItemWbWorkList2Binding) binding;
        b.image.getLayoutParams().width = conentWidth;
        b.image.getLayoutParams().height = conentWidth;
      }
    }
    
    @Override
    public void setData(WBWorkBean infobean, int position) {
      if (mViewType == 0) {//普通布局item
        ItemWbWorkListBinding b = (ItemWbWorkListBinding) binding;
        // When an entry's icon path and title are both empty, as they can be for the padding
        // entries, both views go GONE and the cell stays blank.
        if (!StringUtils.isEmpty(infobean.getIconPath())) {
          b.image.setVisibility(View.VISIBLE);
          Glide.with(b.image).
              load(infobean.getIconPath())
              .into(b.image);
        } else {
          b.image.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(infobean.getTitle())) {
          b.text.setVisibility(View.VISIBLE);
          b.text.setText(infobean.getTitle());
        } else {
          b.text.setVisibility(View.GONE);
        }
        // The badge shows only for counts above zero, but its text is set either way, so a count
        // of 0 still writes "0" into the hidden badge.
        b.countBadgebview.setVisibility(infobean.getCount() > 0 ? View.VISIBLE : View.GONE);
        b.countBadgebview.getBadge().setBadgeText(String.valueOf(infobean.getCount()));
      } else if (mViewType == 1) {//最后一行第一个布局item
        ItemWbWorkList1Binding b = (ItemWbWorkList1Binding) binding;
        if (!StringUtils.isEmpty(infobean.getIconPath())) {
          b.image.setVisibility(View.VISIBLE);
          Glide.with(b.image).
              load(infobean.getIconPath())
              .into(b.image);
        } else {
          b.image.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(infobean.getTitle())) {
          b.text.setVisibility(View.VISIBLE);
          b.text.setText(infobean.getTitle());
        } else {
          b.text.setVisibility(View.GONE);
        }
        b.countBadgebview.setVisibility(infobean.getCount() > 0 ? View.VISIBLE : View.GONE);
        b.countBadgebview.getBadge().setBadgeText(String.valueOf(infobean.getCount()));
        
      } else if (mViewType == 2) {//最后一行最后一个布局item
        ItemWbWorkList2Binding b = (ItemWbWorkList2Binding) binding;
        if (!StringUtils.isEmpty(infobean.getIconPath())) {
          b.image.setVisibility(View.VISIBLE);
          Glide.with(b.image).
              load(infobean.getIconPath())
              .into(b.image);
        } else {
          b.image.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(infobean.getTitle())) {
          b.text.setVisibility(View.VISIBLE);
          b.text.setText(infobean.getTitle());
        } else {
          b.text.setVisibility(View.GONE);
        }
        b.countBadgebview.setVisibility(infobean.getCount() > 0 ? View.VISIBLE : View.GONE);
        b.countBadgebview.getBadge().setBadgeText(String.valueOf(infobean.getCount()));
      }
      
    }
  }
  
  @Override
  public int getItemViewType(int position) {
    // Example with 10 entries after padding: maxRow is 1. Position 5 is row 1, column 0, so type
    // 1; position 9 is column 4, so type 2; position 7 gets type 0, and every position in row 0
    // gets type 0.
    int row = position / columnNum;
    // Relies on notifyRefresh having padded mInfos to a multiple of columnNum. Without that, 7
    // entries would give maxRow 0, and the corner layouts would land on the first row instead of
    // the partial last one. An empty list gives -1, so no position matches.
    int maxRow = (mInfos.size() / columnNum) - 1;
    int column = position % columnNum;
    // Only the bottom row gets the corner layouts. A single full row of 5 entries is its own
    // bottom row, so positions 0 and 4 get types 1 and 2.
    if (row == maxRow) {
      if (column == 0) {
        return 1;
      }
      if (column == columnNum - 1) {
        return 2;
      }
      return 0;
    }
    return 0;
  }
  
  @SuppressLint("NotifyDataSetChanged")
  public void notifyPendingCount(int todoCount, int schedulerCount) {
    for (WBWorkBean wbWorkBean : mInfos) {
      if ("backlog".equals(wbWorkBean.getDescriptionName())) {
        wbWorkBean.setCount(todoCount);
      } else if ("calendar".equals(wbWorkBean.getDescriptionName())) {
        wbWorkBean.setCount(schedulerCount);
      }
    }
    notifyDataSetChanged();
  }
  
  @SuppressLint("NotifyDataSetChanged")
  @Override
  public void notifyRefresh(List<WBWorkBean> workBeans) {
    
    
    // mInfos becomes the caller's list itself, so the padding below is appended to that same list,
    // and later changes the caller makes to it show up here.
    mInfos = workBeans;
    // For example, 7 entries leave a remainder of 2, so 3 empty WBWorkBean entries are added to
    // make 10. With 10 entries the remainder is 0 and nothing is added.
    int remainder = mInfos.size() % columnNum;//最后一行的个数
    if (remainder > 0) {
      //最后一行不足一整行时，添加空item补齐
      for (int i = 0; i < columnNum - remainder; i++) {
        mInfos.add(new WBWorkBean());
      }
    }
    
    // A full refresh is needed because padding can change both the item count and which positions
    // are bottom-row corners.
    notifyDataSetChanged();
  }
}
