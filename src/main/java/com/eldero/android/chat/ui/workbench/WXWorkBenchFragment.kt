/*
 * Hosts a Weex-rendered workbench page under a top toolbar that shows connection status and the
 * current organization. initData loads organizations, polls connection status, loads the routed
 * url and observes connectState to fill the toolbar. initView wires the organization tap and two
 * event-bus collectors that react to the organization pop window. selectedOrganization and
 * organizations live in the WXWorkBenchStateHolder view model and are read and written by the
 * observer, the click handler, the pop window and the collectors. The Weex render callbacks switch
 * imageLoading and statusView between loading, hidden and error.
 */
package com.eldero.android.chat.ui.workbench

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.eldero.android.chat.R
import com.eldero.android.chat.data.event.OrganizationPopWindowState
import com.eldero.android.chat.data.event.UpdateOrganizationPopWindowContent
import com.eldero.android.chat.data.event.UpdateOrganizationPopWindowState
import com.eldero.android.chat.databinding.FragmentWxWorkBenchBinding
import com.eldero.android.chat.domain.intent.workbench.TopToolbarIntent
import com.eldero.android.chat.domain.request.workbench.TopToolbarRequester
import com.eldero.android.chat.widget.popwindow.OrganizationPopWindow
import com.eldero.android.complat.JLog
import com.eldero.android.complat.SPUtils
import com.eldero.android.complat.StringUtils
import com.eldero.android.complat.ToastUtils
import com.eldero.android.extensions.gone
import com.eldero.android.extensions.onAvoidDuplicateClick
import com.eldero.android.extensions.visible
import com.eldero.android.platform.eventbus.getSharedFlow
import com.eldero.android.platform.eventbus.internal.EventBusScope
import com.eldero.android.platform.timerx.TimerX
import com.eldero.android.weex.intent.AbsWeexFragment
import com.eldero.android.widget.audioRecoder.Player
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.ui.component.NestedContainer
import com.taobao.weex.utils.WXSoInstallMgrSdk
import com.tencent.bugly.crashreport.CrashReport
import cn.jzvd.Jzvd
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * 工作台 Fragment
 * @param url WEEX远程地址
 *
 */
