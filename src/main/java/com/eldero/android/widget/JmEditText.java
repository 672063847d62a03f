package com.eldero.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The app's text field. */
public class JmEditText extends AppCompatEditText {

    public JmEditText(Context context) {
        super(context);
    }

    public JmEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JmEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
