/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the options picker
 * with only the members the app calls. Up to three linked wheels (NumberPickers) in a dialog; a level
 * lists the entries under the one chosen in the level before.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int textColor;
    private final int textSizeSp;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private int option1, option2, option3;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int textColor, int textSizeSp) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.textColor = textColor;
        this.textSizeSp = textSizeSp;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1 == null ? Collections.emptyList() : options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = Math.max(option1, 0);
        this.option2 = Math.max(option2, 0);
        this.option3 = Math.max(option3, 0);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker w1 = wheel(wheels);
        NumberPicker w2 = options2 == null ? null : wheel(wheels);
        NumberPicker w3 = options3 == null ? null : wheel(wheels);
        fill(w1, labels(options1), option1);
        Runnable refill3 = () -> {
            if (w3 != null) fill(w3, labels(at(at(options3, w1.getValue()), w2 == null ? 0 : w2.getValue())), option3);
        };
        Runnable refill2 = () -> {
            if (w2 != null) fill(w2, labels(at(options2, w1.getValue())), option2);
            refill3.run();
        };
        refill2.run();
        w1.setOnValueChangedListener((p, o, n) -> refill2.run());
        if (w2 != null) w2.setOnValueChangedListener((p, o, n) -> refill3.run());
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    option1 = w1.getValue();
                    option2 = w2 == null ? 0 : w2.getValue();
                    option3 = w3 == null ? 0 : w3.getValue();
                    // Here v is the layout holding the wheels, whereas the library passes the view
                    // that was clicked.
                    if (listener != null) listener.onOptionsSelect(option1, option2, option3, wheels);
                })
                .create();
        dialog.show();
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        // Below API 29 the wheels keep the platform text color and size, whereas the library
        // applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(textColor);
            picker.setTextSize(textSizeSp * context.getResources().getDisplayMetrics().scaledDensity);
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static <E> E at(List<E> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    private static List<String> labels(List<?> items) {
        List<String> labels = new ArrayList<>();
        if (items != null) for (Object item : items) labels.add(String.valueOf(item));
        if (labels.isEmpty()) labels.add("");
        return labels;
    }

    private static void fill(NumberPicker picker, List<String> labels, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.size() - 1);
        picker.setDisplayedValues(labels.toArray(new String[0]));
        picker.setValue(Math.min(selected, labels.size() - 1));
    }
}
