/*
 * Shows one row holding a WebView that loads ChatConfig.COUNT_DOWN_URL. Tapping the webLl
 * container opens the "/chat/InternalMatterActivity" route with ChatConfig.COUNT_DOWN_TO_URL.
 * onCreateViewHolder inflates ItemWbTopBinding into the nested WBNoticeHolder, and
 * onBindViewHolder sets up and loads the WebView on every bind.
 */
package com.eldero.android.chat.workbench.adapter;

import routing.Router;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.databinding.ItemWbTopBinding;
import com.eldero.android.complat.DensityUtils;

import z4.i_2;
import z4.j_2;

public class WBTopAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
  
  @Override
  public int getItemCount() {
    return 1;
  }
  
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast is to this class's own nested WBNoticeHolder, not the one in WBNoticeAdapter;
    // onCreateViewHolder only ever creates this type.
    WBNoticeHolder noticeHolder = (WBNoticeHolder) holder;
    // The settings are applied before loadUrl so the page loads with them. Wide viewport plus
    // overview mode fit the page to the WebView's width.
    noticeHolder.binding.mWebview.getSettings().setJavaScriptEnabled(true);
    noticeHolder.binding.mWebview.getSettings().setUseWideViewPort(true);
    noticeHolder.binding.mWebview.getSettings().setLoadWithOverviewMode(true);
    noticeHolder.binding.mWebview.getSettings().setSavePassword(false);
    // Runs on every bind, so each rebind loads the page again.
    noticeHolder.binding.mWebview.loadUrl(ChatConfig.COUNT_DOWN_URL);
    //跳转内部事项页面
    noticeHolder.binding.webLl.setOnClickListener(v -> {
      // The target page receives the address through the "url" string extra.
      Router.build("/chat/InternalMatterActivity")
          .withString("url", ChatConfig.COUNT_DOWN_TO_URL)
          .navigation();
    });
  }
  
  @Override
  public LayoutHelper onCreateLayoutHelper() {
    // The same j_2 setup as WBNoticeAdapter: fields d and e are both 8dp in pixels.
    i_2 layoutHelper = new j_2();
    layoutHelper.d = DensityUtils.dp2px(8);
    layoutHelper.e = DensityUtils.dp2px(8);
    return layoutHelper;
  }
  
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
  
    ItemWbTopBinding binding = ItemWbTopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new WBNoticeHolder(binding);
  }
  
  public static class WBNoticeHolder extends RecyclerView.ViewHolder {
    public ItemWbTopBinding binding;
    
    public WBNoticeHolder(ItemWbTopBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
  
 
}
