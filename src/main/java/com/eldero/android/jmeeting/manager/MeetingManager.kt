/*
 * Process-wide singleton that connects the meeting screens to the network: joining a room opens a
 * signalling WebSocket whose events arrive here through ISignalingNewEvents and are forwarded to
 * whichever IViewCallback is currently registered, or dropped when none is. Request-style
 * operations (accepting a call, looking up ongoing meetings, conflict checks, creating a voice
 * meeting) are delegated to one AcceptMeetingManager. Each listener is a single mutable field, so
 * registering a new one replaces the previous one. exitRoom closes the socket and clears the view
 * and connect callbacks, while relesase stops the request manager and this scope's running
 * coroutines.
 */
package com.eldero.android.jmeeting.manager

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.listener.ChooseMemberCallback
import com.eldero.android.jmeeting.listener.IConnectEvent
import com.eldero.android.jmeeting.listener.ISignalingNewEvents
import com.eldero.android.jmeeting.listener.IViewCallback
import com.eldero.android.jmeeting.listener.InviteListener
import com.eldero.android.jmeeting.utils.bus.FlowBus
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

class MeetingManager private constructor() :CoroutineScope, ISignalingNewEvents {

    /**
     * Only one view receives signalling events at a time; it is null after exitRoom, which turns
     * every forwarding override below into a no-op.
     */
    private var _callback:IViewCallback? = null
    private var chooseMemberCallback: ChooseMemberCallback? = null
    var inviteListener: InviteListener?=null
        private set
    private val requestManager = AcceptMeetingManager()


    companion object{
        val instance: MeetingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MeetingManager() }
    }

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings, and
     * Dispatchers.Main runs children on the UI thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * cancelChildren cancels running children but leaves the SupervisorJob active, so the
     * singleton scope can still launch work afterwards.
     */
    fun relesase(){
        requestManager.release()
        coroutineContext.cancelChildren()
    }
    //加入房间
    fun joinRoom(callback: IViewCallback){
        // Only registers the view callback; no socket connection is opened here.
        _callback = callback
    }
    //加入房间: connects the room's signalling socket (MeetingConfig.MEETING_WS_URL) for the room screen
    fun joinRoom(callback: IViewCallback, event: IConnectEvent){
        _callback = callback
        // Set before connect so the open or failure result reported through
        // onWebSocketOpen/onWebSocketOpenFailed has a receiver.
        connectEvent = event
        webSocketManager.connect(MeetingConfig.MEETING_WS_URL, MeetingConfig.liveId, callback.myId)
    }
    private var connectEvent: IConnectEvent? = null
    /**
     * Receives this manager as its event listener, so socket events come back through the
     * overrides below.
     */
    private val webSocketManager = WebSocketManager(this)
    //退出房间
    fun exitRoom(){
        // The socket is closed before the callbacks are cleared, so nothing is forwarded to the
        // leaving screen afterwards.
        webSocketManager.close()
        _callback = null
        connectEvent = null
    }
    //发布音视频状态
    fun sendPublishMsg(audioOpen: Boolean, videoOpen: Boolean){
        webSocketManager.sendPublish(audioOpen, videoOpen)
    }
    override fun onWebSocketOpen() { connectEvent?.onSuccess() }
    override fun onWebSocketOpenFailed(msg: String) { connectEvent?.onFailed(msg) }
    override fun onPlayStream(userId: String) { _callback?.playStream(userId) }
    override fun onJoinToRoom(memberBean: MemberBean) { _callback?.joinRoom(memberBean) }
    override fun onRemoteOutRoom(userId: String, state: Int) { _callback?.showLeaveView(userId, state) }
    override fun exitMeeting() { _callback?.exitMeeting() }
    override fun changeSponsor(sponsorId: String) { _callback?.changeSponsor(sponsorId) }
    override fun onInviteToRoom(list: List<MemberBean>) { _callback?.addMembersView(list) }
    override fun changeAudioAndVideoState(userId: String, audioOpen: Boolean, videoOpen: Boolean) {
        _callback?.changeAudioAndVideoState(userId, audioOpen, videoOpen)
    }
    override fun changeAllState() { _callback?.changeAllState() }
    /**
     * Falls back to an empty list when no view is registered.
     */
    override fun getMembers(): List<MemberBean> = _callback?.getMembers() ?: emptyList()
    //进入后台
    fun enterBackground(){
        _callback?.enterBackground()
    }
    //设置选择好友和机构回调
    fun setChooseCallback(callback: ChooseMemberCallback){
        this.chooseMemberCallback = callback
    }
    //选择好友或机构
    fun chooseMember(organizationList:List<String>,friendList:List<String>){
        chooseMemberCallback?.addMemberView(organizationList, friendList)
    }

    private var refreshListener:(()->Unit)?=null
    //刷新会议列表的监听
    fun setRefreshMeetingListener(refreshListener:(()->Unit)?){
        this.refreshListener = refreshListener
    }
    //刷新会议列表
    fun refreshMeetingList(){
        this.refreshListener?.invoke()
    }
    //外部通知退出当前会议
    fun exitMeetingExternal(){
        // Only posts true on the "exit" bus channel; whichever screen subscribes there performs
        // the actual exit.
        FlowBus.with<Boolean>("exit",).post(this,true)
    }
    //添加邀请的监听回调
    fun addInviteListener(listener:InviteListener){
        // Replaces any earlier listener; callers can read it back through the public getter.
        this.inviteListener = listener
    }
    fun call(context: Context,
             liveId:String,
             myId:String,
             type:Int = 0,
             publicName:String?="",
             openHandFree:Boolean,
             openCamera:Boolean,
             completeCall:(()->Unit)?,
             errorCall:(()->Unit)?
    ){
         // A null publicName becomes an empty string, and openHandFree is passed on as the audio
         // state.
         requestManager.requestAccept(context,
             myId = myId,
             liveId = liveId,
             userType = type,
             publicName = publicName ?: "",
             audioOpen = openHandFree,
             videoOpen = openCamera,
             acceptSuccess ={
                  completeCall?.invoke()
             },
             acceptFail = {
                 errorCall?.invoke()
             }
         )
    }

    //获取进行中的会议
    fun getOngoingMeetings(myId:String, callback: (LiveInfoBean) -> Unit){
        requestManager.requestInProcessMeeting(myId,callback)
    }
    //判断2者是否会议冲突
    fun judgeIsConflict(liveId:String,
                        myId:String,
                        callback: (isConflict:Boolean) -> Unit){
        requestManager.requestClientIsConflict(liveId,myId,callback)
    }
    //创建语音会议
    fun createPrivateMeeting(context: Context,
                             creatorId:String,
                             creatorName:String,
                             inviterId:String,
                             type:Int,
                             callSuccess:(()->Unit)?,
                             callFailed:(()->Unit)?){
        // While mIsSmall is true the user is asked first; confirming exits the current meeting,
        // then creates the new one, and cancelling does nothing, so neither callSuccess nor
        // callFailed runs.
        if(MeetingConfig.mIsSmall){
           AlertDialog.Builder(context).run {
                setTitle("提示")
                setMessage("当前正在会议中，是否离开并创建会议")
                setPositiveButton("确定",{ _, _ ->
                    // 离开当前会议 创建新会议
                    exitMeetingExternal()
                    requestManager.requestCreateVoiceMeeting(context, creatorId, creatorName,inviterId, type, callSuccess, callFailed)
                })
                setNegativeButton("取消",null)
                show()
            }
        }else{
            requestManager.requestCreateVoiceMeeting(context, creatorId, creatorName,inviterId, type, callSuccess, callFailed)
        }

    }
}
