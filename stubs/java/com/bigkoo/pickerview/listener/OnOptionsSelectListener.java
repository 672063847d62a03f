/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the options picker
 * with only the members the app calls. Up to three linked wheels (NumberPickers) in a dialog; a level
 * lists the entries under the one chosen in the level before.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
