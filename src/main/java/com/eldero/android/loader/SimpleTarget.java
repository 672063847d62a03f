package com.eldero.android.loader;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * A Glide target that only needs onResourceReady.
 */
public abstract class SimpleTarget<Z> extends CustomTarget<Z> {

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
