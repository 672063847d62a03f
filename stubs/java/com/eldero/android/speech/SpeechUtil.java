/*
 * Stand-in for the app's speech module (route "/speech/SpeechUtil"), which is not part of this code: the speech
 * recognition service that the Weex "DHSpeech" module is handed. It listens through Android's own SpeechRecognizer
 * and hands the best text on in the module's result form, one segment with one candidate:
 * {"ws":[{"cw":[{"w":"text"}]}]}.
 */
package com.eldero.android.speech;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.listener.OnRecognizerListener;
import com.eldero.android.service.SpeechService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

@Route(path = "/speech/SpeechUtil")
public class SpeechUtil implements SpeechService {
    private SpeechRecognizer recognizer;

    @Override
    public void init(Context context) {
    }

    @Override
    public void start(Activity activity, OnRecognizerListener listener) {
        if (recognizer != null) {
            recognizer.destroy();
        }
        SpeechRecognizer current = SpeechRecognizer.createSpeechRecognizer(activity);
        recognizer = current;
        current.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                current.destroy();
                List<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                listener.onResult(result(texts == null || texts.isEmpty() ? "" : texts.get(0)), true);
            }

            @Override
            public void onError(int error) {
                current.destroy();
                listener.onError(error, "SpeechRecognizer error " + error);
            }

            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        current.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM));
    }

    private static String result(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject segment = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject().put("ws", new JSONArray().put(segment)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
