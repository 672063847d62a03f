/*
 * Records audio for a Weex page and uploads it. startRecord requests microphone permission, and
 * start then configures RecordManager for 16 kHz, 16-bit PCM WAV output in a music cache folder.
 * stopRecord stops the recorder and uploads soundFile, which the recorder's result listener fills
 * in, along with a timestamp and an MD5 token. It reports the returned "voicejson" as "audioPath".
 * isrecording keeps start and stop paired, and soundFile is cleared after each upload reply.
 * startPlay and stopPlay drive the MediaPlayer held by the Player instance.
 */
package com.eldero.android.weex.voice;

import android.media.AudioFormat;

import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.app.Activity;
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
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexConfig;
import com.eldero.android.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.widget.audioRecoder.Player;
import com.eldero.android.widget.dialog.JmTipDialog;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;




import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;
public class VoiceModule extends WXModule {

    /**
     * Blocks a second startRecord until a stop, a failed start, or destroy clears it.
     */
    private boolean isrecording = false;
    /**
     * Written by the recorder result listener through setSoundFile; cleared when the upload
     * succeeds or fails.
     */
    private File soundFile;
    /**
     * startPlay, stopPlay and the completion listener all reset this MediaPlayer.
     */
    private final Player player = Player.getInstance();

    private RecordManager mRecorder;

    private Disposable mDisposable;

