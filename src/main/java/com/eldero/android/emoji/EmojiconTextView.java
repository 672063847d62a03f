/*
 * A text view that turns every non-empty text it is given into a spannable with emoji image spans,
 * at-message spans and link spans. Touches on those spans go through one shared movement method.
 * Size, alignment, colour and the system-default switch come from XML attributes in init; setters
 * change them only for later setText calls. setAtMsgs must come before setText for mention spans
 * to get the uuid and read ids. An optional workaround in onDraw cuts the text after the last
 * allowed line and adds "..." itself.
 */
package com.eldero.android.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

public class EmojiconTextView extends AppCompatTextView {

    private static final String THREE_DOTS = "...";
    private static final int THREE_DOTS_LENGTH = THREE_DOTS.length();

    private int mEmojiconSize;
    private int mEmojiconTextSize;
    private int mEmojiconAlignment;
    private int mAtMsgColor;

    private List<String> readIds;

    private volatile boolean enableEllipsizeWorkaround = false;

    private boolean mUseSystemDefault = false;
    private boolean mLinksDefault = false;

    private SpannableStringBuilder spannableStringBuilder;

    private String uuid = "";


    public EmojiconTextView(Context context) {
        super(context);
        init(null);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    @SuppressLint("CustomViewStyleable")
    private void init(AttributeSet attrs) {
        // The text size is kept apart from the emoji size so EmojiconSpan can centre smaller
        // emojis within the text height.
        mEmojiconTextSize = (int) this.getTextSize();
        if (attrs == null) {
            // Without attributes the emoji size follows the text size, and alignment stays 0,
            // which is DynamicDrawableSpan.ALIGN_BOTTOM.
            mEmojiconSize = (int) getTextSize();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
            mEmojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize,
                    getTextSize());
            mEmojiconAlignment = a.getInt(R.styleable.Emojicon_emojiconAlignment,
                    DynamicDrawableSpan.ALIGN_BASELINE);
            mUseSystemDefault = a.getBoolean(R.styleable.Emojicon_emojiconUseSystemDefault, false);
            mAtMsgColor = a.getColor(R.styleable.Emojicon_atmsgColor, getCurrentTextColor());
            a.recycle();
        }
        // Any text set by the super constructor was spanned before these fields were filled, so it
        // is set again to rebuild the spans with the attribute values.
        setMovementMethod(LinkMovementClickMethod.getInstance());
        setText(getText());
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (enableEllipsizeWorkaround) {
            Layout layout = getLayout();
            // Acts only when the layout reaches maxLines; lineEnd is where the visible text of the
            // last allowed line ends.
            if (getMaxLines() > 0 && layout.getLineCount() >= getMaxLines()) {
                CharSequence text = getText();
                int lineEnd = layout.getLineVisibleEnd(getMaxLines() - 1);
                boolean ellipsized = lineEnd >= THREE_DOTS_LENGTH;
                // e.g. for 100 characters with lineEnd 40, the first 37 are kept and "..." is
                // added, giving 40. If the kept part holds a newline, the first 40 are kept with
                // no dots.
                if (ellipsized && text.length() > lineEnd) {
                    if (spannableStringBuilder == null) {
                        spannableStringBuilder = new SpannableStringBuilder();
                    } else {
                        spannableStringBuilder.clear();
                    }
                    CharSequence shortversion;
                    if (text instanceof String) {
                        shortversion = ((String) text).subSequence(0, lineEnd);
                    } else {
                        shortversion = text.toString().substring(0, lineEnd);
                    }
                    if (shortversion.toString().contains("\n")) {
                        // subSequence of the original text keeps its spans; shortversion serves
                        // only for the newline test.
                        spannableStringBuilder.append(text.subSequence(0, lineEnd));
                    } else {
                        spannableStringBuilder.append(text.subSequence(0, lineEnd - THREE_DOTS_LENGTH)).append(THREE_DOTS);
                    }
                    // This goes through the overridden setText, so spans are added again. The new
                    // text is exactly lineEnd long, so the next draw fails the length check and
                    // does not cut again.
                    setText(spannableStringBuilder);
                }
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Values are only stored; mention spans use them from the next setText.
     */
    public void setAtMsgs(String uuid, List<String> readIds) {
        this.uuid = uuid;
        this.readIds = readIds;
    }

    public void setEmojiconSize(int pixels) {
        this.mEmojiconSize = pixels;
        // Runs the text back through the overridden setText so emoji spans are rebuilt at the new
        // size.
        super.setText(getText());
    }

    public void setEnableEllipsizeWorkaround(boolean value) {
        this.enableEllipsizeWorkaround = value;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Empty or null text skips span handling and is passed straight through.
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            EmojiconHandler.addEmojis(getContext(), spannableStringBuilder, mEmojiconSize, mEmojiconAlignment, mEmojiconTextSize,
                    mUseSystemDefault);
            EmojiconHandler.addAtMsgs(getContext(), spannableStringBuilder, uuid, readIds, mAtMsgColor, mUseSystemDefault);
            // Links follow their own flag, mLinksDefault, not mUseSystemDefault.
            EmojiconHandler.addLinks(getContext(), spannableStringBuilder, mLinksDefault);
            text = spannableStringBuilder;
        }
        // The buffer is always SPANNABLE so the movement method can set and clear a selection on
        // it.
        super.setText(text, BufferType.SPANNABLE);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        this.mUseSystemDefault = useSystemDefault;
    }

    public void setLinksDefault(boolean mLinksDefault) {
        this.mLinksDefault = mLinksDefault;
    }

    /**
     * 点击链接和富文本效果控制类
     */
    public static class LinkMovementClickMethod extends LinkMovementMethod {
        /**
         * Longest time in milliseconds between press and release that still counts as a click.
         */
        private static final long CLICK_DELAY = 500;
        private static LinkMovementClickMethod sInstance;
        /**
         * One instance serves every view, so this press time is shared across all of them.
         */
        long lastClickTime;

        public static LinkMovementClickMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LinkMovementClickMethod();
            }
            return sInstance;
        }

        @Override
        public void initialize(TextView widget, Spannable text) {
            // Only clears any selection, so a newly attached text starts with no span highlighted.
            Selection.removeSelection(text);
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable text, MotionEvent event) {

            int action = event.getActionMasked();

            // Only press and release are handled; moves, cancels and other actions return false.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch point to layout coordinates by removing padding and adding
                // scroll.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // Spans at the exact touched offset; ClickableSpans win over mention spans when
                // both are there.
                ClickableSpan[] link = text.getSpans(off, off, ClickableSpan.class);

                if (link.length > 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // 按下与抬起间隔小于 CLICK_DELAY 才视为点击
                        long now = System.currentTimeMillis();
                        long delay = now - lastClickTime;
                        if (delay < CLICK_DELAY) {
                            // e.g. a press at time t and a release at t+300 fires the click, while
                            // a release at t+600 does not, though the event is still consumed.
                            link[0].onClick(widget);
                        }

                    } else {
                        // Pressing highlights the span's range as a selection and records the
                        // press time for the click test.
                        Selection.setSelection(text,
                                text.getSpanStart(link[0]),
                                text.getSpanEnd(link[0]));
                        // Get the time that the press was made
                        lastClickTime = System.currentTimeMillis();
                    }
                    return true;
                } else {
                    // No clickable link here, so any earlier highlight is cleared before the
                    // mention spans are checked.
                    Selection.removeSelection(text);

                    TextReplacementSpan[] atMsgSpans = text.getSpans(off, off, TextReplacementSpan.class);
                    if (atMsgSpans.length > 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            // 按下与抬起间隔小于 CLICK_DELAY 才视为点击
                            long now = System.currentTimeMillis();
                            long delay = now - lastClickTime;
                            if (delay < CLICK_DELAY) {
                                atMsgSpans[0].onClick();
                            }


                        } else {
                            Selection.setSelection(text,
                                    text.getSpanStart(atMsgSpans[0]),
                                    text.getSpanEnd(atMsgSpans[0]));
                            // Get the time that the press was made
                            lastClickTime = System.currentTimeMillis();
                        }
                        return true;
                    } else {
                        Selection.removeSelection(text);
                    }
                }
            }
            // Returning false leaves events not consumed here to the view's normal handling.
            return false;
        }
    }
}
