package com.eldero.android.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** AppCompatImageView with the rounded background of its JmRound attributes. */
public class JmRoundImageView extends AppCompatImageView {

    public JmRoundImageView(Context context) {
        super(context);
    }

    public JmRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(JmRoundDrawable.fromAttributeSet(context, attrs));
    }

    public JmRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(JmRoundDrawable.fromAttributeSet(context, attrs));
    }
}
