/*
 * Builds its child views in code in one horizontal row: an icon, a vertical column of three text
 * lines, a centre text that takes the leftover width, and a right text. The constructor reads
 * android:text from the layout attributes into the middle left line. It then hides the other left
 * and right lines, which all go through show, so an empty value keeps a line out of the layout.
 * The setters return this so calls can be chained, and the click setter passes this view to the
 * listener.
 */
package com.eldero.android.chat.widget.supertv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: an optional left icon, a left column (top, middle, bottom lines), a centre text
 * and a right text, set through the setters; the layout's android:text is the row's label (the left
 * line). Left and right lines with no text are hidden.
 */
public class SuperTextView extends LinearLayout {

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    private final ImageView leftIconIV;
    private final TextView leftTopTV;
    private final TextView leftTV;
    private final TextView leftBottomTV;
    private final TextView centerTV;
    private final TextView rightTV;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        // The 12 dp default padding applies only when the layout set no left or right padding;
        // otherwise the layout's padding stands.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(pad, pad, pad, pad);
        }

        leftIconIV = new ImageView(context);
        // The icon is a 44 dp square with center crop and stays GONE until getLeftIconIV is
        // called.
        LayoutParams iconParams = new LayoutParams(dp(44), dp(44));
        iconParams.rightMargin = pad;
        leftIconIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        leftIconIV.setVisibility(GONE);
        addView(leftIconIV, iconParams);

        LinearLayout leftColumn = new LinearLayout(context);
        leftColumn.setOrientation(VERTICAL);
        // The three column lines are 14, 15 and 12 sp, top to bottom.
        leftTopTV = line(leftColumn, 14);
        leftTV = line(leftColumn, 15);
        leftBottomTV = line(leftColumn, 12);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.rightMargin = pad;
        addView(leftColumn, leftParams);

        centerTV = new TextView(context);
        centerTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Zero width with weight 1 gives the centre text all the space left over, which pushes the
        // right text to the row's end.
        addView(centerTV, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightTV = new TextView(context);
        rightTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(rightTV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // When attrs is null, as in the one-argument constructor, getText returns null and the
        // left line stays hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        setLeftString(a.getText(0));
        // The TypedArray is recycled right after reading, and it must not be used after this.
        a.recycle();
        // These lines start with no text, and passing null through show hides them.
        setRightString(null);
        setLeftTopString(null);
        setLeftBottomString(null);
    }

    private TextView line(LinearLayout column, int sp) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        column.addView(tv);
        return tv;
    }

    /**
     * Converts dp to whole pixels, truncating; for example 12 dp at density 2.75 gives 33 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * null and "" both count as empty and make the line GONE, so it takes no space; any other text
     * makes it VISIBLE.
     */
    private SuperTextView show(TextView tv, CharSequence text) {
        tv.setText(text);
        tv.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setLeftTopString(CharSequence text) {
        return show(leftTopTV, text);
    }

    public SuperTextView setLeftString(CharSequence text) {
        return show(leftTV, text);
    }

    public SuperTextView setLeftBottomString(CharSequence text) {
        return show(leftBottomTV, text);
    }

    /**
     * Unlike the other texts, the centre line is never hidden, so it keeps its weighted space even
     * when empty.
     */
    public SuperTextView setCenterString(CharSequence text) {
        centerTV.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        return show(rightTV, text);
    }

    public SuperTextView setLeftTextIsBold(boolean bold) {
        // A null typeface with a style picks the default family in bold or normal.
        leftTV.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        return this;
    }

    /** The left icon, shown from the first time a caller asks for it (to load an image into it). */
    public ImageView getLeftIconIV() {
        leftIconIV.setVisibility(VISIBLE);
        return leftIconIV;
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        // A null listener clears the click handler; otherwise the wrapper passes this row, not the
        // clicked View.
        setOnClickListener(listener == null ? null : (View v) -> listener.onClickListener(this));
        return this;
    }
}
