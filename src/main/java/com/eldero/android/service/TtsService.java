package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Text-to-speech engine used by the Weex DHAccessibility module.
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
