package com.eldero.android.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** LinearLayout with the rounded background of its JmRound attributes. */
public class JmRoundLinearLayout extends LinearLayout {

    public JmRoundLinearLayout(Context context) {
        super(context);
    }

    public JmRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(JmRoundDrawable.fromAttributeSet(context, attrs));
    }

    public JmRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(JmRoundDrawable.fromAttributeSet(context, attrs));
    }
}
