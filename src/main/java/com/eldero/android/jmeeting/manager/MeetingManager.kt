package com.eldero.android.jmeeting.manager

import android.content.Context
import androidx.appcompat.app.b_2
import androidx.compose.ui.platform.c0_2
import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.listener.ChooseMemberCallback
import com.eldero.android.jmeeting.listener.IViewCallback
import com.eldero.android.jmeeting.listener.InviteListener
import com.eldero.android.jmeeting.utils.bus.FlowBus
import kotlinx.coroutines.internal.m_2
import li.b0_2
import mf.f_2

class MeetingManager private constructor() :b0_2 {

    private var _callback:IViewCallback? = null
    /**
     * Only one chooser callback is kept; chooseMember does nothing until it is set.
     */
    private var chooseMemberCallback: ChooseMemberCallback? = null
    var inviteListener: InviteListener?=null
        private set
    private val requestManager = AcceptMeetingManager()


    companion object{
        // Private constructor plus a synchronized lazy makes this the only instance, created on
        // first access.
        val instance: MeetingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MeetingManager() }
    }

    override val coroutineContext: f_2
        get() = c0_2.e() + m_2.a.k()

    fun relesase(){
        requestManager.release()
        li.f_2.b(coroutineContext)
    }
    //加入房间
    fun joinRoom(callback: IViewCallback){
        // Only one view callback is held; a later joinRoom replaces the earlier one.
        _callback = callback
    }
    //进入后台
    fun enterBackground(){
        // Does nothing until joinRoom has been called.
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
        // Passing null removes the listener, making refreshMeetingList a no-op.
        this.refreshListener = refreshListener
    }
    //刷新会议列表
    fun refreshMeetingList(){
        this.refreshListener?.invoke()
    }
    //外部通知退出当前会议
    fun exitMeetingExternal(){
        // Subscribers to the "exit" key receive true.
        FlowBus.with<Boolean>("exit",).post(this,true)
    }
    //添加邀请的监听回调
    fun addInviteListener(listener:InviteListener){
        // Replaces any earlier listener rather than adding to a list.
        this.inviteListener = listener
    }
    fun call(context: Context,
             liveId:String,
             myId:String,
             type:Int = 0,
             publicName:String="",
             isPushCall:Boolean,
             isZoomCall:Boolean,
             callSuccess:(()->Unit)?,
             callFailed:(()->Unit)?
    ){
         // The liveId is sent as friendId.
         requestManager.requestAccept(context,
             myId = myId,
             friendId = liveId,
             type = type,
             publicName = publicName,
             isPushCall =isPushCall,
             isZoomCall = isZoomCall,
             success ={
                  callSuccess?.invoke()
             },
             failed = {
                 callFailed?.invoke()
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
        // When mIsSmall is set the user must confirm leaving; cancelling creates nothing.
        if(MeetingConfig.mIsSmall){
           b_2.a_2(context).run {
                a.d = "提示"
                a.f = "当前正在会议中，是否离开并创建会议"
                // The exit signal is posted before the create request is sent.
                c("确定",{ _, _ ->
                    // 离开当前会议 创建新会议
                    exitMeetingExternal()
                    requestManager.requestCreateVoiceMeeting(context, creatorId, creatorName,inviterId, type, callSuccess, callFailed)
                })
                b("取消",null)
                d()
            }
        }else{
            requestManager.requestCreateVoiceMeeting(context, creatorId, creatorName,inviterId, type, callSuccess, callFailed)
        }

    }
}
