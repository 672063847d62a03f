// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib, JitPack only, not served): the app's entry to the
// recorder. Each recording goes to a new file named by its start time in the configured directory.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.util.Log;

import com.zlw.main.recorderlib.listener.RecordResultListener;
import com.zlw.main.recorderlib.listener.RecordStateListener;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One shared instance keeps the context and RecordConfig; format or config changes return false
 * unless RecordHelper is IDLE. start() names a file record_ plus a millisecond timestamp and the
 * format's extension, puts it in the configured directory or else the cache directory, and passes
 * it to RecordHelper.
 */
public class RecordManager {

    private static final RecordManager INSTANCE = new RecordManager();

    private Application context;
    private boolean showLog;
    private RecordConfig currentConfig = new RecordConfig();

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        this.context = application;
        this.showLog = showLog;
    }

    /** Changes the format only while no recording runs. */
    public boolean changeFormat(RecordConfig.RecordFormat format) {
        if (RecordHelper.getInstance().getState() != RecordHelper.RecordState.IDLE) {
            return false;
        }
        currentConfig.setFormat(format);
        return true;
    }

    public boolean changeRecordConfig(RecordConfig config) {
        if (RecordHelper.getInstance().getState() != RecordHelper.RecordState.IDLE) {
            return false;
        }
        currentConfig = config;
        return true;
    }

    public RecordConfig getRecordConfig() {
        return currentConfig;
    }

    public void changeRecordDir(String recordDir) {
        currentConfig.setRecordDir(recordDir);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        RecordHelper.getInstance().setRecordStateListener(listener);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        RecordHelper.getInstance().setRecordResultListener(listener);
    }

    public void start() {
        String dir = currentConfig.getRecordDir();
        if (dir == null && context != null) {
            dir = context.getCacheDir().getAbsolutePath() + File.separator;
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss_SSS", Locale.US).format(new Date())
                + currentConfig.getFormat().getExtension();
        String path = new File(dir, name).getAbsolutePath();
        if (showLog) {
            Log.d("RecordManager", "start " + path);
        }
        RecordHelper.getInstance().start(path, currentConfig);
    }

    public void stop() {
        RecordHelper.getInstance().stop();
    }
}
