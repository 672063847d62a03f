package com.eldero.android.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

/** RelativeLayout with the rounded background of its JmRound attributes. */
public class JmRoundRelativeLayout extends RelativeLayout {

    public JmRoundRelativeLayout(Context context) {
        super(context);
    }

    public JmRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(JmRoundDrawable.fromAttributeSet(context, attrs));
    }

    public JmRoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(JmRoundDrawable.fromAttributeSet(context, attrs));
    }
}
