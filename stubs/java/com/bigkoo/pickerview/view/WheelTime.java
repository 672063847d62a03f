package com.bigkoo.pickerview.view;

import com.contrarywind.view.WheelView;

/** Stand-in for PickerView's WheelTime: the picker's six wheels, year to second. */
public class WheelTime {
    public WheelView rv_year;
    public WheelView rv_month;
    public WheelView rv_day;
    public WheelView rv_hours;
    public WheelView rv_minute;
    public WheelView rv_seconds;
}
