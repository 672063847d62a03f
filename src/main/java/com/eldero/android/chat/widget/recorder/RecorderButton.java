/*
 * Turns a plain button into press-and-hold voice recording on RecordManager, producing 16 kHz,
 * 16-bit PCM WAV files in a music cache directory. A press requests microphone and storage
 * permission and, when ready, starts recording together with a once-a-second timer that stops it
 * after five minutes. Sliding out of the button marks the take as cancelled, and releasing stops
 * it. The result listener discards takes shorter than one second or marked cancelled, and passes
 * the rest to OnResultListener, while RecordingDialog mirrors each state.
 */
package com.eldero.android.chat.widget.recorder;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;

import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.listener.RecordStateListener;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.disposables.Disposable;

@SuppressLint("AppCompatCustomView")
public class RecorderButton extends Button {

    //判断是否取消
    private boolean isCancel;
    /**
     * Cast to Activity when a press builds RxPermissions, so the button needs an Activity context.
     */
    private final Context context;
    //是否准备好了
    private boolean isReady = false;
    //提示框
    private final RecordingDialog mRecordingDialog;
    // 录音时间
    private Timer timer;
    /**
     * Wall-clock time of the last start. Both the five-minute timer and applyRecordResult read it
     * to measure duration.
     */
    private long startTime;
    //取消距离
    private static final int DISTANCE_Y_CANCEL = 50;
    private Disposable mDisposable;

    private final RecordManager recordManager;

    private RecorderButton.OnResultListener onResultListener;

    public RecorderButton(Context context) {
        this(context, null);
    }

    public RecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //自定义对话框
        mRecordingDialog = new RecordingDialog(getContext());
        recordManager = RecordManager.getInstance();

        initRecord();

    }

    private void initRecord() {
        // Runs from the constructor, so each new button resets the format, sample rate, encoding
        // and directory on the recorder.
        recordManager.init(UtilsInit.getApp(), true);
        // 仅在空闲状态下切换录音格式
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        final String dir = SDCardUtils.getCachePath(Environment.DIRECTORY_MUSIC) + File.separator;
        recordManager.changeRecordDir(dir);

        initRecordEvent();
    }

    private void initRecordEvent() {
        // Setting these replaces any listener set earlier on the shared recorder. The button
        // constructed last therefore receives all state and result callbacks.
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                // Only the RECORDING state is handled here. The button text and the dialog are
                // reset later, in applyRecordResult.
                if (state == RecordHelper.RecordState.RECORDING) {
                    setText("松开 结束");
                    mRecordingDialog.recording();
                    mRecordingDialog.showRecordingDialog();
                }
            }

            @Override
            public void onError(String error) {
                Log.i("RecorderButton", error);
            }
        });
        recordManager.setRecordResultListener(file -> applyRecordResult(file));
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    /**
     * 退出时释放资源
     */
    public void destroy() {
        if(recordManager != null) {
            recordManager.stop();
        }
        if(timer != null) {
            timer.cancel();
        }
        if(mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //重置为false，避免滑动取消后，录音结果无法显示
                isCancel = false;
                //重置为false
                isReady = false;
                //请求录音权限
                RxPermissions pr = new RxPermissions((Activity) context);

                // The grant handler only sets isReady or shows a toast. It never starts recording
                // itself.
                mDisposable = pr.request("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(
                        isGrant -> {
                            if (isGrant) {
                                isReady = true;
                            } else {
                                ToastUtils.showShort("您已拒绝权限，无法使用录音组件");
                            }
                        });
                // Recording starts on this press only if isReady is already true when subscribe
                // returns.
                if (isReady) {
                    // 记录开始时间
                    startTime = System.currentTimeMillis();
                    recordManager.start();
                    // 录音超过5分钟自动停止
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The timer ticks every 1000 ms from the start. The first tick more
                            // than 300,000 ms after startTime stops the recorder and cancels the
                            // timer, from the timer's own thread.
                            if (System.currentTimeMillis() - startTime > 60 * 5 * 1000) {
                                recordManager.stop();
                                timer.cancel();
                            }
                        }
                    }, 0, 1000);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // Once set, isCancel stays true even if the finger slides back inside. Only the
                // next ACTION_DOWN clears it.
                if (wantToCancel(x, y)) {
                    //提示松开手指可以取消发送
                    mRecordingDialog.canceling();
                    isCancel = true;
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 录音结束
                recordManager.stop();
                // A timer exists only if a press actually started recording.
                if(timer != null){
                    timer.cancel();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean wantToCancel(int x, int y) {
        // Bounds are in view pixels. x must stay within 0..width, while y gets 50px of slack above
        // and below. For example, with a height of 120, a y of -60 or 171 cancels, but a y of 160
        // does not.
        return x < 0 || x > getWidth() || y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL;
    }


    /**
     * 录音回调
     */
    private void applyRecordResult(File file) {
        setText("按住 说话");
        long time = System.currentTimeMillis() - startTime;
        // The too-short test comes first, so a take under one second counts as too short even when
        // it was also cancelled. For example, releasing after 800 ms shows tooShort and deletes
        // the file.
        if (time < 1000.0f) {
            //录音时间过短
            mRecordingDialog.tooShort();
            if (file != null && file.exists()) {
                file.delete();
            }
        } else if (isCancel) {
            mRecordingDialog.wantToCancel();
            if (file != null && file.exists()) {
                file.delete();
            }
        } else {
            // Only this branch keeps the file. It is passed on as received, without the null or
            // existence check that the other branches use.
            mRecordingDialog.dimissDialog();
            if (onResultListener != null) {
                onResultListener.onResult(file);
            }
        }
    }

    private void applyPermissionResult(Boolean isGrant) throws Exception {
        if (isGrant) {
            isReady = true;
        } else {
            ToastUtils.showShort("您已拒绝权限，无法使用录音组件");
        }
    }

    /**
     * 转发权限请求结果
     */
    public static void handlePermissionResult(RecorderButton button, Boolean isGrant) {
        // Lets DispatchListener deliver a permission result from accept. Any throwable from the
        // instance method propagates unchanged.
        try {
            button.applyPermissionResult(isGrant);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface OnResultListener {
        void onResult(File file);
    }
}
