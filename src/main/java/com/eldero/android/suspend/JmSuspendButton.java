/*
 * Floating button that styles itself in code as a filled circle with a centred white label, so
 * layouts can use the bare class with no drawable or style.
 */
package com.eldero.android.suspend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The round floating button that the main, conversation and live-list screens place at their
 * bottom edge; its click (set by the screen) opens the design overlay, SuspendActivity.
 */
public class JmSuspendButton extends AppCompatTextView {

    public JmSuspendButton(Context context) {
        this(context, null);
    }

    /**
     * Styling runs after super has read the XML attributes, so any text, colour or background set
     * in a layout is overwritten here.
     */
    public JmSuspendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp is converted with the screen density: at density 2.0 the minimum is 96 px each
        // way.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinWidth(size);
        setMinHeight(size);
        setGravity(Gravity.CENTER);
        setText("设计");
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#1890FF"));
        setBackground(bg);
        setClickable(true);
    }
}
