/*
 * Replaces the microphone source with one that takes real time to read. It opens the chat keyboard
 * with audio permissions granted and switches it to voice mode. It then drives the record button
 * with hand-made touch events. A press held past a second must show the recording dialog and hand
 * a file to the keyboard's record listener. A press dragged far above the button and released must
 * show the cancel label and deliver nothing.
 */
package com.eldero.android.chat.widget.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.eldero.android.chat.R;
import com.eldero.android.chat.widget.keyboardxhs.KeyboardXhsView;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The chat's voice button: held, it records with the recording dialog up; let go after a second, the chat gets the file; slid off first, nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class RecorderButtonTest {

    /**
     * Thread-safe list: the recording listener may add from another thread while the test polls
     * its size.
     */
    private final List<File> recorded = new CopyOnWriteArrayList<>();

    /** The chat keyboard's voice button, shown, with a microphone that gives 16 kHz 16-bit silence as fast as it is spoken. */
    private RecorderButton voiceButton() {
        // The fake source sleeps in proportion to the bytes requested, at 32000 bytes per second
        // (16000 samples of 2 bytes). For example, 3200 bytes sleeps 100 ms. The minimum of 1 ms
        // keeps tiny reads from spinning.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(Math.max(1, sizeInBytes * 1000L / 32000));
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the thread that stops recording can still see
                    // the interruption.
                    Thread.currentThread().interrupt();
                }
                // Reports every requested byte as read, so the recorder never sees a short or
                // failed read.
                return sizeInBytes;
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both permissions are granted up front, so starting a recording does not stop at a
        // permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        KeyboardXhsView keyboard = new KeyboardXhsView(activity, null);
        keyboard.setOnRecordListener(recorded::add);
        // The voice button swaps the text field for the record button; the assertion below checks
        // that the swap happened.
        keyboard.findViewById(R.id.btn_voice).performClick();
        RecorderButton button = keyboard.findViewById(R.id.record_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        return button;
    }

    @Test
    public void aHeldPressRecordsAndHandsTheFileOn() throws Exception {
        RecorderButton button = voiceButton();
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        // Recording starts asynchronously, so the test waits for the button label that appears
        // once it is running.
        StandInRule.await(() -> "松开 结束".contentEquals(button.getText()));
        Dialog recording = ShadowDialog.getLatestDialog();
        assertTrue(recording.isShowing());

        // Holding for 1100 ms keeps the press past one second, so the release sends the file
        // instead of discarding a short clip.
        Thread.sleep(1100);
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10));
        // The file is delivered after recording stops, so the test waits for it rather than
        // checking right away.
        StandInRule.await(() -> recorded.size() == 1);
        assertTrue(recorded.get(0).exists());
        assertFalse(recording.isShowing());
        assertEquals("按住 说话", button.getText().toString());
    }

    @Test
    public void slidingOffTheButtonCancelsTheRecording() throws Exception {
        RecorderButton button = voiceButton();
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        StandInRule.await(() -> "松开 结束".contentEquals(button.getText()));
        Dialog recording = ShadowDialog.getLatestDialog();

        // y = -500 is far above the button's top edge, which counts as sliding off. The dialog
        // label switches to the cancel prompt at once.
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, -500));
        TextView label = recording.findViewById(R.id.id_recorder_dialog_label);
        assertEquals("松开手指，取消发送", label.getText().toString());
        // The press is still held for over a second, so an empty result shows the cancel came from
        // the slide and not from a too-short press.
        Thread.sleep(1100);
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, -500));
        StandInRule.await(() -> "按住 说话".contentEquals(button.getText()) && !recording.isShowing());
        assertTrue(recorded.isEmpty());
    }

    /**
     * Builds a single-pointer event at x = 10 with the given y, using the current uptime as both
     * down time and event time and no meta state.
     */
    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, y, 0);
    }
}
