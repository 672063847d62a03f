/*
 * A text view that decorates every text it is given with emoji, at-message and link spans through
 * DingEmojiconHandler. It uses the sizes, alignment and color read from the Emojicon attributes.
 * Settings changed through setters apply only at the next setText, except setEmojiconSize, which
 * reapplies at once. A shared LinkMovementClickMethod turns a quick press and release on a
 * ClickableSpan or DingTextReplacementSpan into that span's click. When enabled, onDraw also cuts
 * text that overflows maxLines and ends it with three dots.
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

public class DingEmojiconTextView extends AppCompatTextView {
    private static final String THREE_DOTS = "...";
    private static final int THREE_DOTS_LENGTH = THREE_DOTS.length();
    private volatile boolean enableEllipsizeWorkaround = false;

    private int mEmojiconSize;
    private int mEmojiconAlignment;
    private int mEmojiconTextSize;
    private int mAtMsgColor;

    /**
     * Passed to every at-message span. The constructors set it to an empty string after super
     * returns, and readIds and joinIds stay null until setAtMsgs is called.
     */
    private String uuid;
    private List<String> readIds;
    private List<String> joinIds;

    private boolean mUseSystemDefault = false;
    private boolean mLinksDefault = false;

    public DingEmojiconTextView(Context context) {
        super(context);
        uuid = "";
        init(null);
    }

    public DingEmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        uuid = "";
        init(attrs);
    }

    public DingEmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        uuid = "";
        init(attrs);
    }

    @SuppressLint("CustomViewStyleable")
    private void init(AttributeSet attrs) {
        // The emoji text size always follows the view's text size, even when the emoji size itself
        // comes from an attribute.
        mEmojiconTextSize = (int) getTextSize();
        // Without attributes, the alignment stays 0 and the at-message color follows the text color.
        if (attrs == null) {
            mEmojiconSize = (int) getTextSize();
            mAtMsgColor = getCurrentTextColor();
        } else {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
            mEmojiconSize = (int) ta.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
            mEmojiconAlignment = ta.getInt(R.styleable.Emojicon_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE);
            mUseSystemDefault = ta.getBoolean(R.styleable.Emojicon_emojiconUseSystemDefault, false);
            mAtMsgColor = ta.getColor(R.styleable.Emojicon_atmsgColor, getCurrentTextColor());
            ta.recycle();
        }

        // Decorating again here matters because the TextView constructor already called the
        // overridden setText before these fields held their attribute values.
        setMovementMethod(LinkMovementClickMethod.getInstance());
        setText(getText());
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (enableEllipsizeWorkaround) {
            Layout layout = getLayout();
            // The cut applies only when the layout has reached a positive line limit.
            if (getMaxLines() > 0 && layout.getLineCount() >= getMaxLines()) {
                CharSequence text = getText();
                // end is the offset just after the last visible character of the last allowed
                // line; any text beyond it is what overflows.
                int end = layout.getLineVisibleEnd(getMaxLines() - 1);
                int threeDotsLength = THREE_DOTS_LENGTH;
                if (end >= threeDotsLength && text.length() > end) {
                    if (spannableStringBuilder == null) {
                        spannableStringBuilder = new SpannableStringBuilder();
                    } else {
                        spannableStringBuilder.clear();
                    }

                    String cs = text instanceof String ? ((String) text).substring(0, end) : text.toString().substring(0, end);
                    // If the kept part holds a line break, it is kept whole without dots.
                    // Otherwise its last three characters become the dots; for example, end 40
                    // keeps 37 characters plus "...", for 40 in all.
                    if (cs.contains("\n")) {
                        spannableStringBuilder.append(text.subSequence(0, end));
                    } else {
                        spannableStringBuilder.append(text.subSequence(0, end - threeDotsLength)).append(THREE_DOTS);
                    }
                    // This goes through the overridden setText, so the cut text gets its spans
                    // again.
                    setText(spannableStringBuilder);
                }
            }
        }
        super.onDraw(canvas);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        mUseSystemDefault = useSystemDefault;
    }

    /**
     * Stored only; the text keeps its current at-message spans until it is set again.
     */
    public void setAtMsgs(String uuid, List<String> readIds, List<String> joinIds) {
        this.uuid = uuid;
        this.readIds = readIds;
        this.joinIds = joinIds;
    }

    public void setEmojiconSize(int emojiconSize) {
        this.mEmojiconSize = emojiconSize;

        // super.setText(CharSequence) ends in the overridden two-argument setText, so the text is
        // decorated again at the new size.
        super.setText(getText());
    }

    public void setEnableEllipsizeWorkaround(boolean enableEllipsizeWorkaround) {
        this.enableEllipsizeWorkaround = enableEllipsizeWorkaround;
    }

    public void setLinksDefault(boolean mLinksDefault) {
        this.mLinksDefault = mLinksDefault;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        SpannableStringBuilder builder = null;
        // Null or empty text is passed through unchanged. Otherwise a copy gets emoji spans, then
        // at-message spans, then link spans.
        if (!TextUtils.isEmpty(text)) {
            builder = new SpannableStringBuilder(text);
            DingEmojiconHandler.addEmojis(getContext(), builder, mEmojiconSize, mEmojiconAlignment, mEmojiconTextSize, mUseSystemDefault);
            DingEmojiconHandler.addAtMsgs(getContext(), builder, uuid, readIds, joinIds, mAtMsgColor, mUseSystemDefault);
            DingEmojiconHandler.addLinks(getContext(), builder, mLinksDefault);
        }

        // Requesting SPANNABLE keeps getText a Spannable, which the movement method needs in order
        // to read spans and set the selection.
        super.setText(builder == null ? text : builder, BufferType.SPANNABLE);
    }

    /**
     * Shared by all views through getInstance, so lastClickTime is a single value for every view
     * that uses it.
     */
    public static class LinkMovementClickMethod extends LinkMovementMethod {

        private static final long CLICK_DELAY = 500;
        long lastClickTime;

        private static LinkMovementClickMethod sInstance;

        public static LinkMovementClickMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LinkMovementClickMethod();
            }
            return sInstance;
        }


        /**
         * Overrides the default setup to do nothing but drop any existing selection.
         */
        @Override
        public void initialize(TextView widget, Spannable text) {
            Selection.removeSelection(text);//取消已有选择
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                                    MotionEvent event) {
            int action = event.getActionMasked();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Touch coordinates become layout coordinates: padding is removed and scroll is
                // added before finding the character offset.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                // A ClickableSpan wins over a DingTextReplacementSpan at the same offset.
                if (link.length > 0) {
                    // A click fires only when the release follows the recorded press within
                    // CLICK_DELAY. For example, a press at 1000 ms and a release at 1300 ms
                    // clicks, while a release at 1700 ms does not.
                    if (action == MotionEvent.ACTION_UP) {
                        //点击事件判断时间戳
                        if ((System.currentTimeMillis() - lastClickTime) < CLICK_DELAY) {
                            link[0].onClick(widget);
                        }
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                        lastClickTime = System.currentTimeMillis();
                    }

                    // Both the press and the release on a span are consumed, even when no click
                    // fires.
                    return true;
                } else {
                    Selection.removeSelection(buffer);

                    DingTextReplacementSpan[] replacementSpans = buffer.getSpans(off,off,DingTextReplacementSpan.class);
                    if (replacementSpans.length>0){
                        if (action == MotionEvent.ACTION_UP) {
                            //点击事件判断时间戳
                            if ((System.currentTimeMillis() - lastClickTime) < CLICK_DELAY) {
                                replacementSpans[0].onClick();
                            }
                        } else if (action == MotionEvent.ACTION_DOWN) {
                            Selection.setSelection(buffer,
                                    buffer.getSpanStart(replacementSpans[0]),
                                    buffer.getSpanEnd(replacementSpans[0]));
                            lastClickTime = System.currentTimeMillis();
                        }

                        return true;
                    }else {
                        Selection.removeSelection(buffer);
                    }

                }


            }
            // Other actions, such as moves, and touches that land off any span return false, so
            // the view handles them.
            return false;
        }
    }

    /**
     * Created on the first cut and cleared for each later one.
     */
    private SpannableStringBuilder spannableStringBuilder;
}
