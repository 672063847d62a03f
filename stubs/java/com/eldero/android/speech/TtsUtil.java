/*
 * Stand-in for the app's speech module (route "/speech/TtsUtil"), which is not part of this code: the text-to-speech
 * service that the Weex "DHAccessibility" module is handed. It speaks through Android's own TextToSpeech, which has
 * no pause: a pause stops the engine, and a resume speaks the rest of the text from the word it had begun.
 */
package com.eldero.android.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.service.TtsService;

@Route(path = "/speech/TtsUtil")
public class TtsUtil implements TtsService {
    private static final String UTTERANCE = "TtsUtil";

    private Context context;
    private TextToSpeech tts;
    private boolean ready;
    private String text;
    /** Where in text the current utterance starts, and the word the engine began last. */
    private int base;
    private volatile int from;
    /** A text is under way: being spoken, or paused with the activity. */
    private volatile boolean started;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void TTSplay(String text) {
        this.text = text;
        from = 0;
        started = true;
        if (tts == null) {
            // The engine binds in the background; the text is spoken once it is ready.
            tts = new TextToSpeech(context, status -> {
                ready = status == TextToSpeech.SUCCESS;
                if (ready && started) {
                    speak();
                }
            });
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onRangeStart(String utteranceId, int start, int end, int frame) {
                    from = base + start;
                }

                @Override
                public void onDone(String utteranceId) {
                    started = false;
                }

                @Override
                public void onError(String utteranceId) {
                    started = false;
                }
            });
        } else if (ready) {
            speak();
        }
    }

    private void speak() {
        base = from;
        tts.speak(text.substring(base), TextToSpeech.QUEUE_FLUSH, null, UTTERANCE);
    }

    @Override
    public void TTSPause() {
        started = false;
        if (tts != null) {
            tts.stop();
        }
    }

    @Override
    public void TTSonPause() {
        if (tts != null) {
            tts.stop();
        }
    }

    @Override
    public void TTSResume() {
        if (ready && started) {
            speak();
        }
    }

    @Override
    public void TTSDestroy() {
        started = false;
        ready = false;
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }

    @Override
    public boolean isSpeaking() {
        return tts != null && tts.isSpeaking();
    }

    @Override
    public boolean isStartSpeaking() {
        return started;
    }
}
