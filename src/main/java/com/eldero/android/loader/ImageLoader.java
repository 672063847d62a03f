/*
 * Collects Glide options in a Builder. into stores the target and wraps the builder, and show
 * turns the options into one Glide request, so nothing loads before show.
 */
package com.eldero.android.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eldero.android.complat.DensityUtils;

/**
 * Loads an image (URL, file, Uri or drawable id) into an ImageView through Glide:
 * new ImageLoader.Builder().load(x).roundedCorners(dp).error(res).into(view).show().
 */
public final class ImageLoader {

    /**
     * The loader keeps the builder itself, so setters called on that builder after into still
     * change what show loads.
     */
    private final Builder builder;

    private ImageLoader(Builder builder) {
        this.builder = builder;
    }

    /** Starts the load that the builder describes into its ImageView. */
    public void show() {
        builder.show();
    }

    /** Empties Glide's disk cache; runs on the calling thread, so not on the main one. */
    public static void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    public static class Builder {
        private Object source;
        /**
         * 0, the default, means no crop and no rounding; errorRes and placeholderRes likewise use
         * 0 for none.
         */
        private int roundedCornersDp;
        private int errorRes;
        private int placeholderRes;
        private ImageView target;

        public Builder load(Object source) {
            this.source = source;
            return this;
        }

        public Builder roundedCorners(int dp) {
            this.roundedCornersDp = dp;
            return this;
        }

        public Builder error(int resId) {
            this.errorRes = resId;
            return this;
        }

        public Builder placeholder(int resId) {
            this.placeholderRes = resId;
            return this;
        }

        public ImageLoader into(ImageView view) {
            this.target = view;
            return new ImageLoader(this);
        }

        void show() {
            // into(null) yields a loader whose show does nothing.
            if (target == null) {
                return;
            }
            // source goes to Glide unchanged, so it may be any type Glide's load accepts;
            // Glide.with ties the request to the lifecycle of the view's host.
            RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(target).load(source);
            if (roundedCornersDp > 0) {
                // CenterCrop runs first so the rounded corners are cut from a bitmap that already
                // fills the view; DensityUtils converts the radius from dp.
                request = request.transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(roundedCornersDp)));
            }
            if (errorRes != 0) {
                request = request.error(errorRes);
            }
            if (placeholderRes != 0) {
                request = request.placeholder(placeholderRes);
            }
            request.into(target);
        }
    }
}
