/*
 * Chronometer whose background is a rounded drawable built from the XML attributes it is inflated
 * with.
 */
package com.eldero.android.jlive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

import com.eldero.android.widget.round.JmRoundDrawable;

/**
 * Chronometer可以直接在布局中使用jm:attr通过xml属性的方式，使用圆角图形
 */
public class JmRoundChronometer extends Chronometer {

  /**
   * Creating it from code skips init, so no rounded background is applied.
   */
  public JmRoundChronometer(Context context) {
    super(context);
  }

  /**
   * Replaces any background already set by the superclass constructor.
   */
  private void init(Context context, AttributeSet attrs) {
    setBackground(JmRoundDrawable.fromAttributeSet(context, attrs));
  }

  public JmRoundChronometer(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public JmRoundChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

}
