// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib, JitPack only, not served): records PCM from the
// microphone with AudioRecord on a worker thread and, on stop, writes it out as a WAV file. stop() returns only
// once the file is written and handed to the result listener on the main thread: the callers read it right after.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.listener.RecordResultListener;
import com.zlw.main.recorderlib.listener.RecordStateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class RecordHelper {

    public enum RecordState {
        /**
         * The library's RecordState also has PAUSE; this stub has no pause or resume.
         */
        IDLE, RECORDING, STOP, FINISH
    }

    private static final RecordHelper INSTANCE = new RecordHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile RecordState state = RecordState.IDLE;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private Thread worker;
    private File finished;

    private RecordHelper() {
    }

    public static RecordHelper getInstance() {
        return INSTANCE;
    }

    public RecordState getState() {
        return state;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        this.stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    /** Starts recording into filePath; ignored unless idle. */
    public void start(String filePath, RecordConfig config) {
        if (state != RecordState.IDLE) {
            return;
        }
        int channel = AudioFormat.CHANNEL_IN_MONO;
        int bufferSize = AudioRecord.getMinBufferSize(config.getSampleRate(), channel, config.getEncodingConfig());
        if (bufferSize <= 0) {
            bufferSize = config.getSampleRate() / 5;
        }
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.getSampleRate(), channel,
                    config.getEncodingConfig(), bufferSize);
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            notifyError("录音启动失败: " + e.getMessage());
            return;
        }
        setState(RecordState.RECORDING);
        final int size = bufferSize;
        worker = new Thread(() -> record(audioRecord, size, new File(filePath), config), "RecordHelper");
        worker.start();
    }

    /** Ends the recording, waits for its file and hands it to the result listener on the main thread. */
    public void stop() {
        Thread recording;
        synchronized (this) {
            if (state != RecordState.RECORDING) {
                return;
            }
            state = RecordState.STOP;
            recording = worker;
        }
        boolean interrupted = false;
        while (recording.isAlive()) {
            try {
                recording.join();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        File file = finished;
        finished = null;
        Runnable handOn = () -> {
            if (file != null && resultListener != null) {
                resultListener.onResult(file);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handOn.run();
        } else {
            FutureTask<Void> onMain = new FutureTask<>(handOn, null);
            mainHandler.post(onMain);
            while (!onMain.isDone()) {
                try {
                    onMain.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                } catch (ExecutionException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    private void record(AudioRecord audioRecord, int bufferSize, File file, RecordConfig config) {
        // The whole recording stays in memory until stop, unlike the library, which writes it to
        // temporary PCM files while it records.
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] buffer = new byte[bufferSize];
        while (state == RecordState.RECORDING) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            if (read > 0) {
                pcm.write(buffer, 0, read);
            } else if (read < 0) {
                break;
            }
        }
        try {
            audioRecord.stop();
        } catch (IllegalStateException ignored) {
        }
        audioRecord.release();
        try {
            writeWav(file, pcm.toByteArray(), config);
        } catch (IOException e) {
            setState(RecordState.IDLE);
            notifyError("录音保存失败: " + e.getMessage());
            return;
        }
        finished = file;
        setState(RecordState.FINISH);
        setState(RecordState.IDLE);
    }

    private static void writeWav(File file, byte[] pcm, RecordConfig config) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        int bits = config.getEncodingConfig() == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        int rate = config.getSampleRate();
        int byteRate = rate * bits / 8;
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'R', 'I', 'F', 'F'});
            writeInt(out, 36 + pcm.length);
            out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
            writeInt(out, 16);
            writeShort(out, 1);
            writeShort(out, 1);
            writeInt(out, rate);
            writeInt(out, byteRate);
            writeShort(out, bits / 8);
            writeShort(out, bits);
            out.write(new byte[]{'d', 'a', 't', 'a'});
            writeInt(out, pcm.length);
            out.write(pcm);
        }
    }

    private static void writeInt(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
        out.write((value >> 16) & 0xff);
        out.write((value >> 24) & 0xff);
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private void setState(RecordState newState) {
        state = newState;
        mainHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onStateChange(newState);
            }
        });
    }

    private void notifyError(String error) {
        mainHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onError(error);
            }
        });
    }
}
