/*
 * Shows the forward-mode sheet, lets its opening settle, and taps the merge entry. It then checks
 * that the listener got item 1 exactly once and that the sheet dismissed itself once its exit
 * animation had time to run.
 */
package com.eldero.android.chat.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.eldero.android.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The chat's forward-mode sheet reports the picked mode once and closes after its exit animation. */
@RunWith(RobolectricTestRunner.class)
public class ChooseForwardModeDialogTest {

    @Test
    public void mergeReportsItemOneAndClosesAfterTheAnimation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        ChooseForwardModeDialog dialog = new ChooseForwardModeDialog.Builder(activity)
                .setItemClickListener(picked::add)
                .create();
        dialog.show();
        // Advances the main looper 300 ms of virtual time so the show animation finishes before
        // the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        dialog.findViewById(R.id.tv_merge).performClick();
        // Dismissal waits for the exit animation, so the looper is advanced again; without this,
        // isShowing would still be true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // Exactly one report, with merge as item 1. A second report would make the list [1, 1].
        assertEquals(List.of(1), picked);
        assertFalse(dialog.isShowing());
    }
}
