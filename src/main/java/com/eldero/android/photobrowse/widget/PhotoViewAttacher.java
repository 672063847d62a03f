/*
 * Feeds every touch of the image view to a GestureDetector. onTap then uses getDisplayRect, the
 * picture's bounds under the current image matrix, to choose which tap callback runs.
 */
package com.eldero.android.photobrowse.widget;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives a PhotoView its taps: a single tap on the picture reports where (as fractions of the
 * picture), a tap beside it reports an outside tap; a long press goes to the view's own long-click
 * listener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        this.gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming; without it no tap
                // or long press would be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed taps wait out the double-tap timeout, since SimpleOnGestureListener
                // also listens for double taps.
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                PhotoViewAttacher.this.imageView.performLongClick();
            }
        });
        imageView.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /** The picture's bounds on the view, or null without a picture. */
    RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // The intrinsic size is mapped by the image matrix, then shifted by the padding the matrix
        // doesn't include. Example: a 1000x500 picture in an unpadded 500x500 FIT_CENTER view maps
        // to (0,125)-(500,375).
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageView.getImageMatrix().mapRect(rect);
        rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        return rect;
    }

    void onTap(float x, float y) {
        // With no listener, taps are ignored entirely.
        if (photoTapListener == null) {
            return;
        }
        RectF rect = getDisplayRect();
        // In that example, tapping (250,250) gives 0.5 and 0.5, while tapping (250,50) is outside.
        // A picture without intrinsic size, reported as -1, also counts as outside.
        if (rect != null && rect.width() > 0 && rect.height() > 0 && rect.contains(x, y)) {
            photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        } else {
            photoTapListener.onOutsidePhotoTap();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
