/*
 * Backs a meeting room screen by binding to MeetingService and using the Room, AudioHandler and
 * participant flow it owns. The serviceConnection callback fills the lateinit fields and only then
 * sets serviceConnected to true, so code that reads room, binder or audioHandler must wait for
 * that signal. Microphone and camera toggles, camera flipping and data messages act on the local
 * participant of that room and report through LiveData. Leave and close requests go through FHttp
 * or GatewayRequest depending on MeetingConfig.isGateway, and their JSON replies feed isLeave,
 * isClose or a LoadError ui state.
 */
package com.eldero.android.jmeeting.viewmodel

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.base.UiState
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.http.gateway.GatewayRequest
import com.eldero.android.jmeeting.service.MeetingService
import com.eldero.android.jmeeting.utils.FUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import io.livekit.android.audio.AudioHandler
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import android.util.Log
import kotlinx.coroutines.Job

class MeetingRoomKitViewModel : BaseViewModel() {
    private val TAG = "MeetingRoomKitViewModel"
    /**
     * Assigned only in onServiceConnected; reading any of these three earlier throws
     * UninitializedPropertyAccessException, which is why the suspended-window methods check
     * isInitialized.
     */
    lateinit var binder: MeetingService.MeetingBind
    lateinit var room: Room
    lateinit var audioHandler: AudioHandler

    /**
     * Stays null until the service connects, then holds the service's own participant flow.
     */
    var participants: Flow<List<Participant>>? = null

    private val mutableServiceConnected = MutableLiveData(false)
    /**
     * hide only narrows the static type to LiveData; it returns the same instance.
     */
    val serviceConnected = mutableServiceConnected.hide()

    private val mutablePrimaryParticipant = MutableStateFlow<Participant?>(null)
    val primaryParticipant: StateFlow<Participant?> = mutablePrimaryParticipant

    private val mutableError = MutableStateFlow<Throwable?>(null)
    val error: StateFlow<Throwable?> = mutableError.hide()

    private val mutableMicEnabled = MutableLiveData<Boolean>()
    val micEnabled = mutableMicEnabled.hide()



