/*
 * Feeds Robolectric's fake AudioRecord a constant hum at the real-time pace of 16 kHz 16-bit
 * audio, and checks that a recording came out as exactly that hum. readInByteArray is the source
 * the recording code reads from, and assertRecorded checks the WAV bytes that code produced.
 */
package com.eldero.android.jssdk;

import static org.junit.Assert.assertEquals;

import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;

/** A microphone that hears a steady hum (every byte 7), handed over as fast as 16 kHz 16-bit sound is spoken. */
public class Microphone implements ShadowAudioRecord.AudioRecordSource {
    @Override
    public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
        try {
            // At 32,000 bytes a second (16,000 samples of 2 bytes), a 3200-byte read sleeps 100
            // ms; a read under 32 bytes rounds down to 0 ms and is held to 1 ms.
            Thread.sleep(Math.max(1, sizeInBytes * 1000L / 32000));
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller still sees it; the buffer is filled and
            // fully counted even then.
            Thread.currentThread().interrupt();
        }
        Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 7);
        return sizeInBytes;
    }

    /** A WAV file of what it heard: the RIFF header, then the hum. */
    public static void assertRecorded(byte[] wav) {
        assertEquals("RIFF", new String(wav, 0, 4));
        assertEquals("WAVE", new String(wav, 8, 4));
        // Byte 44 is where a standard WAV header ends, so every byte after it must be the hum.
        for (int i = 44; i < wav.length; i++) {
            assertEquals(7, wav[i]);
        }
    }
}
