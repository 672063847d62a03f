/*
 * Passes an RxPermissions Boolean result to a static handler chosen by caseIndex. Index 0 casts
 * module to ChooseImageModule and continues its local video pick; any other index casts it to
 * SpeechModule. The module passed in must match its index, or the cast throws.
 */
package com.eldero.android.weex.camera;

import io.reactivex.functions.Consumer;

import android.app.Activity;

import com.eldero.android.weex.voice.SpeechModule;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;


/**
 * Forwards a permission result to ChooseImageModule (case 0) or SpeechModule.
 */
public final class ModuleSwitchConsumer implements Consumer {
    /**
     * Set once in the constructor; only accept reads it to pick the handler.
     */
    public final int caseIndex;
    public final WXModule module;
    public final Activity activity;
    public final JSCallback callback;

    public ModuleSwitchConsumer(WXModule module, Activity activity, JSCallback callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.module = module;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // obj is the Boolean that the permission request emits.
        switch (this.caseIndex) {
            case 0:
                ChooseImageModule.invokeChooseLocalVideo((ChooseImageModule) this.module, this.activity, this.callback, (Boolean) obj);
                return;
            default:
                SpeechModule.runGetSpeechString((SpeechModule) this.module, this.activity, this.callback, (Boolean) obj);
                return;
        }
    }
}
