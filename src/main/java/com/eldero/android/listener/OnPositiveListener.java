/*
 * A no-argument callback run for the positive choice; it returns nothing.
 */
package com.eldero.android.listener;

/** The user confirmed. */
public interface OnPositiveListener {
    void onClick();
}
