/*
 * Records a video with the device camera and MediaRecorder. The surface callbacks open the camera
 * preview when the surface appears and tear everything down when it goes. The button decides
 * between starting and stopping by whether a recorder exists. Starting first asks for the
 * microphone, and the permission result chooses whether sound is recorded. startRecording hands
 * the unlocked camera to a MediaRecorder that writes into a cache file. release() is the single
 * cleanup path used by failures, stopping, the surface going away and onDestroy.
 */
package com.eldero.android.recorded;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.product.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.disposables.Disposable;

/**
 * Records a video for a page (ChooseImageModule.takeVideos with isEdit opens it for request code 4). The camera
 * previews on the screen; the button starts recording into the app's cache and, tapped again, stops it and returns
 * the video: result_data_type 1 and its path as intent_path. Leaving the screen returns nothing (RESULT_CANCELED).
 */
@Route(path = "/recorded/RecordedActivity")
public class RecordedActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    public static final String RESULT_DATA_TYPE = "result_data_type";
    public static final String INTENT_PATH = "intent_path";
    /** result_data_type of a recorded video. */
    public static final int TYPE_VIDEO = 1;

    /**
     * The same surface serves the camera preview and, while recording, the recorder's preview
     * display.
     */
    private SurfaceHolder holder;
    private Button recordButton;
    /**
     * Non-null from openCamera until release(); it is only set back to null in release().
     */
    private Camera camera;
    /**
     * Non-null only while recording, because every failure path and every stop goes through
     * release(); the button click relies on this to choose between start and stop.
     */
    private MediaRecorder recorder;
    /**
     * Kept open for the whole recording because the recorder writes to its file descriptor;
     * release() closes it only after the recorder is released.
     */
    private FileOutputStream output;
    /**
     * Not cleared by release(), so stopRecording can still return its path after tearing down.
     */
    private File videoFile;
    /**
     * Disposed in onDestroy so a permission result arriving later does not start a recording on a
     * finished screen.
     */
    private Disposable audioDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recorded_activity);
        SurfaceView preview = findViewById(R.id.recorded_preview);
        holder = preview.getHolder();
        holder.addCallback(this);
        recordButton = findViewById(R.id.recorded_record);
        recordButton.setOnClickListener(v -> {
            // A null recorder means nothing is recording, so this tap starts a recording;
            // otherwise the tap stops the current one.
            if (recorder == null) {
                // The page asked for the camera; sound needs the microphone too, and is left out when it is refused.
                audioDisposable = new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(this::startRecording);
            } else {
                stopRecording();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // A failure here, such as the camera being busy, is only logged; startRecording calls
            // openCamera again before recording.
            openCamera();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Any recording in progress is dropped without a result, so the button is reset to its
        // start label.
        release();
        recordButton.setText(R.string.recorded_start);
    }

    private void openCamera() throws IOException {
        // The guard lets surfaceCreated and startRecording both call this method, and the camera
        // is opened only once.
        if (camera == null) {
            camera = Camera.open();
            // The same 90 degrees is written into the file by setOrientationHint, so the video
            // plays the way the preview looked.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        }
    }

    private void startRecording(boolean withAudio) {
        try {
            openCamera();
            // A millisecond timestamp gives each recording its own file, for example
            // VID_1700000000000.mp4.
            videoFile = new File(getCacheDir(), "VID_" + System.currentTimeMillis() + ".mp4");
            output = new FileOutputStream(videoFile);
            // The camera must be unlocked before setCamera so the recorder can use it; release()
            // locks it again before releasing it.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs its sources set before setOutputFormat and its encoders after
            // it, so the audio step is split into two checks around the format.
            if (withAudio) {
                recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            }
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            if (withAudio) {
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOrientationHint(90);
            recorder.setOutputFile(output.getFD());
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
            recordButton.setText(R.string.recorded_stop);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            release();
            ToastUtils.showShort(R.string.recorded_failed);
        }
    }

    private void stopRecording() {
        try {
            // stop() finishes the MP4 file; it throws when nothing usable was recorded.
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any frame was written: there is no video.
            release();
            ToastUtils.showShort(R.string.recorded_failed);
            recordButton.setText(R.string.recorded_start);
            return;
        }
        // Teardown happens before the result is set, while videoFile still names the finished
        // file.
        release();
        Intent data = new Intent();
        data.putExtra(RESULT_DATA_TYPE, TYPE_VIDEO);
        data.putExtra(INTENT_PATH, videoFile.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The recorder is released first because it is using the unlocked camera, the camera is then
     * locked and freed, and the stream is closed last. Each part is null-checked and nulled, so a
     * second call (surfaceDestroyed and then onDestroy) does nothing.
     */
    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
            camera.release();
            camera = null;
        }
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            output = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The disposable is null when the button was never tapped.
        if (audioDisposable != null) {
            audioDisposable.dispose();
        }
        release();
    }
}
