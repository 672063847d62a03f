/*
 * A full-width drop-down popup that lists organizations and lets the user switch between them.
 * setOrganizationData stores the selected organization and rebuilds the list, marking the selected
 * entry with its own layout. Tapping a row persists the choice to SPUtils and BaseConfig,
 * broadcasts it on RxBus and the event bus, and then dismisses the popup. Showing and dismissing
 * also post SHOW and DISMISS states on both buses and animate the background's alpha. The
 * isDismiss flag keeps nested dismiss calls from running the fade and super.dismiss twice.
 */
package com.eldero.android.chat.widget.popwindow

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.bumptech.glide.Glide
import com.eldero.android.base.BaseConfig
import com.eldero.android.chat.R
import com.eldero.android.chat.data.event.OrganizationPopWindowState
import com.eldero.android.chat.data.event.UpdateOrganizationPopWindowContent
import com.eldero.android.chat.data.event.UpdateOrganizationPopWindowState
import com.eldero.android.chat.databinding.ItemListOrganizationPopWindowCurrentBinding
import com.eldero.android.chat.databinding.ItemListOrganizationPopWindowOthersBinding
import com.eldero.android.chat.databinding.PopupWindowOrganizationBinding
import com.eldero.android.chat.myfriend.bean.Organization
import com.eldero.android.complat.RxBus
import com.eldero.android.complat.SPUtils
import com.eldero.android.extensions.onAvoidDuplicateClick
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup

/**
 * 组织机构选择对话框
 */
class OrganizationPopWindow(private val context: Context) : PopupWindow() {
    private var binding: PopupWindowOrganizationBinding
    private var selectedOrganization: Organization? = null
    /**
     * This is true only while super.dismiss runs inside dismiss. Showing the popup resets it to
     * false.
     */
    private var isDismiss = false

    init {
        binding = PopupWindowOrganizationBinding.inflate(LayoutInflater.from(context))
        // initView calls initRv, which uses binding, so binding must be inflated before this call.
        initView()
    }

    private fun initRv(list: List<Organization>) {
        binding.rvOrganization.linear().setup {
            addType<Organization> {
                // The current row is matched on siteId, not on object identity. The layout id
                // returned here also serves as the row's view type.
                if (selectedOrganization?.siteId == this.siteId) {
                    // 选中的企业
                    R.layout.item_list_organization_pop_window_current
                } else {
                    // 其他企业
                    R.layout.item_list_organization_pop_window_others
                }
            }
            onBind {
                // itemViewType holds the layout id chosen in addType, so each branch binds one of
                // the two layouts.
                when (itemViewType) {
                    R.layout.item_list_organization_pop_window_current -> {
                        // 选中的企业
                        val binding = getBinding<ItemListOrganizationPopWindowCurrentBinding>()
                        val organization = getModel<Organization>()
                        // The logo is loaded only for the entry whose siteName equals
                        // HEAD_COMPANY. Other rows show whatever the layout itself provides.
                        if (organization.siteName == HEAD_COMPANY) {
                            Glide.with(context).load(R.drawable.ic_company).into(binding.ivOrganizationLogo)
                        }
                        binding.tvOrganizationName.text = organization.siteName
                    }
                    R.layout.item_list_organization_pop_window_others -> {
                        // 其他企业
                        val binding = getBinding<ItemListOrganizationPopWindowOthersBinding>()
                        val organization = getModel<Organization>()
                        if (organization.siteName == HEAD_COMPANY) {
                            Glide.with(context).load(R.drawable.ic_company).into(binding.ivOrganizationLogo)
                        }
                        binding.tvOrganizationName.text = organization.siteName
                    }
                }
            }

            onClick(R.id.cl_organization_item) {
                val organization = getModel<Organization>()
                // 持久化选中的企业id和name
                SPUtils.init().put("organization_id", organization.iid)
                SPUtils.init().put("organization_name", organization.mechanismName)
                BaseConfig.SITENAME = organization.siteName
                RxBus.getInstace().post("UpdateWeexWorkBench", "")
                sendEvent(
                    event = UpdateOrganizationPopWindowContent(organization),
                    tag = "OrganizationPopWindow"
                )
                RxBus.getInstace().post("OrganizationPopWindowContent", organization)
                // dismiss runs after all the selection broadcasts and then posts its own DISMISS
                // events.
                dismiss()
            }
        }.models = list
    }

    private fun initView() {
        contentView = binding.root
        width = WindowManager.LayoutParams.MATCH_PARENT                 // 设置对话框的宽度
        height = ViewGroup.LayoutParams.WRAP_CONTENT                    // 设置对话框的高度
        animationStyle = R.style.OrganizationPopWindowStyle       // 设置显示与影藏自定义动画
        isFocusable = true                                              // 设置窗口可获取焦点
        isOutsideTouchable = true                                       // 设置外部可点击
        binding.bgRootView.onAvoidDuplicateClick {
            dismiss()
        }

        // 设置数据
        initRv(emptyList())
        update()
    }

    /**
     * 销毁
     */
    override fun dismiss() {
        // Both notifications are sent before the isDismiss check. A re-entrant or repeated call
        // still broadcasts DISMISS even when it returns early.
        RxBus.getInstace().post("OrganizationPopWindow", "dismiss")
        sendEvent(
            event = UpdateOrganizationPopWindowState(OrganizationPopWindowState.DISMISS),
            tag = "OrganizationPopWindow"
        )
        if (isDismiss) {
            return
        }
        // This fades the dim background to fully transparent over 50 ms.
        binding.bgRootView.animate().alpha(0f).setDuration(50).start()
        // The flag is raised around super.dismiss so that any dismiss call made during it returns
        // after notifying. It is then cleared so that the next show and dismiss cycle works.
        isDismiss = true
        super.dismiss()
        isDismiss = false
    }

    /**
     * 设置数据
     */
    fun setOrganizationData(data: List<Organization>, selectedOrganization: Organization) {
        this.selectedOrganization = selectedOrganization
        // This rebuilds the adapter setup so that the layout choice reflects the new selection,
        // then replaces the models.
        initRv(data)
    }

    override fun showAsDropDown(anchor: View?) {
        try {
            // On API 24 only, the popup is placed by hand at x 0, just below the anchor. For
            // example, an anchor whose top is at y 200 in its window and whose height is 56 puts
            // the popup at y 256.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                // 显示在锚点视图正下方
                val location = IntArray(2)
                anchor!!.getLocationInWindow(location)
                showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.height)
            } else {
                super.showAsDropDown(anchor)
            }
            isDismiss = false
            // Once shown, the background fades in to 0.3 alpha over 100 ms after a 250 ms delay.
            binding.bgRootView.animate().alpha(0.3f).setDuration(100).setStartDelay(250).start()
            RxBus.getInstace().post("OrganizationPopWindow", "show")
            sendEvent(
                event = UpdateOrganizationPopWindowState(OrganizationPopWindowState.SHOW),
                tag = "OrganizationPopWindow"
            )
        } catch (e: Exception) {
            // An exception while showing is printed and swallowed. In that case the fade and the
            // SHOW notifications are skipped.
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "OrganizationPopWindow"

        /**
         * This is the siteName whose row gets the company logo in both layouts.
         */
        private const val HEAD_COMPANY = "示例科技"
    }
}
