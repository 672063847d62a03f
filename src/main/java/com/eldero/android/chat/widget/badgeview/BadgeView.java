/*
 * Styles a TextView as a badge in code: centred white 10 sp text on an opaque red rounded
 * rectangle. The layout values all derive from one 4 dp padding value.
 */
package com.eldero.android.chat.widget.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread-count badge: a red pill with white text. Callers show or hide the view themselves and set
 * the count through getBadge().setBadgeText(..); the badge is the view itself.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // pad is 4 dp in pixels, for example 12 px at density 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(pad, 0, pad, 0);
        // A minimum width of 16 dp keeps a one-digit badge no narrower than a circle.
        setMinWidth(pad * 4);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF5222D);
        // A 16 dp corner radius rounds each end of a short badge fully, which gives the pill
        // shape.
        background.setCornerRadius(pad * 4);
        setBackground(background);
    }

    /**
     * Returns the view itself, so getBadge().setBadgeText(..) calls setText on this view.
     */
    public BadgeView getBadge() {
        return this;
    }

    public BadgeView setBadgeText(String text) {
        setText(text);
        return this;
    }
}
