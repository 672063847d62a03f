package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for PickerView's TimePickerView (com.contrarywind:Android-PickerView), which no
 * registry serves: a dialog with the builder's custom layout, whose wheels (ids year, month, day,
 * hour, min, second) offer the range and start on the builder's date; returnData hands the picked
 * time to the listener.
 */
public class TimePickerView {
    public final WheelTime wheelOptions = new WheelTime();
    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final View root;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        root = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null, false);
        dialog.setContentView(root);
        wheelOptions.rv_year = wheel("year", 0);
        wheelOptions.rv_month = wheel("month", 1);
        wheelOptions.rv_day = wheel("day", 2);
        wheelOptions.rv_hours = wheel("hour", 3);
        wheelOptions.rv_minute = wheel("min", 4);
        wheelOptions.rv_seconds = wheel("second", 5);
        Calendar start = builder.startDate, end = builder.endDate;
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        // Only the years of the range are used, and without a range they run ten either side of
        // the date, whereas the library limits months and days too and defaults to 1900 to 2100.
        int fromYear = start != null ? start.get(Calendar.YEAR) : date.get(Calendar.YEAR) - 10;
        int toYear = end != null ? end.get(Calendar.YEAR) : date.get(Calendar.YEAR) + 10;
        fill(wheelOptions.rv_year, range(fromYear, toYear), String.valueOf(date.get(Calendar.YEAR)));
        fill(wheelOptions.rv_month, range(1, 12), String.valueOf(date.get(Calendar.MONTH) + 1));
        // The days come from the starting date's month and are not refilled when the year or month
        // wheel moves, whereas the library recounts them for the chosen month.
        fill(wheelOptions.rv_day, range(1, date.getActualMaximum(Calendar.DAY_OF_MONTH)), String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
        fill(wheelOptions.rv_hours, range(0, 23), String.valueOf(date.get(Calendar.HOUR_OF_DAY)));
        List<String> minutes = builder.minuteOptions.isEmpty() ? range(0, 59) : builder.minuteOptions;
        fill(wheelOptions.rv_minute, minutes, String.format("%02d", date.get(Calendar.MINUTE)));
        fill(wheelOptions.rv_seconds, range(0, 59), String.valueOf(date.get(Calendar.SECOND)));
        if (builder.customListener != null) {
            builder.customListener.customLayout(root);
        }
    }

    private WheelView wheel(String name, int index) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        WheelView wheel = id == 0 ? null : root.findViewById(id);
        if (wheel != null && builder.type != null && index < builder.type.length) {
            wheel.setVisibility(builder.type[index] ? View.VISIBLE : View.GONE);
        }
        return wheel;
    }

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(String.valueOf(i));
        return list;
    }

    private static void fill(WheelView wheel, List<String> items, String current) {
        if (wheel == null) return;
        wheel.setItems(items);
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (Integer.parseInt(items.get(i)) <= Integer.parseInt(current)) index = i;
        }
        wheel.setCurrentItem(index);
    }

    private static int value(WheelView wheel, int fallback) {
        if (wheel == null || wheel.getItems().isEmpty()) return fallback;
        return Integer.parseInt(wheel.getItems().get(wheel.getCurrentItem()));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** The wheels' time goes to the listener. */
    public void returnData() {
        Calendar date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        date.set(value(wheelOptions.rv_year, date.get(Calendar.YEAR)),
                value(wheelOptions.rv_month, date.get(Calendar.MONTH) + 1) - 1,
                value(wheelOptions.rv_day, date.get(Calendar.DAY_OF_MONTH)),
                value(wheelOptions.rv_hours, date.get(Calendar.HOUR_OF_DAY)),
                value(wheelOptions.rv_minute, date.get(Calendar.MINUTE)),
                value(wheelOptions.rv_seconds, 0));
        if (builder.listener != null) {
            builder.listener.onTimeSelect(date.getTime(), root);
        }
    }
}
