/*
 * Draws an emoji drawable, found by resource name, as an inline span. getDrawable loads it once,
 * scales its width to keep the aspect ratio at the configured height, and shifts its bounds down
 * by mTop to centre it within the text size. draw fetches it through a weak-reference cache and
 * moves the canvas to place it. Drawing reads and writes the shared EmojiConfig.emojiTextBottom.
 */
package com.eldero.android.emoji;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.eldero.android.complat.AppUtils;

import java.lang.ref.WeakReference;


class EmojiconSpan extends DynamicDrawableSpan {

    private final Context mContext;
    private Drawable mDrawable;
    private final String mImgResource;
    private final int mSize;
    private int mWidth;
    private int mHeight;
    private WeakReference<Drawable> mDrawableRef;
    private final int mTextSize;
    private int mTop;

    public EmojiconSpan(Context context, String imgResource, int emojiconSize, int emojiconAlignment, int emojiconTextSize) {
        super(emojiconAlignment);
        mContext = context;
        mImgResource = imgResource;
        mSize = emojiconSize;
        mHeight = emojiconSize;
        mWidth = emojiconSize;
        mTextSize = emojiconTextSize;
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;

        // getDrawable returns the strongly held mDrawable, so refilling the cache puts back the
        // same instance rather than loading a new one.
        if (wr == null || wr.get() == null) {
            mDrawableRef = new WeakReference<>(getDrawable());
        }

        return mDrawableRef.get();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        // A span drawn at top 0 records its bottom. On a later line whose bottom is not a multiple
        // of that value, bottom becomes top plus the recorded value, e.g. recorded 40, top 40,
        // bottom 85 gives 80.
        if (top == 0) {
            EmojiConfig.emojiTextBottom = bottom;
        }
        if (EmojiConfig.emojiTextBottom != 0 && bottom % EmojiConfig.emojiTextBottom != 0) {
            bottom = top + EmojiConfig.emojiTextBottom;
        }
        // By default the drawable's bottom sits on the line bottom. With ALIGN_BASELINE it is
        // centred between top and bottom, and mTop is subtracted because the bounds already start
        // at mTop, e.g. top 0, bottom 40, height 30, mTop 5 gives 20 - 15 - 5 = 0.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment== DynamicDrawableSpan.ALIGN_BASELINE) {
            transY = (bottom - top) / 2 + top - (b.getBounds().bottom-b.getBounds().top) / 2 - mTop;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {

        if (mDrawable == null) {
            try {
                Resources resources = mContext.getResources();
                int id = resources.getIdentifier(mImgResource, "drawable", AppUtils.getAppPackageName());
                mDrawable = ContextCompat.getDrawable(mContext, id);

                mHeight = mSize;
                // Width keeps the image's aspect ratio, e.g. size 40 with a 64x32 image gives
                // width 80.
                mWidth = mHeight * mDrawable.getIntrinsicWidth() / mDrawable.getIntrinsicHeight();
                // Centres the image within the text size, e.g. text size 48 and height 40 give
                // mTop 4.
                mTop = (mTextSize - mHeight)/2;
                mDrawable.setBounds(0, mTop, mWidth, mHeight + mTop);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mDrawable;
    }
}
