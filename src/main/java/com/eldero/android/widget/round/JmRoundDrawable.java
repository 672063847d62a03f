package com.eldero.android.widget.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.eldero.android.widget.R;

/**
 * The rounded background of the JmRound views, read from their XML attributes (JmRound:
 * jm_round_bgColor, jm_round_radius, jm_round_strokeWidth, jm_round_strokeColor).
 */
public class JmRoundDrawable extends GradientDrawable {

    public static JmRoundDrawable fromAttributeSet(Context context, AttributeSet attrs) {
        JmRoundDrawable drawable = new JmRoundDrawable();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JmRound);
        try {
            drawable.setColor(a.getColor(R.styleable.JmRound_jm_round_bgColor, Color.TRANSPARENT));
            drawable.setCornerRadius(a.getDimension(R.styleable.JmRound_jm_round_radius, 0));
            int stroke = a.getDimensionPixelSize(R.styleable.JmRound_jm_round_strokeWidth, 0);
            if (stroke > 0) {
                drawable.setStroke(stroke, a.getColor(R.styleable.JmRound_jm_round_strokeColor, Color.TRANSPARENT));
            }
        } finally {
            a.recycle();
        }
        return drawable;
    }
}
