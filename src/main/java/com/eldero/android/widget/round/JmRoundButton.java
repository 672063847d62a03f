package com.eldero.android.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** AppCompatButton with the rounded background of its JmRound attributes. */
public class JmRoundButton extends AppCompatButton {

    public JmRoundButton(Context context) {
        super(context);
    }

    public JmRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(JmRoundDrawable.fromAttributeSet(context, attrs));
    }

    public JmRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(JmRoundDrawable.fromAttributeSet(context, attrs));
    }
}
