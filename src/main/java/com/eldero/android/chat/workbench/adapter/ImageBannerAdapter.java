/*
 * Binds a list of WBInfoBean items to a banner whose pages are either a Glide-loaded picture or an
 * embedded web view. getItemViewType decides the page kind from position alone, onCreateHolder
 * inflates the matching layout and holder for that kind, and onBindView casts the holder back by
 * the same kind before filling it. Picture pages use the bean's picture path; the web page ignores
 * its bean and always loads ChatConfig.COUNT_DOWN_URL.
 */
package com.eldero.android.chat.workbench.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.eldero.android.chat.R;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.workbench.bean.WBInfoBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import org.apache.cordova.engine.SystemWebView;

/**
 * 图片Adapter
 */
public class ImageBannerAdapter extends BannerAdapter<WBInfoBean, ViewHolder> {

    //图片
    private final int ITME_TYPE_IMAGE = 0;
    //网页
    private final int ITME_TYPE_WEB = 1;

    public ImageBannerAdapter(List<WBInfoBean> datas) {
        super(datas);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the page at position 1 is a web page: with three items, positions 0 and 2 show
        // pictures and position 1 shows the web view, while a one-item list has no web page.
        if (position == 1) {
            return ITME_TYPE_WEB;
        } else {
            return ITME_TYPE_IMAGE;
        }
    }

    @Override
    public void onBindView(ViewHolder holder, WBInfoBean data, int position, int size) {
        if (holder.getItemViewType() == ITME_TYPE_IMAGE) {
            // This cast holds because onCreateHolder builds a BannerViewHolder for exactly this
            // view type.
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            ((RequestBuilder) Glide.with(bannerViewHolder.imageView).load(data.getPicPath())
                    .i(R.drawable.load_default_image)).into(bannerViewHolder.imageView);
        } else {
            WebViewHolder webViewHolder = (WebViewHolder) holder;

            //2、加载网页
            WebSettings settings = webViewHolder.mWebView.getSettings();
            // 设置 WebView 是否支持使用 JS 脚本
            settings.setJavaScriptEnabled(true);
            // 将网页调整为大小适合屏幕显示
            settings.setUseWideViewPort(true);
            // 缩放, 以概览模式加载网页
            settings.setLoadWithOverviewMode(true);
            // 是否保存密码
            settings.setSavePassword(false);
            // The settings are reapplied on every bind, so a recycled web holder gets the same
            // configuration before the URL loads.
            webViewHolder.mWebView.loadUrl(ChatConfig.COUNT_DOWN_URL);
        }
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (viewType == ITME_TYPE_IMAGE) {
            return new BannerViewHolder(BannerUtils.getView(parent, R.layout.item_image_banner));
        } else {
            return new WebViewHolder(BannerUtils.getView(parent, R.layout.item_web_banner));
        }
    }

    public static class BannerViewHolder extends ViewHolder {

        public ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
        }
    }

    public static class WebViewHolder extends ViewHolder {
        public SystemWebView mWebView;

        public WebViewHolder(@NonNull View webView) {
            super(webView);
            mWebView = webView.findViewById(R.id.webview);
        }
    }

}
