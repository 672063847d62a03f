/*
 * Owner, also a z_2, that supplies an OnBackPressedDispatcher.
 */
package androidx.activity;

import androidx.lifecycle.z_2;

public interface u_2 extends z_2 {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
