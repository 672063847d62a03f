// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib, JitPack only, not served): state callbacks.
package com.zlw.main.recorderlib.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public interface RecordStateListener {
    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
