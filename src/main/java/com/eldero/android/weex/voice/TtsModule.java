/*
 * Speaks text through a TtsService that ARouter looks up on each speakText call. The service is
 * kept in a field so that stopSpeak and the activity pause, resume and destroy hooks act on the
 * most recently obtained instance.
 */
package com.eldero.android.weex.voice;

import com.alibaba.android.arouter.launcher.ARouter;


import com.eldero.android.service.TtsService;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;

public class TtsModule extends WeexModule {

    private TtsService ttsUtil;

    @JSMethod
    public void speakText(String text) {
        if (mWXSDKInstance.getContext() == null) return;
        // Each call replaces the field with a fresh lookup. If the lookup returns null, later
        // calls have nothing to act on.
        ttsUtil = (TtsService) ARouter.getInstance().navigation(TtsService.class);
        if (ttsUtil != null) {
            ttsUtil.TTSplay(text);
        }
    }

    @JSMethod
    public void stopSpeak() {
        if (ttsUtil != null) {
            ttsUtil.TTSPause();
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        if (ttsUtil != null) {
            // Pauses only while speech is actually playing.
            if (ttsUtil.isSpeaking()) {
                ttsUtil.TTSonPause();
            }
        }
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        if (ttsUtil != null) {
            // Resumes only if speech had been started.
            if (ttsUtil.isStartSpeaking()) {
                ttsUtil.TTSResume();
            }
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (ttsUtil != null) {
            ttsUtil.TTSDestroy();
        }
    }
}
