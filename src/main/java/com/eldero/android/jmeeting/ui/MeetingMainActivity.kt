/*
 * Shows a user's meetings for today and their paged meeting history, and turns a tap on one of
 * today's meetings into joining it. initData reads userId and userName from the launching intent,
 * sends the first requests for today's meetings and history, and observes the view model's two
 * lists and its conflict flag. initView wires the toolbar actions, load-more paging and a refresh
 * callback registered with MeetingManager. A join starts in inMeeting and ends in
 * requestPermissionsAndAcceptMeeting, either directly or through the isConflict observer. pageNo
 * is shared by the history observer, the load-more paths and the refresh callback.
 */
package com.eldero.android.jmeeting.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Checkable
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldero.android.guosuweidev.permissionx.PermissionX
import com.eldero.android.jmeeting.adapter.HistoryMeetingAdapter
import com.eldero.android.jmeeting.adapter.ToadyMeetingAdapter
import com.eldero.android.jmeeting.base.BaseActivity
import com.eldero.android.jmeeting.bean.HistoryMeetingBean
import com.eldero.android.jmeeting.bean.ToadyMeetingBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.databinding.ActivityMeetingMainBinding
import com.eldero.android.jmeeting.manager.MeetingManager
import com.eldero.android.jmeeting.utils.BarUtils
import com.eldero.android.jmeeting.utils.formatToString
import com.eldero.android.jmeeting.utils.lastClickTime
import com.eldero.android.jmeeting.viewmodel.MeetingMainViewModel
import com.eldero.android.jmeeting.widget.dialog.FTipDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MeetingMainActivity : BaseActivity<ActivityMeetingMainBinding, MeetingMainViewModel>() {
  var userId = ""
  var userName = ""
  /**
   * Counts history pages delivered so far; while it is zero the next history result replaces the
   * list instead of being appended.
   */
  private var pageNo = 0
  /**
   * Live id of the meeting last tapped, read later by inMeeting, the join call and
   * onExitMeetingConfirmed.
   */
  var clickLiveId = ""
  /**
   * Assigned in initView and used by the history observer, so it must be set before the first
   * history result is delivered.
   */
  private lateinit var adapter: HistoryMeetingAdapter
  override fun initData() {
    userId = intent.getStringExtra("userId").orEmpty()
    userName = intent.getStringExtra("userName").orEmpty()
    // Page 1 is requested while pageNo is still 0, so its result replaces the history list.
    viewModel.requestToadyMeeting(userId)
    viewModel.requestHistoryMeeting(userId, 1)
    viewModel.toadyList.observe(this) { toadyList: List<ToadyMeetingBean>? ->
      if (!toadyList.isNullOrEmpty()) {
        binding.llTodayNoMeeting.visibility = View.GONE
        binding.rvTodayMeeting.visibility = View.VISIBLE
        // Every non-empty emission builds a new layout manager and adapter, so the previous list
        // is replaced as a whole.
        binding.rvTodayMeeting.layoutManager = LinearLayoutManager(this)
        val toadyAdapter = ToadyMeetingAdapter(toadyList)
        toadyAdapter.setOnItemClickListener { liveId ->
          clickLiveId = liveId
          inMeeting()
        }
        binding.rvTodayMeeting.adapter = toadyAdapter
      } else {
        binding.llTodayNoMeeting.visibility = View.VISIBLE
        binding.rvTodayMeeting.visibility = View.GONE
      }
    }
    viewModel.historyList.observe(this) { historyList: List<HistoryMeetingBean> ->
      binding.refreshLayout.finishLoadMore()
      // The first reply, for page 1, arrives with pageNo 0 and replaces the list, and pageNo
      // becomes 1. Load-more then asks for page 2, whose reply is appended and moves pageNo to 2.
      if (pageNo == 0) {
        adapter.notifyRefresh(historyList)
      } else {
        adapter.notifyMore(historyList)
      }
      pageNo++
    }
    // On a conflict the join waits for the positive button, and cancelling leaves the meeting
    // unjoined; without a conflict the join starts at once.
    viewModel.isConflict.observe(this) { isConflict: Boolean ->
      if (isConflict) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
          .setMessage("当前账号有其他设备正在会议中，是否切换到本地设备")
          .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
            requestPermissionsAndAcceptMeeting()
            dialog.dismiss()
          }).setNegativeButton("取消", null).show()
      } else {
        requestPermissionsAndAcceptMeeting()
      }
    }
  }

  @SuppressLint("SetTextI18n")
  override fun initView() {
    BarUtils.setStatusBarColor(this, Color.parseColor("#F5F5F5"), true)
    refreshUiState(viewModel.uiState)
    // Clicks within 500 ms of the previous one are ignored, except on checkable views
    val topbarLeftIv = binding.topbarLeftIv
    topbarLeftIv.setOnClickListener {
      val currentTimeMillis = System.currentTimeMillis()
      if (currentTimeMillis - topbarLeftIv.lastClickTime > 500L || topbarLeftIv is Checkable) {
        topbarLeftIv.lastClickTime = currentTimeMillis
        onBackPressed()
      }
    }
    val tvCreateMeeting = binding.tvCreateMeeting
    tvCreateMeeting.setOnClickListener {
      val currentTimeMillis = System.currentTimeMillis()
      if (currentTimeMillis - tvCreateMeeting.lastClickTime > 500L || tvCreateMeeting is Checkable) {
        tvCreateMeeting.lastClickTime = currentTimeMillis
        MeetingCreateActivity.start(this, userId, userName, null)
      }
    }
    val tvCreateLive = binding.tvCreateLive
    tvCreateLive.setOnClickListener {
      val currentTimeMillis = System.currentTimeMillis()
      if (currentTimeMillis - tvCreateLive.lastClickTime > 500L || tvCreateLive is Checkable) {
        tvCreateLive.lastClickTime = currentTimeMillis
        MeetingManager.instance.inviteListener?.openLiving()
      }
    }
    // Prefixes the fixed label with today's date formatted as month and day.
    binding.tvTodayMeetingTitle.text = "${System.currentTimeMillis().formatToString("MM月dd日")} 今天"
    binding.refreshLayout.apply {
      // Only pull-up load-more is enabled; pull-to-refresh is turned off.
      setEnableRefresh(false)
      setEnableLoadMore(true)
    }
    binding.rvHistoryMeeting.layoutManager = LinearLayoutManager(this)
    adapter = HistoryMeetingAdapter()
    binding.rvHistoryMeeting.adapter = adapter
    binding.refreshLayout.setOnLoadMoreListener {
      // Asks for the page after the last one received; pageNo itself only advances in the history
      // observer.
      viewModel.requestHistoryMeeting(userId, pageNo + 1)
    }
    adapter.setOnItemClickListener {
      MeetingDetailActivity.start(this, it.liveId, userId)
    }
    // After 500 ms, pageNo is reset to 0 so the page 1 reply replaces the history list, and
    // today's meetings are reloaded. The callback must run on a thread that has a Looper, because
    // myLooper() is forced non-null.
    MeetingManager.instance.setRefreshMeetingListener {
      Handler(Looper.myLooper()!!).postDelayed({
        pageNo = 0
        viewModel.requestToadyMeeting(userId)
        viewModel.requestHistoryMeeting(userId, pageNo + 1)
      }, 500)
    }
  }

  /**
   * On failure this only stops the load-more spinner; pageNo is left unchanged, so the next
   * load-more asks for the same page again.
   */
  override fun showError() {
    binding.refreshLayout.finishLoadMore()
  }

  private fun inMeeting() {
    // When mIsSmall is set, tapping the meeting whose id equals MeetingConfig.liveId reopens
    // MeetingRoomKitActivity without a new join. Any other id first asks whether to leave the
    // current meeting. When mIsSmall is not set, the join goes through the view model's conflict
    // check.
    if (MeetingConfig.mIsSmall) {
      if (clickLiveId == MeetingConfig.liveId) {
        val mRoomActivity = Intent(this@MeetingMainActivity, MeetingRoomKitActivity::class.java)
        startActivity(mRoomActivity)
      } else {
        val builder = AlertDialog.Builder(this@MeetingMainActivity)
        builder.setTitle("提示")
          .setMessage("当前正在会议中，是否离开并加入此会议")
          .setPositiveButton("确定") { dialog: DialogInterface?, which: Int ->
            onExitMeetingConfirmed(this@MeetingMainActivity, dialog, which)
          }.setNegativeButton("取消", null).show()
      }
    } else {
      viewModel.requestClientIsConflict(clickLiveId, userId)
    }
  }

  /**
   * Requests microphone and camera permissions; if the user has permanently denied them, a dialog
   * offers to open settings. Only when both are granted does it show a non-cancelable waiting
   * dialog and call MeetingManager with clickLiveId and userId. Both trailing callbacks dismiss
   * that dialog, and a denial does nothing further.
   */
  private fun requestPermissionsAndAcceptMeeting() {
    PermissionX.init(this)
      .permissions(
        android.Manifest.permission.RECORD_AUDIO,
        android.Manifest.permission.CAMERA
      ).onForwardToSettings { scope, deniedList ->
        val message = "你已禁止授予视频会议 相机和麦克风 权限，可能会造成功能不可用，如需使用请到设置里授予权限"
        scope.showForwardToSettingsDialog(
          deniedList,
          message,
          "前往设置", "取消")
      }
      .request { allGranted, _, _ -> if (allGranted) {
        val dialog: FTipDialog = FTipDialog.Builder(this)
          .setIconType(1)
          .setTipWord(
            "请稍后"
          )
          .create(false)
        dialog.show()
        MeetingManager.instance.call(
          this,
          clickLiveId,
          userId,
          0,
          null,
          false,
          false,
          { dialog.dismiss() },
          { dialog.dismiss() }
        )
      } }
  }

  companion object {
    @JvmStatic
    fun onExitMeetingConfirmed(activity: MeetingMainActivity, dialog: DialogInterface?, which: Int) {
      dialog?.dismiss()
      // The conflict check for the tapped meeting runs 500 ms after leaving the current meeting,
      // and its result then goes through the isConflict observer into the join path.
      MeetingManager.instance.exitMeetingExternal()
      Handler(Looper.getMainLooper()).postDelayed({
        activity.viewModel.requestClientIsConflict(activity.clickLiveId, activity.userId)
      }, 500)
    }

    @JvmStatic
    fun start(context: Context, userId: String, userName: String) {
      val intent = Intent(context, MeetingMainActivity::class.java)
      // These extra keys must match the ones initData reads.
      intent.putExtra("userId", userId)
      intent.putExtra("userName", userName)
      context.startActivity(intent)
    }

    @JvmStatic
    fun onHistoryLoadMore(activity: MeetingMainActivity, source: RefreshLayout) {
      // Requests the same next page as the load-more listener in initView; source is not used.
      activity.viewModel.requestHistoryMeeting(activity.userId, activity.pageNo + 1)
    }
  }
}
