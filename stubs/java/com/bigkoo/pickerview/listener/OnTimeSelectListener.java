package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for PickerView's listener (com.contrarywind:Android-PickerView): the picked time. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
