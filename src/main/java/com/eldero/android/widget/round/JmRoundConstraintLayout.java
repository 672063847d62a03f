package com.eldero.android.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** ConstraintLayout with the rounded background of its JmRound attributes. */
public class JmRoundConstraintLayout extends ConstraintLayout {

    public JmRoundConstraintLayout(Context context) {
        super(context);
    }

    public JmRoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(JmRoundDrawable.fromAttributeSet(context, attrs));
    }

    public JmRoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(JmRoundDrawable.fromAttributeSet(context, attrs));
    }
}
