/*
 * Lists the LiveKit audio output devices in a system dialog and switches playback to the one
 * tapped. Two known device names are shown in Chinese and other names appear as they are.
 */
package com.eldero.android.jmeeting.widget.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.ArrayAdapter
import io.livekit.android.audio.AudioSwitchHandler

fun Activity.showSelectAudioDeviceDialog(audioHandler: AudioSwitchHandler) {
    AlertDialog.Builder(this).apply {
        setTitle("请选择音频播放设备")
        // The reversed list is built once and used for both the adapter and the click, so index i
        // points to the same device in each.
        val audioDevices = audioHandler.availableAudioDevices.reversed()
        val arrayAdapter =
            ArrayAdapter<String>(this@showSelectAudioDeviceDialog, android.R.layout.select_dialog_item).apply {
                addAll(audioDevices.map { device ->
                    when (device.name) {
                        "Speakerphone" -> "扬声器"
                        "Earpiece" -> "手机听筒"
                        else -> device.name
                    }
                })
            }
        setAdapter(
            arrayAdapter,
            DialogInterface.OnClickListener { di, i ->
                audioHandler.selectDevice(audioDevices[i])
                di.dismiss()
            },
        ).show()
    }
}
