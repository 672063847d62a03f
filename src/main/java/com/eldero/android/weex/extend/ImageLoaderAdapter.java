/*
 * Implements Weex's image-loading hook. Each request is moved to the main thread if needed.
 * loadImage then records the load on the instance's APM, normalises protocol-relative URLs, and
 * starts an ImageLoader load of an optional placeholder followed by the real image into the same
 * view.
 */
package com.eldero.android.weex.extend;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.eldero.android.loader.ImageLoader;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public class ImageLoaderAdapter implements IWXImgLoaderAdapter {
    /**
     * 图片加载
     */
    @Override
    public void setImage(String url, ImageView view,
                         WXImageQuality quality, WXImageStrategy strategy) {
        Runnable runnable = () -> loadImage(view, url, strategy);
        // ImageView work has to run on the UI thread, so calls from any other thread are posted
        // there with no delay.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            WXSDKManager.getInstance().postOnUiThread(runnable, 0);
        } else {
            runnable.run();
        }
    }

    private void loadImage(ImageView view, String url, WXImageStrategy strategy) {
                // A view without layout params is skipped entirely, with no load and no APM
                // record.
                if (view == null || view.getLayoutParams() == null) {
                    return;
                }

                // An empty URL clears the current image instead of loading anything.
                if (TextUtils.isEmpty(url)) {
                    view.setImageBitmap(null);
                    return;
                }
                if (strategy != null) {
                    recordImgLoadAction(strategy.instanceId);
                }
                if (url.startsWith("//")) {
                    url = "http:" + url;
                }

                // The placeholder load starts before the real URL load on the same view; its
                // builder is tagged with the placeholder's hash code as key when that code is a valid
                // tag key.
                if (strategy != null && !TextUtils.isEmpty(strategy.placeHolder)) {
                    ImageLoader.Builder builder = new ImageLoader.Builder();
                    builder.load(strategy.placeHolder).into(view).show();
                    // Example: a hash of 0x7F000001 gives 0x7F and is stored, while 0x01ABCDEF
                    // gives 1 and is skipped, since View.setTag rejects keys below that range.
                    if ((strategy.placeHolder.hashCode() >>> 24) >= 2) {
                        view.setTag(strategy.placeHolder.hashCode(), builder);
                    }
                }
                ImageLoader.Builder builder = new ImageLoader.Builder();
                builder.load(url).into(view).show();
    }

    /**
     * Counts one image load on the APM of the live instance with this id; unknown or destroyed
     * instances are ignored.
     */
    private void recordImgLoadAction(String instanceId) {
        WXSDKInstance instance = WXSDKManager.getInstance().getAllInstanceMap().get(instanceId);
        if (instance == null || instance.isDestroy()) {
            return;
        }
        instance.getApmForInstance().actionLoadImg();
    }
}
