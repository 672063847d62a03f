/*
 * Each setter stores its arguments as given in a public field and returns this for chaining, and
 * build passes the builder itself to TimePickerView, which reads those fields.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerStyle;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for PickerView's TimePickerBuilder (com.contrarywind:Android-PickerView), which no
 * registry serves: collects the options the app sets and builds a TimePickerView.
 */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    public final PickerStyle style = new PickerStyle();
    public int layoutRes;
    public CustomListener customListener;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    public int itemVisibleCount = 7;
    public boolean[] type = {true, true, true, false, false, false};
    public List<String> minuteOptions = new ArrayList<>();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) {
        this.layoutRes = res;
        this.customListener = listener;
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        this.itemVisibleCount = count;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** Minutes offered by the minute wheel, e.g. "00", "10" ... "50"; all 60 when empty. */
    public TimePickerBuilder setCustomMinuteOptions(List<String> minutes) {
        this.minuteOptions = minutes;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
