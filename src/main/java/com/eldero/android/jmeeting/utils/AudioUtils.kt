/*
 * Routes call audio to a connected Bluetooth headset, a wired headset or the loudspeaker through
 * AudioManager. The route is recorded in companion fields that every instance shares.
 * initAudioModel is the entry point. On Android 12 and later it first asks for BLUETOOTH_CONNECT,
 * then settingAudioModel picks a route by priority (Bluetooth, then wired, then speaker) and sets
 * a matching icon. The changeTo methods can also be called directly to switch routes. dispose
 * returns the manager to normal mode and speaker output and can release audio focus.
 */
package com.eldero.android.jmeeting.utils

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioManager
import android.media.AudioManager.MODE_IN_COMMUNICATION
import android.media.AudioManager.MODE_NORMAL
import android.media.AudioManager.OnAudioFocusChangeListener
import android.os.Build
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.eldero.android.guosuweidev.permissionx.PermissionX
import com.eldero.android.jmeeting.R

class AudioUtils(context: Context) {

    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * audioModel holds the route last chosen: 0 for speaker, 1 for the wired or earpiece route, 2
     * for Bluetooth. dispose resets it to 0.
     */
    companion object {
        /**
         * 0扬声器 1听筒 2蓝牙
         */
        var audioModel = 0
        /*
        * 是否打开蓝牙通信
        * */
        var isBluetoothScoOn = false
    }

    @SuppressLint("MissingPermission")
    private fun settingAudioModel(view: ImageView) {//设置蓝牙 扬声器 听筒
        // getDefaultAdapter gives null on a device without Bluetooth, so the safe call makes the
        // comparison false and the code falls through to the wired or speaker checks.
        if (BluetoothAdapter.getDefaultAdapter()?.getProfileConnectionState(BluetoothHeadset.HEADSET) ==
                BluetoothProfile.STATE_CONNECTED) {//蓝牙
            changeToBluetooth()
            view.setImageResource(R.drawable.ic_meeting_bluetooth)
            isBluetoothScoOn = true
        } else {
            if (audioManager.isWiredHeadsetOn) {//听筒
                changeToWiredHeadset()
                view.setImageResource(R.drawable.ic_meeting_earpiece)
                // The non-Bluetooth branches clear the shared flag here, because
                // changeToWiredHeadset and changeToSpeaker do not touch isBluetoothScoOn
                // themselves.
                isBluetoothScoOn = false
            } else {//扬声器
                changeToSpeaker()
                view.setImageResource(R.drawable.ic_meeting_speaker)
                isBluetoothScoOn = false
            }
        }
    }

    fun changeToBluetooth() {//蓝牙模式
        audioModel = 2
        isBluetoothScoOn = true
        // Communication mode is set before the SCO and speaker changes so that they apply to
        // voice-call audio rather than media playback.
        audioManager.mode = MODE_IN_COMMUNICATION//通话模式
        // startBluetoothSco only begins the SCO connection, which completes asynchronously, so the
        // audio link may not be up when this method returns.
        audioManager.startBluetoothSco()
        audioManager.isBluetoothScoOn = true
        audioManager.isSpeakerphoneOn = false
    }

    fun changeToSpeaker() {//扬声器模式
        audioModel = 0
        audioManager.mode = MODE_IN_COMMUNICATION//通话模式
        audioManager.isSpeakerphoneOn = true
        // Stopping SCO when switching to the speaker releases any Bluetooth voice link left from
        // an earlier changeToBluetooth.
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
    }

    fun changeToWiredHeadset() {//听筒模式
        audioModel = 1
        audioManager.mode = MODE_IN_COMMUNICATION//通话模式
        audioManager.isSpeakerphoneOn = false
        audioManager.isBluetoothScoOn = false
        audioManager.stopBluetoothSco()
    }

    /**
     * Reverses the call setup: output goes back to the speaker and the mode to MODE_NORMAL. SCO is
     * stopped only if it is currently on. Focus is abandoned only when a listener is passed, so a
     * null listener leaves audio focus as it was.
     */
    fun dispose(
        listener: OnAudioFocusChangeListener?
    ) { // 关闭AudioManager
        audioModel = 0
        audioManager.isSpeakerphoneOn = true
        audioManager.mode = MODE_NORMAL //表示该应用是普通模式
        if (audioManager.isBluetoothScoOn) {
            audioManager.isBluetoothScoOn = false
            audioManager.stopBluetoothSco()
        }
        audioManager.unloadSoundEffects() // 卸载所有音效资源
        if (listener != null) {
            audioManager.abandonAudioFocus(listener) //释放焦点
        }
    }

    /**
     * 设置通话时音频模式
     */
    fun initAudioModel(imageView: ImageView){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The ImageView's context is cast to FragmentActivity for PermissionX, so the view
            // must sit inside a FragmentActivity. If the permission is denied, the callback does
            // nothing and neither the route nor the icon changes.
            PermissionX.init(imageView.context as FragmentActivity)
                    .permissions(
                            Manifest.permission.BLUETOOTH_CONNECT)
                    .request { allGranted: Boolean, _: List<String>, _: List<String> ->
                        if (allGranted) {
                            settingAudioModel(imageView)
                        }
                    }
        }else{
            settingAudioModel(imageView)
        }
    }
}
