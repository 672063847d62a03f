/*
 * Records, uploads and plays audio for Cordova calls from JavaScript. The startVoice action asks
 * for the microphone permission. It then sets up the shared RecordManager to write 16 kHz, 16-bit
 * WAV into the music cache directory. The recorder's result listener keeps the finished file in
 * soundFile, which stopVoice uploads. The playVoice and stopPlayVoice actions drive the
 * MediaPlayer of the shared Player. The isrecording flag blocks a second start and gates stopping,
 * and failures sent through error() reach JavaScript as a success callback.
 */
package com.eldero.android.jssdk.voice;

import android.media.AudioFormat;

import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.os.Environment;
import android.widget.Toast;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.widget.audioRecoder.Player;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import java.io.File;
import java.io.IOException;
import java.util.Date;



import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;
/**
 * 音频采集插件
 */
public class VoicePlugin extends CordovaPlugin {
    /**
     * Replaced on every execute call, so error() answers whichever call came last, not necessarily
     * the one that began the recording.
     */
    protected CallbackContext mCallbackContext;
    private RecordManager mRecorder;
    // 声音播放
    private final Player player = Player.getInstance();
    /**
     * Set only by the recorder's result listener or by setSoundFile; upload() sends nothing while
     * it is null or the file is missing.
     */
    private File soundFile;
    /**
     * Shared by all uploads: each successful upload overwrites the same four keys and sends this
     * object back.
     */
    private final JSONObject muijsonobject = new JSONObject();
    /**
     * Set true in start() before the recorder runs, and cleared by stop, by destroy or when
     * start() throws.
     */
    private boolean isrecording = false;
    /**
     * 录音权限申请
     */
    private Disposable mDisposable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // When the media component is off, the action is claimed as handled but no callback is
        // ever sent.
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            ToastUtils.showShort("媒体资源组件未被开启");
            return true;
        }
        mCallbackContext = callbackContext;
        CallbackContext finalMCallbackContext = callbackContext;
        // The action checks run in this order and the first match wins; an unmatched action
        // returns false.
        if ("startVoice".endsWith(action)) {
            // This flag is only set once permission is granted, so a second startVoice during the
            // permission dialog is not blocked.
            if (!isrecording) {
                // 动态权限申请
                cordova.getActivity().runOnUiThread(() -> startRecoderVoice(finalMCallbackContext));
            } else {
                ToastUtils.showShort("正在录音！");
            }
            return true;
        } else if ("stopVoice".endsWith(action)) {
            // If no recording is running, nothing is sent back to this callback.
            stopRecoderVoice(finalMCallbackContext);
            return true;
        } else if ("playVoice".endsWith(action)) {
            String filePath = args.getString(0);
            playVoice(filePath, finalMCallbackContext);
            return true;
        } else if ("stopPlayVoice".endsWith(action)) {
            stopPlayVoice();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // A recording still running is stopped, and the permission subscription is disposed so its
        // callback cannot run after destroy.
        if (isrecording) {
            if (null != mRecorder)
                mRecorder.stop();// 真正停止录音
        }
        isrecording = false;
        if (mDisposable != null)
            mDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 开始录音
     */
    private void startRecoderVoice(CallbackContext finalMCallbackContext) {
        // Without external storage there is nowhere to write the WAV, so the call ends with only a
        // toast and no callback.
        if (!SDCardUtils.isSDCardEnable()) {
            ToastUtils.showShort("SD卡不存在，请插入SD卡！");
            return;
        }
        // The subscription is kept so onDestroy can dispose it; a denial is reported through
        // error() as {"result": message}.
        mDisposable = new RxPermissions(cordova.getActivity()).request(Manifest.permission.RECORD_AUDIO)
                .subscribe(isgrant -> {
                    if (isgrant)
                        start(finalMCallbackContext);
                    else
                        error("未开启录音权限");
                });
    }

    /**
     * 开启录音
     */
    private void start(CallbackContext finalMCallbackContext) {
        isrecording = true;
        try {
            mRecorder = RecordManager.getInstance();
            // The recorder is a process-wide singleton, so the format and config changes below
            // affect every user of it.
            mRecorder.init(UtilsInit.getApp(), true);

            // 录音格式为 WAV，仅在空闲状态下修改
            mRecorder.changeFormat(RecordConfig.RecordFormat.WAV);

            // sample rate, then 16-bit PCM encoding, on the recorder's shared config
            mRecorder.changeRecordConfig(mRecorder.getRecordConfig().setSampleRate(16000));
            mRecorder.changeRecordConfig(mRecorder.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));

            // The trailing separator makes the path a directory the recorder writes its files
            // into.
            mRecorder.changeRecordDir(SDCardUtils.getCachePath(Environment.DIRECTORY_MUSIC) + File.separator);
            // 保存回调返回的录音文件
            mRecorder.setRecordResultListener(file -> soundFile = file);
            // Success is sent before mRecorder.start() runs. If start() throws, the catch resets the flag
            // and sends nothing further.
            finalMCallbackContext.success("开始录音");
            mRecorder.start();
        } catch (Exception e) {
            isrecording = false;
            e.printStackTrace();
        }
    }

    /**
     * 1.停止语音录制
     * 2.将文件上传至服务器，返回路径
     */
    private void stopRecoderVoice(CallbackContext finalMCallbackContext) {
        // Stopping hands the finished file to the result listener set in start().
        if (isrecording) {
            // The flag is cleared first so a repeated stopVoice cannot stop or upload twice.
            isrecording = false;
            mRecorder.stop();// 真正停止录音
            uploadAudio(finalMCallbackContext);// mRecorder 将文件保存成功，然后上传服务器
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayVoice() {
        // Reset returns the player to idle, so the next playVoice can set a new source.
        player.mediaPlayer.reset();
    }

    /**
     * 播放声音
     */
    private void playVoice(String filePath, CallbackContext finalMCallbackContext) {
        // Null or an empty path gets a success callback with a no-audio message instead of an
        // error.
        if (filePath != null && !"".equals(filePath)) {
            try {
                // Needs an idle player, so it is reset here before a new source is set.
                player.mediaPlayer.reset();
                player.mediaPlayer.setDataSource(filePath);
                // Preparation runs asynchronously; the success callback is only sent from the
                // prepared listener, once playback starts.
                player.mediaPlayer.prepareAsync();
                //准备好播放的时候
                player.mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                    player.mediaPlayer.start();
                    // The duration is converted from milliseconds to seconds before it is
                    // returned.
                    finalMCallbackContext.success(AudioTimeUtils.convertMilliSecondToSecond(player.mediaPlayer.getDuration()));
                });
                //播放完成
                player.mediaPlayer.setOnCompletionListener(mediaPlayer -> player.mediaPlayer.reset());
            } catch (IOException e) {
                // A bad data source only prints a trace; JavaScript gets no callback.
                e.printStackTrace();
            }
        } else {
            finalMCallbackContext.success("没有音频");
        }
    }

    /**
     * Offline, only a toast is shown and the recording is not sent, so no callback follows.
     */
    public void uploadAudio(CallbackContext finalMCallbackContext) {
        //判断网络状态
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(cordova.getActivity(), "网络连接异常！", Toast.LENGTH_SHORT).show();
            return;
        }
        upload(finalMCallbackContext);
    }

    /**
     * 将文件上传至服务器，返回路径
     */
    private void upload(CallbackContext finalMCallbackContext) {
        // The millisecond timestamp sent as uniquecode also goes into the token, so the two form
        // fields must come from the same value.
        long uniquecode = (new Date()).getTime();
        // The token is the MD5 of the timestamp, the salt string and the device UUID joined in
        // that order.
        String tokenuuid = EncryptUtils.encryptMD5ToString(uniquecode + "YOUR_TOKEN_SALT" + JssdkConfig.UUID);

        if (soundFile != null && soundFile.exists()) {
            HttpUtils.jpaasUpload(BaseConfig.JMOPEN_APP_ID, "mtwjsc")
                    .upForms("udid", JssdkConfig.UUID)
                    .upForms("uniquecode", uniquecode)
                    .upForms("tokenuuid", tokenuuid)
                    .addFile("audiofile", soundFile)
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String response) {
                            if (StringUtils.isEmpty(response)) {
                                ToastUtils.showShort("音频保存到云端失败！");
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A missing code defaults to "0", so only an explicit "200" goes
                                // on to parsing.
                                String code = jsonObject.optString("code", "0");
                                if (code.equals("200")) {// http 200
                                    String data = jsonObject.optString("data", "");
                                    if (!StringUtils.isSpace(data)) {
                                        // The data field is itself a JSON string and is parsed a
                                        // second time here.
                                        JSONObject jsonObject1 = new JSONObject(data);
                                        String result = jsonObject1.optString("result", "false");
                                        String voicejson = jsonObject1.optString("voicejson", "");
                                        // Only result "true" reaches JavaScript, with audioPath
                                        // set to voicejson and the picture and video paths empty;
                                        // "false" only shows a toast, and any other value sends
                                        // nothing.
                                        if ("true".equals(result)) {
                                            muijsonobject.put("result", "true");//状态
                                            muijsonobject.put("picPath", "");
                                            muijsonobject.put("videoPath", "");
                                            muijsonobject.put("audioPath", voicejson);
                                            finalMCallbackContext.success(muijsonobject);
                                        } else if ("false".equals(result)) {
                                            ToastUtils.showShort("音频保存到云端失败！");
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            ToastUtils.showShort("音频保存到云端失败！" + msg);
                            // A failed request is reported through error(), which sends the
                            // message as a success payload to the latest callback.
                            error("音频保存到云端失败！");
                        }
                    });
        }
    }

    /**
     * Errors go back as a success callback whose JSON object carries the message under "result",
     * so JavaScript must check that field.
     */
    private void error(String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", msg);
            mCallbackContext.success(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // called by MultiCallbackRouter: the recorder's result listener
    public static void setSoundFile(VoicePlugin plugin, File file) {
        plugin.soundFile = file;
    }
}
