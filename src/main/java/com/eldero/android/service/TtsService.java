/*
 * ARouter provider contract for text to speech: TTSplay takes the text, the others take no
 * argument, and two boolean queries report speaking state.
 */
package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Text to speech, found by ARouter by this interface.
 */
public interface TtsService extends IProvider {
    void TTSplay(String text);

    void TTSPause();

    void TTSonPause();

    void TTSResume();

    void TTSDestroy();

    boolean isSpeaking();

    boolean isStartSpeaking();
}
