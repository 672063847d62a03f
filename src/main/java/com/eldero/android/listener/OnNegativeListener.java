/*
 * A no-argument callback run for the negative choice; it returns nothing.
 */
package com.eldero.android.listener;

/** The user declined. */
public interface OnNegativeListener {
    void onClick();
}