@Route(path = "/chat/WXWorkBenchFragment")
class WXWorkBenchFragment : AbsWeexFragment<FragmentWxWorkBenchBinding>(),
        WXSDKInstance.NestedInstanceInterceptor {

    companion object {
        private const val TAG = "WXWorkBenchFragment"
    }


    /**
     * Created on the first show and reused afterwards; each show refreshes its data through
     * setOrganizationData.
     */
    private var organizationPopWindow: OrganizationPopWindow? = null
    private val viewStates: WXWorkBenchStateHolder by viewModels()

    @JvmField
    @Autowired
    var url = ""

    /**
     * Registered in handleEffect, where its handler currently ignores every intent.
     */
    private val topToolbarRequester: TopToolbarRequester by viewModels()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWxWorkBenchBinding {
        return FragmentWxWorkBenchBinding.inflate(inflater, container, false)
    }

    /**
     * Runs once rendering has produced a view, so both loading indicators are cleared.
     */
    override fun onViewCreated(instance: WXSDKInstance?, view: View?) {
        super.onViewCreated(instance, view)
        binding.imageLoading.visibility = View.GONE
        binding.statusView.hideView()
    }


    /**
     * Shows both loading indicators before rendering starts; onViewCreated or onException clears
     * them.
     */
    override fun preRenderPage() {
        binding.imageLoading.visibility = View.VISIBLE
        binding.statusView.showLoading()
    }

    /**
     * Code "-2013" only hides the status view; any other code shows the error page, whose refresh
     * listener calls onReload. Every exception is reported to Bugly either way.
     */
    override fun onException(instance: WXSDKInstance?, code: String?, msg: String?) {
        binding.imageLoading.visibility = View.GONE
        if ("-2013" == code) {
            binding.statusView.hideView()
        } else {
            binding.statusView.showError()
        }
        CrashReport.postCatchedException(Throwable("WXSDKInstance onException: $instance, $code, $msg"))
    }

    override fun onUserVisible() {
    }

    /**
     * Pauses video playback and resets the shared audio player when the fragment becomes
     * invisible.
     */
    override fun onUserInvisible() {
        Jzvd.goOnPlayOnPause()
        Player.getInstance().mediaPlayer.reset()
    }

    override fun onCreateNestInstance(instance: WXSDKInstance?, container: NestedContainer?) {
        JLog.d(TAG, "Nested Instance created.")
    }

    /**
     * handleEffect runs after the base class has done its own initialisation.
     */
    override fun initData() {
        super.initData()
        handleEffect()
    }

    /**
     * 初始化
     */
    private fun handleEffect() {
        // Passes false here, while a tap on the organization area passes true.
        viewStates.initOrganizations(false)

        // Calls getConnectStatus on a 500 ms timer; onlyResumed(this) limits the polling to the
        // fragment's resumed state.
        TimerX(500, TimeUnit.MILLISECONDS, 0).subscribe { _ ->
            viewStates.getConnectStatus()
        }.onlyResumed(this).start()


        //部分型号手机不支持weex渲染，提示用户当前手机不支持
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            // Returning here also skips the requester and the connectState observer below, so on
            // unsupported CPUs the toolbar keeps its initial state.
            ToastUtils.showShort("只支持arm架构设备!")
            return
        } else if (!StringUtils.isEmpty(url)) {
            // The url is parsed and its string form is passed to loadUrl.
            val uri = Uri.parse(url)
            if (uri != null) {
                loadUrl(uri.toString())
            }
        }
        // 顶部工具栏
        topToolbarRequester.receive(this) { api ->
            if (api is TopToolbarIntent.RequestAllSite) {
            }
        }

        // Observed with the fragment as owner, so updates stop when the fragment is destroyed.
        viewStates.connectState.observe(this) { state ->
            when (state) {
                // Both states hide the organization area and show the connecting text instead.
                ConnectState.CONNECTING, ConnectState.UNCONNECTED -> {
                    binding.includeTopToolbar.apply {
                        netConnectTv.visible()
                        llOrganization.gone()
                        netConnectTv.text = "连接中..."
                    }
                }

                ConnectState.CONNECTED -> {
                    binding.includeTopToolbar.apply {
                        netConnectTv.gone()
                        llOrganization.visible()
                        // 优先显示已选中的组织机构名称
                        tvOrganizationName.text = if (viewStates.selectedOrganization != null) {
                            // An organization chosen earlier, for example from the pop window,
                            // takes priority over the list.
                            viewStates.selectedOrganization!!.siteName
                        } else {
                            // 判断organizationId和organizationName是否存在
                            if (viewStates.organizations.isNotEmpty()
                                    && !StringUtils.isEmpty(viewStates.organizations[0].iid)
                                    && !StringUtils.isEmpty(viewStates.organizations[0].mechanismName)
                            ) {
                                // The first organization is auto-selected only if it has both iid
                                // and mechanismName; these two are saved, although the toolbar
                                // shows its siteName.
                                SPUtils.init().put(
                                        "organization_id",
                                        viewStates.organizations[0].iid
                                )
                                SPUtils.init().put(
                                        "organization_name",
                                        viewStates.organizations[0].mechanismName
                                )
                                // Setting the selection here means later CONNECTED updates take
                                // the branch above and do not write the preferences again.
                                viewStates.selectedOrganization = viewStates.organizations[0]
                                viewStates.selectedOrganization!!.siteName
                            } else {
                                // Used with no valid first organization: the user's name, or the
                                // literal "已连接" if there is no user info.
                                viewStates.userInfo?.name ?: "已连接"
                            }
                        }

                        // The drop-down is offered only when there is a choice. With one
                        // organization the arrow is hidden and the area cannot be clicked.
                        if (viewStates.organizations.size > 1) {
                            ivArrow.visible()
                            llOrganization.isEnabled = true
                            llOrganization.isClickable = true
                        } else {
                            ivArrow.gone()
                            llOrganization.isEnabled = false
                            llOrganization.isClickable = false
                        }
                    }

                }

                else -> {}
            }
        }

    }

    override fun initView(view: View?) {
        with(binding) {
            // Gives the base class the container view as mContainer.
            mContainer = binding.container
            statusView.setOnRefreshListener { onReload() }

            includeTopToolbar.apply {
                // 隐藏头像
                avatarIv.gone()
                // 隐藏右侧按钮
                llTopToolbarRight.gone()
                // 点击所属机构
                llOrganization.onAvoidDuplicateClick {
                    // With no selection or an empty list, tapping reloads the organizations with
                    // true instead of opening the pop window.
                    if (viewStates.selectedOrganization == null || viewStates.organizations.isEmpty()) {
                        viewStates.initOrganizations(true)
                    } else {
                        showOrganizationPopWindow()
                    }
                }

                // The array is never empty, so only events tagged "OrganizationPopWindow" pass the
                // filter.
                val stateTags = arrayOf("OrganizationPopWindow")
                // The collector stays active until the fragment's ON_DESTROY event.
                EventBusScope(this@WXWorkBenchFragment, Lifecycle.Event.ON_DESTROY).launch {
                    getSharedFlow().collect { event ->
                        val data = event.event
                        if (data is UpdateOrganizationPopWindowState
                                && (stateTags.isEmpty() || event.tag in stateTags)
                        ) {
                            when (data.state) {
                                // SHOW loads the up arrow and DISMISS loads the down arrow, so the
                                // icon follows the pop window's open state.
                                OrganizationPopWindowState.SHOW ->
                                    Glide.with(requireContext())
                                            .load(R.drawable.ic_arrow_drop_up)
                                            .into(ivArrow)

                                OrganizationPopWindowState.DISMISS ->
                                    Glide.with(requireContext())
                                            .load(R.drawable.ic_arrow_drop_down)
                                            .into(ivArrow)
                                else -> {}
                            }
                        }
                    }
                }

                // 切换选择的组织机构
            }
            // Same single-tag filter as above, applied to content updates from the pop window.
            val contentTags = arrayOf("OrganizationPopWindow")
            EventBusScope(this@WXWorkBenchFragment, Lifecycle.Event.ON_DESTROY).launch {
                getSharedFlow().collect { event ->
                    val data = event.event
                    if (data is UpdateOrganizationPopWindowContent
                            && (contentTags.isEmpty() || event.tag in contentTags)
                    ) {
                        // The picked organization replaces the selection, and a null one leaves an
                        // empty name. Unlike the auto-selection, nothing is written to SPUtils
                        // here.
                        viewStates.selectedOrganization = data.organization
                        includeTopToolbar.tvOrganizationName.text = data.organization?.siteName ?: ""
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases every Jzvd video when the view is torn down.
        Jzvd.releaseAllVideos()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the permission result on as a local broadcast with action "requestPermission", so
        // local receivers can handle it.
        val localIntent = Intent("requestPermission")
        localIntent.putExtra("REQUEST_PERMISSION_CODE", requestCode)
        localIntent.putExtra("permissions", permissions)
        localIntent.putExtra("grantResults", grantResults)
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(localIntent)
    }

    /**
     * 显示组织机构popWindow
     */
    private fun showOrganizationPopWindow() {
        // Same guard as the click handler; without a selection and a non-empty list, nothing is
        // shown.
        if (viewStates.selectedOrganization != null
                && viewStates.organizations.isNotEmpty()
        ) {
            if (organizationPopWindow == null) {
                organizationPopWindow = OrganizationPopWindow(requireContext())
            }
            // Passes the current list and selection on each show, so the reused window reflects
            // the latest data.
            organizationPopWindow!!.setOrganizationData(
                    viewStates.organizations,
                    viewStates.selectedOrganization!!
            )
            // Opens the window below the toolbar's root layout.
            organizationPopWindow!!.showAsDropDown(binding.includeTopToolbar.clTopToolbar)
        }
    }
}
