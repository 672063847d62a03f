/*
 * Builds a track notice with a title, content and click callback, shows it, and clicks its track
 * button. After the looper runs, the callback must have fired exactly once and the notice must be
 * closed.
 */
package com.eldero.android.chat.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.eldero.android.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The fast-punch notice: its button stops the caller's auto-close timer and closes the notice. */
@RunWith(RobolectricTestRunner.class)
public class TrackNoticeDialogTest {

    @Test
    public void trackButtonStopsTheTimerAndClosesTheNotice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array serves as a counter the lambda can change, because captured locals
        // must be effectively final.
        int[] closed = {0};
        TrackNoticeDialog dialog = new TrackNoticeDialog.Builder(activity)
                .setTrackTitle("上班极速打卡成功")
                .setContent("09:00  上班打卡（总部）")
                .setOnClickListener(() -> closed[0]++)
                .create();
        dialog.show();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.track_now).performClick();
        // Runs the main looper for 300 ms so any posted dismissal finishes before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // A count of 1 proves one click calls the listener once, not twice.
        assertEquals(1, closed[0]);
        assertFalse(dialog.isShowing());
    }
}
