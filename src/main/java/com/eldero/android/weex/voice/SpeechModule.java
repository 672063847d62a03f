/*
 * Turns speech into text for a Weex page. getSpeechString stores the callback, looks up a
 * SpeechService through ARouter and requests microphone permission. On a grant, runGetSpeechString
 * starts recognition. Each recognizer result is a JSON string that parseVoice flattens into plain
 * text and reports through the stored callback field.
 */
package com.eldero.android.weex.voice;

import io.reactivex.disposables.Disposable;

import com.alibaba.android.arouter.launcher.ARouter;

import android.Manifest;
import android.app.Activity;


import com.eldero.android.listener.OnRecognizerListener;
import com.eldero.android.service.SpeechService;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;
public class SpeechModule extends WeexModule {

    private SpeechService speechUtil;
    private Disposable mDisposable;
    private JSCallback callback;

    @JSMethod
    public void getSpeechString(final JSCallback callback) {
        // parseVoice reads this field, so a later call redirects results from an earlier
        // recognition.
        this.callback = callback;
        final Activity activity = (Activity) mWXSDKInstance.getContext();
        RxPermissions request = new RxPermissions(activity);
        // The service is looked up before permission is asked. A null service takes the same
        // "permission not granted" error path as a denial.
        speechUtil = (SpeechService) ARouter.getInstance().navigation(SpeechService.class);
        mDisposable = request.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> runGetSpeechString(this, activity, callback, granted));
    }

    @Override
    public void onActivityDestroy() {
        if (mDisposable != null)
            mDisposable.dispose();
        super.onActivityDestroy();
    }

    public static void runGetSpeechString(SpeechModule speechModule, final Activity activity, final JSCallback callback, Boolean b) {
        // Recognition starts only with both the permission and a service.
        if (b && speechModule.speechUtil != null) {
            speechModule.speechUtil.start(activity, new OnRecognizerListener() {

                @Override
                public void onResult(String result, boolean isLast) {
                    // Every result, last or not, is parsed and reported on its own; isLast is not
                    // checked.
                    speechModule.parseVoice(result);
                }

                @Override
                public void onError(int errorCode, String error) {
                    WeexCallback.error(callback, "拼写失败,error code:" + errorCode);
                }
            });
        } else {
            WeexCallback.error(callback, "未开启录音权限");
        }
    }

    private void parseVoice(String resultString) {
        try {
            StringBuilder words = new StringBuilder();//最终转写结果
            JSONObject resultJson = new JSONObject(resultString);
            JSONArray wsArray = resultJson.getJSONArray("ws");
            // Each "ws" entry adds the first candidate's "w". For example,
            // {"ws":[{"cw":[{"w":"he"}]},{"cw":[{"w":"llo"}]}]} gives "hello".
            for (int j = 0; j < wsArray.length(); j++) {
                JSONArray cwArray = wsArray.getJSONObject(j).getJSONArray("cw");
                // An empty "cw" array throws a JSONException here, which is reported as a parse
                // failure.
                JSONObject wObject = cwArray.getJSONObject(0);
                String word = wObject.getString("w");
                words.append(word);
            }
            WeexCallback.success(callback, words.toString(), "拼写成功");
        } catch (JSONException e) {
            e.printStackTrace();
            WeexCallback.error(callback, "解析语音失败");
        }
    }
}