    private val mutableCameraEnabled = MutableLiveData<Boolean>()
    val cameraEnabled = mutableCameraEnabled.hide()
    /**
     * With neglect false, the given participant becomes primary unless it already is. With neglect
     * true, the primary falls back to room.localParticipant, but only when the given participant
     * is the current primary: if A is primary, (A, true) selects local and (B, true) changes
     * nothing. Needs room to be initialized.
     */
    fun handlePrimaryParticipant(selectParticipant: Participant, neglect: Boolean = false) {
        val currentParticipant = mutablePrimaryParticipant.value
        if (neglect) {
            // 只有相同时才会被排除
            if (currentParticipant != selectParticipant) {
                return
            }
            mutablePrimaryParticipant.value = room.localParticipant
        } else {
            if (currentParticipant == selectParticipant) {
                return
            }
            mutablePrimaryParticipant.value = selectParticipant
        }
    }
    private val isLeaveMeeting = MutableLiveData<Boolean>()
    val isLeave = isLeaveMeeting.hide()
    /**
     * back carries the active flag from requestLeaveMeeting. On success, isLeave is set before the
     * callback runs, and the device-switch toast appears only when active was false.
     */
    private fun parsingLeave(result: String,back:Boolean,success:(()->Unit)? = null) {
        try {
            val json = JSONObject(result)
            // A missing or non-boolean success field counts as failure, so the server's message is
            // shown instead.
            if (json.optBoolean("success", false)) {
                isLeaveMeeting.value = true
                success?.invoke()
                if(!back){
                    Toast.makeText(FUtils.app, "已切换到其他设备", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(FUtils.app, json.optString("message"), Toast.LENGTH_SHORT).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            _uiState.value = UiState.LoadError
        }
    }

    private val isCloseMeeting = MutableLiveData<Boolean>()
    val isClose = isCloseMeeting.hide()
    /**
     * Same reply handling as parsingLeave, without a callback or a toast on success.
     */
    private fun parsingClose(result: String) {
        try {
            val json = JSONObject(result)
            if (json.optBoolean("success", false)) {
                isCloseMeeting.value = true
            } else {
                Toast.makeText(FUtils.app, json.optString("message"), Toast.LENGTH_SHORT).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            _uiState.value = UiState.LoadError
        }
    }

    /**
     * The direct and gateway paths send the same four parameters; the direct path also puts myId
     * in the query as jmeeting. On transport errors only LoadError is set, and exitSuccess is not
     * called.
     */
    fun requestLeaveMeeting(liveId:String,myId:String,isActive:Boolean,exitSuccess: (() -> Unit)? = null):Job {
        return launchUI {
            if (!MeetingConfig.isGateway) {
                FHttp.post("jpaas-jmeeting-web-server/front/live/leaveMeeting?jmeeting=$myId")
                    .parameter("liveId", liveId)
                    .parameter("myId", myId)
                    .parameter("clientType", 1)
                    .parameter("active", isActive)
                    .execute<String>()
                    .onSuccess { parsingLeave(it, isActive, exitSuccess) }
                    .onError { _uiState.value = UiState.LoadError }
            } else {
                // The gateway path names the endpoint by appId and interfaceId rather than by URL.
                GatewayRequest()
                    .appId("jmeetingkitnzjk")
                    .interfaceId("leaveMeetingwebkit")
                    .parameter("liveId", liveId)
                    .parameter("myId", myId)
                    .parameter("clientType", 1)
                    .parameter("active", isActive)
                    .execute<String> {
                        onSuccess = { parsingLeave(it, isActive, exitSuccess) }
                        onError = { _uiState.value = UiState.LoadError }
                    }
            }
        }
    }

    /**
     * Mirrors requestLeaveMeeting with only liveId and myId, and its result goes to parsingClose.
     */
    fun requestCloseMeeting(liveId:String,myId:String):Job {
        return launchUI {
            if (!MeetingConfig.isGateway) {
                FHttp.post("jpaas-jmeeting-web-server/front/live/closeMeeting?jmeeting=$myId")
                    .parameter("liveId", liveId)
                    .parameter("myId", myId)
                    .execute<String>()
                    .onSuccess { parsingClose(it) }
                    .onError { _uiState.value = UiState.LoadError }
            } else {
                GatewayRequest()
                    .appId("jmeetingkitnzjk")
                    .interfaceId("closeMeetingwebkit")
                    .parameter("liveId", liveId)
                    .parameter("myId", myId)
                    .execute<String> {
                        onSuccess = { parsingClose(it) }
                        onError = { _uiState.value = UiState.LoadError }
                    }
            }
        }
    }



    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // The cast requires the bound service to return a MeetingBind; any other binder throws
            // ClassCastException here.
            binder = iBinder as MeetingService.MeetingBind
            val meetingService = binder.getService()
            room = meetingService.room
            audioHandler = meetingService.audioHandler
            participants = meetingService.participants
            // Set last, so observers that see true can already use room, audioHandler and
            // participants.
            mutableServiceConnected.value = true
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            // Only the flag changes; the old room and binder references stay assigned.
            mutableServiceConnected.value = false
        }
    }

    fun getServiceConnection(): ServiceConnection {
        return serviceConnection
    }

    /**
     * Returns false when there is no camera publication or its track is not local; any position
     * other than BACK, including none, also counts as false.
     */
    fun cameraIsBack(): Boolean {
        val cameraTrack = room.localParticipant.getTrackPublication(Track.Source.CAMERA)?.track
        val localVideoTrack = cameraTrack as? LocalVideoTrack ?: return false

        return when (localVideoTrack.options.position) {
            CameraPosition.BACK -> true
            else -> false
        }
    }

    /**
     * First looks for a camera facing the opposite way; if the position is unknown or no such
     * camera exists, it cycles through deviceNames instead.
     */
    fun flipCamera() {
        val cameraTrack = room.localParticipant.getTrackPublication(Track.Source.CAMERA)?.track
        val localVideoTrack = cameraTrack as? LocalVideoTrack ?: return

        val position = localVideoTrack.options.position


        val targetPosition = when (position) {
            CameraPosition.FRONT -> CameraPosition.BACK
            CameraPosition.BACK -> CameraPosition.FRONT
            else -> null
        }
        // Camera2 is used when the device supports it, otherwise Camera1.
        val cameraEnumerator: CameraEnumerator =
            if (Camera2Enumerator.isSupported(FUtils.app)) Camera2Enumerator(
                FUtils.app
            ) else Camera1Enumerator(true)

        var targetCamera: String? = null
        if (targetPosition != null) {
            // findCamera and getCameraPosition are reached through the LocalVideoTrack scope
            // opened by with.
            targetCamera = with(LocalVideoTrack) { cameraEnumerator.findCamera { name ->
                if (targetPosition == CameraPosition.FRONT) cameraEnumerator.isFrontFacing(name) else cameraEnumerator.isBackFacing(name)
            } }
        }

        if (targetCamera == null) {
            val deviceNames = cameraEnumerator.deviceNames
            // With one or no cameras there is nothing to cycle to, so the track is left unchanged.
            if (deviceNames.size < 2) {
                Log.w(TAG, "No available cameras to switch to!")
                return
            }

            // With names [a, b, c] and current c, the index goes 2 → (2+1)%3 = 0, giving a; an
            // unknown deviceId yields -1 and so picks index 0.
            val currentIdx = deviceNames.indexOf(localVideoTrack.options.deviceId)
            val targetIdx = (currentIdx + 1) % deviceNames.size
            targetCamera = deviceNames[targetIdx]
        }

        if (targetCamera != null) {
            // The track restarts its capturer on the chosen device, keeping its position in step.
            localVideoTrack.restartTrack(
                localVideoTrack.options.copy(
                    deviceId = targetCamera,
                    position = with(LocalVideoTrack) { cameraEnumerator.getCameraPosition(targetCamera) }
                )
            )
        } else {
            Log.w(TAG, "No target camera found!")
        }
    }

    /**
     * Does nothing before the service is bound.
     */
    fun showSuspendedWindow(toBack: Boolean){
        if (this::binder.isInitialized) binder.getService().showSuspendedWindow(toBack)
    }

    fun setMicEnabled(enabled: Boolean) {
        // setMicrophoneEnabled suspends, so the service flag and the LiveData change only after
        // the track change returns; binder must already be set.
        viewModelScope.launch {
            room.localParticipant.setMicrophoneEnabled(enabled)
            binder.getService().audioOpen = enabled
            mutableMicEnabled.postValue(enabled)
        }
    }

    fun setCameraEnabled(enabled: Boolean) {
        // Same ordering as setMicEnabled: track first, then service flag, then LiveData.
        viewModelScope.launch {
            room.localParticipant.setCameraEnabled(enabled)
            binder.getService().videoOpen = enabled
            mutableCameraEnabled.postValue(enabled)
        }
    }

    fun sendData(message: String, destination:List<String>?=null) {
        viewModelScope.launch {
            room.localParticipant.run {
                // Publishing is skipped while the local participant has no sid; return@launch ends
                // only this coroutine.
                if(sid.isNullOrEmpty())return@launch
                // The text is encoded as UTF-8 bytes, and a null destination is passed on to
                // publishData unchanged.
                publishData(message.toByteArray(), destination = destination)
            }
        }
    }
    /**
     * 隐藏悬浮窗并同步麦克风状态
     * */
    fun hideSuspendedWindow(){
        if (this::binder.isInitialized) binder.getService().hideSuspendedWindow()
        if (this::room.isInitialized){
            val micPub = room.localParticipant.getTrackPublication(Track.Source.MICROPHONE)
            // No microphone publication is treated as muted, so the mic reads as off; a
            // publication with muted false gives true.
            mutableMicEnabled.postValue(!(micPub?.muted ?: true))
        }
    }
}

/**
 * Both hide overloads only change the declared type, so callers holding the result see every later
 * update.
 */
private fun <T> MutableLiveData<T>.hide(): LiveData<T> = this

private fun <T> MutableStateFlow<T>.hide(): StateFlow<T> = this
