package com.bigkoo.pickerview.configure;

/** Stand-in for the picker's look (the app's PickerView build sets these on its builder). */
public class PickerStyle {
    public int primaryColor;
    public int titleColor;
    public int selectedTextColor;
    public int unselectedTextColor;
    public int dividerColor;
    public int textSize;
    public int indicatorWidth;
    public int topMargin;
    public float indicatorHeight;
}
