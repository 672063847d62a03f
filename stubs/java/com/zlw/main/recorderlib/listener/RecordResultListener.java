// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib, JitPack only, not served): hands on the finished file.
package com.zlw.main.recorderlib.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
