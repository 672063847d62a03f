/*
 * A LinearLayout subclass with the code and XML-inflation constructors that adds no behaviour of
 * its own.
 */
package com.eldero.android.chat.widget.supertv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The LinearLayout that notice dialogs use as their root; its look comes from the layout. */
public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context) {
        super(context);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
