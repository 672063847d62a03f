/*
 * Plays a looping ring tone from a URI string through one static MediaPlayer shared by all
 * callers, and stops it on request. Errors from either method are printed and swallowed.
 */
package com.eldero.android.complat;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * 介绍：音乐播放工具類  , 目前用于切换音频模式的提示音以及呼叫状态的铃声
 */

public class MediaPlayUtils {

    private static MediaPlayer mMediaPlayer;

    /**
     * @param rawUrl 传入音频资源文件名或者sd卡下音频资源
     * @param context
     */
    public static void playRing(final Activity context, final String rawUrl) {
        try {
            //把资源rawUrl解析为uri
            Uri uri = Uri.parse(rawUrl);
            //实例化MediaPlayer
            if (mMediaPlayer != null) {
                // Any earlier player is released first, so a second playRing replaces the running
                // tone instead of playing two tones at once.
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            //设置播放的资源
            //调用此方法前需实例化MediaPlayer
            mMediaPlayer.setDataSource(context, uri);
            //对音频流类型进行设置
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            //设置循环播放
            mMediaPlayer.setLooping(true);
            //准备播放
            mMediaPlayer.prepare();
            //开始播放
            mMediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void stopRing() {
        try {
            if (mMediaPlayer != null) {
                // If the player exists but is not playing, stopRing leaves it as it is and
                // releases nothing.
                if (mMediaPlayer.isPlaying()) {//正在播放才需要停
                    /**
                     * 调用release方法释放播放器占用的资源
                     */
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
