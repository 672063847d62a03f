/*
 * ARouter provider contract for speech recognition; start takes the activity to run in and the
 * listener to report to.
 */
package com.eldero.android.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.listener.OnRecognizerListener;

/**
 * Speech recognition, found by ARouter by this interface.
 */
public interface SpeechService extends IProvider {
    void start(Activity activity, OnRecognizerListener listener);
}
