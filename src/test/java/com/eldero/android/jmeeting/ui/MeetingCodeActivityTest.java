/*
 * Opens MeetingCodeActivity through its start helper and checks its title, its creator line and
 * that a code image appears. The helper's intent is captured from a plain host activity and then
 * used to build the screen.
 */
package com.eldero.android.jmeeting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.jmeeting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Meeting code: the screen shows the meeting's title, creator and times and draws its QR code. */
@RunWith(RobolectricTestRunner.class)
public class MeetingCodeActivityTest {

    @Test
    public void showsTheMeetingAndItsCode() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A start time in epoch milliseconds, passed through; no time text is asserted.
        long start = 1_700_000_000_000L;
        MeetingCodeActivity.start(host, "live-1", "张三", "周会", start);
        Intent started = shadowOf(host).getNextStartedActivity();
        MeetingCodeActivity activity = Robolectric.buildActivity(MeetingCodeActivity.class, started).setup().get();

        assertEquals("周会", ((TextView) activity.findViewById(R.id.tv_meeting_title)).getText().toString());
        assertEquals("发起人：张三", ((TextView) activity.findViewById(R.id.tv_meeting_creator)).getText().toString());

        ImageView code = activity.findViewById(R.id.iv_meeting_code);
        // The code image is set after setup returns, so this polls at most 100 times at 20 ms,
        // about 2 s, running the main looper each round; the assert then reports a timeout.
        for (int i = 0; i < 100 && code.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(code.getDrawable());
    }
}
