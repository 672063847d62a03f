/*
 * Plays one looping ringtone at a time through a single static MediaPlayer on the ring stream.
 * playRing stops the previous player before creating a new one, and both methods catch and print
 * every exception instead of throwing it.
 */
package com.eldero.android.jmeeting.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

public class MediaPlayUtils {

    private static MediaPlayer mMediaPlayer;

    /**
     * 播放铃声
     */
    public static void playRing(Context context, String path) {
        // A bad path or a failure in setDataSource or prepare is only printed; mMediaPlayer then
        // still refers to the new player, which never started.
        try {
            //Uri路径解析方式
            Uri uri = Uri.parse(path);
            //停止之前的铃声
            stopRing();
            // 创建一个MediaPlayer对象
            mMediaPlayer = new MediaPlayer();
            //设置播放属性
            // 为mMediaPlayer设置数据来源
            mMediaPlayer.setDataSource(context, uri);
            //设置音频流类型
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            //设置循环播放
            mMediaPlayer.setLooping(true);
            // 准备
            mMediaPlayer.prepare();
            // 播放
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopRing() {
        try {
            // Stops and releases only while playing; a player that is not playing is left
            // untouched and stays referenced.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
