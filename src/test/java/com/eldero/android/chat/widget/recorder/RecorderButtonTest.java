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

/** The chat's voice button: held, it records with the recording dialog up; let go after a second, the chat gets the file. */
@RunWith(RobolectricTestRunner.class)
public class RecorderButtonTest {

    @Test
    public void aHeldPressRecordsAndHandsTheFileOn() throws Exception {
        // the microphone: 16 kHz 16-bit silence, handed over as fast as it is spoken
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(Math.max(1, sizeInBytes * 1000L / 32000));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        KeyboardXhsView keyboard = new KeyboardXhsView(activity, null);
        List<File> recorded = new CopyOnWriteArrayList<>();
        keyboard.setOnRecordListener(recorded::add);

        keyboard.findViewById(R.id.btn_voice).performClick();
        RecorderButton button = keyboard.findViewById(R.id.record_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        StandInRule.await(() -> "松开 结束".contentEquals(button.getText()));
        Dialog recording = ShadowDialog.getLatestDialog();
        assertTrue(recording.isShowing());

        Thread.sleep(1100);
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        StandInRule.await(() -> recorded.size() == 1);
        assertTrue(recorded.get(0).exists());
        assertFalse(recording.isShowing());
        assertEquals("按住 说话", button.getText().toString());
    }

    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }
}