    @JSMethod
    public void startRecord(JSCallback callback) {
        // A missing SD card only shows a toast, and the callback is not called.
        if (!SDCardUtils.isSDCardEnable()) {
            ToastUtils.showShort("SD卡不存在，请插入SD卡！");
            return;
        }
        if (isrecording) {
            ToastUtils.showShort("正在录音！");
            return;
        }
        Activity activity = (Activity) mWXSDKInstance.getContext();
        RxPermissions request = new RxPermissions(activity);
        mDisposable = request.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> runStartRecord(this, callback, granted));
    }

    public static void runStartRecord(VoiceModule module, JSCallback callback, Boolean aBoolean) {
        if (aBoolean) {
            // Only a granted permission reaches start().
            module.start(callback);
        } else {
            WeexCallback.error(callback, "未开启录音权限");
        }
    }

    private void start(JSCallback callback) {
        // Set before setup so a second startRecord is rejected. It is cleared again in the catch
        // if setup throws, and in that case the callback is not called.
        isrecording = true;
        try {
            mRecorder = RecordManager.getInstance();
            mRecorder.init(UtilsInit.getApp(), true);

            // the output format is only switched while the recorder is idle
            mRecorder.changeFormat(RecordConfig.RecordFormat.WAV);

            // sample rate, then 16-bit PCM encoding, on the recorder's shared config
            mRecorder.changeRecordConfig(mRecorder.getRecordConfig().setSampleRate(16000));
            // Each change is applied to the config returned by getRecordConfig, so the sample rate
            // set above is kept.
            mRecorder.changeRecordConfig(mRecorder.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));

            // output directory
            String sdCardPath = SDCardUtils.getCachePath(Environment.DIRECTORY_MUSIC) + File.separator;
            // Recordings go into the cache path for Environment.DIRECTORY_MUSIC, with a trailing
            // separator.
            mRecorder.changeRecordDir(sdCardPath);

            // keep the finished recording for the upload
            mRecorder.setRecordResultListener(file -> setSoundFile(this, file));

            // stopRecord uploads the file that the listener above gets when the recorder stops.
            mRecorder.start();

            // Reports that recording has started, not that a file exists.
            WeexCallback.success(callback, "正在录音...");
        } catch (Exception e) {
            isrecording = false;
            e.printStackTrace();
        }
    }

    @JSMethod
    public void stopRecord(JSCallback callback) {
        // Stopping clears the flag first. upload then reads soundFile, and if it is null or
        // missing, nothing is uploaded and the callback is not called.
        if (isrecording) {
            isrecording = false;
            mRecorder.stop();
            uploadAudio(callback);
        } else {
            ToastUtils.showShort("未录音");
        }
    }

    @JSMethod
    public void startPlay(String path, JSCallback callback) {
        // A null or empty path reports "no audio" without touching the player.
        if (path == null || "".equals(path)) {
            WeexCallback.error(callback, "没有音频");
            return;
        }
        try {
            // Reset returns the MediaPlayer to its idle state, which setDataSource requires.
            player.mediaPlayer.reset();
            player.mediaPlayer.setDataSource(path);
            // Preparation is asynchronous; the prepared listener starts playback and reports the
            // duration converted to seconds.
            player.mediaPlayer.prepareAsync();
            //设置音频流监听器
            player.mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                player.mediaPlayer.start();
                WeexCallback.success(callback, AudioTimeUtils.convertMilliSecondToSecond(player.mediaPlayer.getDuration()), "音频时长");
            });
            //音频播放完后的操作
            player.mediaPlayer.setOnCompletionListener(mediaPlayer -> player.mediaPlayer.reset());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            ToastUtils.showShort("播放中...");
            e.printStackTrace();
        }
    }

    @JSMethod
    public void stopPlay() {
        player.mediaPlayer.reset();
    }

    private void uploadAudio(JSCallback callback) {
        // Without a network connection only a toast appears, and the callback is not invoked.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(mWXSDKInstance.getContext(), "网络连接异常！", Toast.LENGTH_SHORT).show();
        } else {
            upload(callback);
        }
    }

    private void upload(JSCallback callback) {
        // The timestamp is sent as "uniquecode" and hashed with the salt and UUID into the token.
        long time = new Date().getTime();
        String str = time + "YOUR_TOKEN_SALT" + WeexConfig.UUID;
        String token = EncryptUtils.encryptMD5ToString(str);

        if (soundFile != null && soundFile.exists()) {
            JmTipDialog mTipDialog = new JmTipDialog.Builder(mWXSDKInstance.getContext())
                    .setIconType(1)
                    .setTipWord("正在上传录音...")
                    .create();
            mTipDialog.show();

            HttpUtils.jpaasUpload(BaseConfig.JMOPEN_APP_ID, "mtwjsc")
                    .upForms("udid", WeexConfig.UUID)
                    .upForms("uniquecode", time)
                    .upForms("tokenuuid", token)
                    .addFile("audiofile", soundFile)
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Cleared before parsing so that a later stopRecord does not upload
                            // the same file again.
                            soundFile = null;
                            mTipDialog.dismiss();
                            if (!StringUtils.isEmpty(result)) {
                                JSONObject rootobj = null;
                                try {
                                    rootobj = new JSONObject(result);
                                    String strcode = rootobj.optString("code", "0");
                                    // Success needs code "200", a non-blank "data" and data.result
                                    // equal to "true". The "voicejson" value, or an empty string,
                                    // is returned as audioPath.
                                    if (strcode.equals("200")) {
                                        String data = rootobj.optString("data", "");
                                        if (!StringUtils.isSpace(data)) {
                                            JSONObject dataObj = new JSONObject(data);
                                            String success = dataObj.optString("result", "false");
                                            String voicejson = dataObj.optString("voicejson", "");
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("audioPath", voicejson);
                                            if ("true".equals(success)) {
                                                WeexCallback.success(callback, map, "音频保存到云端成功！");
                                            } else {
                                                WeexCallback.error(callback, "音频保存到云端失败！");
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                ToastUtils.showShort("音频保存到云端失败！");
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMessage) {
                            soundFile = null;
                            mTipDialog.dismiss();
                            ToastUtils.showShort("音频保存到云端失败！" + errorMessage);
                            WeexCallback.error(callback, "音频保存到云端失败！");
                        }
                    });
        }
    }

    /**
     * Static so the recorder's result listener lambda can store the file on the module.
     */
    public static void setSoundFile(VoiceModule voiceModule, File file) {
        voiceModule.soundFile = file;
    }

    @Override
    public void onActivityDestroy() {
        // On destroy, a recording still running is stopped.
        if (isrecording) {
            if (mRecorder != null) {
                mRecorder.stop();
            }
        }
        isrecording = false;
        if (mDisposable != null)
            mDisposable.dispose();
        super.onActivityDestroy();
    }
}
