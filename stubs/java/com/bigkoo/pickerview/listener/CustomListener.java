package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for PickerView's listener: wires the views of a custom picker layout. */
public interface CustomListener {
    void customLayout(View v);
}
