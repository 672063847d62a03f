package com.eldero.android.product.arouter.model

import a5.e_2

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.ixlevik.android.worklog.pages.WorkLogActivity
import com.eldero.android.chat.user.UserModel
import com.eldero.android.complat.DeviceUtils
import com.eldero.android.complat.JLog
import com.eldero.android.complat.PhoneUtils
import com.eldero.android.complat.StringUtils
import com.eldero.android.jmeeting.ui.MeetingMainActivity
import com.eldero.android.schedule.ui.ScheduleMainActivity
import com.eldero.android.weex.navigator.WXNavigatorModule

import t4.a_2

@Route(path = "/navigation/NavigatorModule")
class NavigatorModule : WXNavigatorModule() {
    private var mContext: Context? = null
    /**
     * Nothing is opened when the context or the "params" entry is null, and mContext is only
     * stored after both checks pass.
     */
    override fun openActivity(mContext: Context?, options: e_2) {
        JLog.iTag("navigator", "openActivity=" + options.toJSONString())
        //传参数据
        val parameter = options.H("params")
        var deviceId = PhoneUtils.getUUID()
        // When PhoneUtils.getUUID() gives an empty value, a fallback id of the form
        // manufacturer_model_currentMillis is built, so two calls give different ids.
        if (StringUtils.isEmpty(deviceId)) deviceId =
            DeviceUtils.getManufacturer().toString() + "_" + DeviceUtils.getModel() + "_" + System.currentTimeMillis()
        if (mContext == null || parameter == null) return
        this.mContext = mContext
        val linkType = parameter.K("linkType")
        // Only a linkType of exactly "web" opens the web page; any other value, including null,
        // goes to the nativeModule switch.
        if (linkType == "web") {
            intentWeb(options, parameter, deviceId)
        } else {
            val userInfo = UserModel().userInfo
            // An unknown or null nativeModule does nothing. The worklog and calendar entries cast
            // the context to Activity, so any other context type throws ClassCastException there.
            when (parameter.K("nativeModule")) {
                "worklog" -> WorkLogActivity.Launcher.start(mContext as Activity, userInfo.userId)
                "jmeeting" -> MeetingMainActivity.start(mContext, userInfo.userId, userInfo.userName)
                "calendar" -> ScheduleMainActivity.intentActivity(
                    mContext as Activity,
                    userInfo.userId
                )
                else -> {
                }
            }
        }
    }

    private fun intentWeb(options: e_2, parameter: e_2, deviceId: String) {
        val title = options.K("title")
        val url = options.K("url")
        val appid = options.K("appid")
        val trackAppId = parameter.K("appId") ?: ""
        val TopType = parameter.K("topType") ?: ""
        a_2.b()
        parameter.F("languageType")
        // url and title come from options, the rest from params. Absent strings are sent as "",
        // languageType defaults to 2 and checkSign to 0.
        a_2.a("/chat/InternalMatterActivity")
            .withString("url", options.K("url") ?: "")
            .withString("title", options.K("title") ?: "")
            .withString("appId", trackAppId)
            .withString("fwUserType", parameter.K("fwusertype") ?: "")
            .withInt("languageType", parameter.F("languageType") ?: 2)
            .withString("imageUrl", parameter.K("iconUrl") ?: "")
            .withInt("checkSign", parameter.F("checkSign") ?: 0)
            .withString("topType",TopType)
            .navigation()
    }
}
