/*
 * An AppCompatEditText that, after every text change, passes its whole editable text to
 * EmojiconHandler.addEmojis. It also passes the size, alignment and system-default flag, which
 * init reads once from the Emojicon attributes.
 */
package com.eldero.android.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The chat input: emoticon names typed or inserted are shown as their images, as in EmojiconTextView.
 */
public class EmojiconEditText extends AppCompatEditText {
    private int mEmojiconSize;
    private int mEmojiconAlignment;
    private int mEmojiconTextSize;
    private boolean mUseSystemDefault = false;

    public EmojiconEditText(Context context) {
        super(context);
        init(null);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Both sizes start at the text size in pixels, truncated to int; only mEmojiconSize can be
        // overridden by the emojiconSize attribute.
        mEmojiconTextSize = (int) getTextSize();
        mEmojiconSize = (int) getTextSize();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
            mEmojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
            // With attributes, the alignment defaults to DynamicDrawableSpan.ALIGN_BASELINE;
            // without them, the field keeps the int default of 0.
            mEmojiconAlignment = a.getInt(R.styleable.Emojicon_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE);
            mUseSystemDefault = a.getBoolean(R.styleable.Emojicon_emojiconUseSystemDefault, false);
            // The TypedArray goes back to the system pool and must not be read after this.
            a.recycle();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (getText() != null) {
            // The whole text is passed each time, not just the range given by start and
            // lengthAfter.
            EmojiconHandler.addEmojis(getContext(), getText(), mEmojiconSize, mEmojiconAlignment, mEmojiconTextSize, mUseSystemDefault);
        }
    }
}
