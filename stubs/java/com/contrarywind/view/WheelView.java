package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for PickerView's WheelView (com.contrarywind:wheelview), which no registry serves. The
 * custom time-picker layout names it; the app's code only binds it as a view.
 */
public class WheelView extends View {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
