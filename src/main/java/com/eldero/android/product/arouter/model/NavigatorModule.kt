/*
 * Opens a screen for a navigator request whose options carry a params object. Web links go through
 * ARouter to an in-app web page, and other requests pick a native screen by module name.
 * openActivity reads the params, works out a device id, stores the context and then dispatches.
 * intentWeb copies fields from the options and params onto the route, with a default for each one.
 */
package com.eldero.android.product.arouter.model

import com.alibaba.android.arouter.launcher.ARouter

import com.alibaba.fastjson.JSONObject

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


@Route(path = "/navigation/NavigatorModule")
class NavigatorModule : WXNavigatorModule() {
    /**
     * Set by openActivity only after both the context and the params are known to be present.
     */
    private var mContext: Context? = null
    override fun openActivity(mContext: Context?, options: JSONObject) {
        JLog.iTag("navigator", "openActivity=" + options.toJSONString())
        //传参数据
        val parameter = options.getJSONObject("params")
        var deviceId = PhoneUtils.getUUID()
        // When no UUID is available, the id falls back to manufacturer, model and the current time
        // in milliseconds; for example, maker X and model Y at time 1000 give X_Y_1000.
        if (StringUtils.isEmpty(deviceId)) deviceId =
            DeviceUtils.getManufacturer().toString() + "_" + DeviceUtils.getModel() + "_" + System.currentTimeMillis()
        // Returns without effect when the context or the params are missing, although the device
        // id has already been computed.
        if (mContext == null || parameter == null) return
        this.mContext = mContext
        val linkType = parameter.getString("linkType")
        if (linkType == "web") {
            intentWeb(options, parameter, deviceId)
        } else {
            val userInfo = UserModel().userInfo
            // An unknown or missing module name matches the empty else branch, so nothing opens.
            // The worklog and calendar branches cast the context to Activity.
            when (parameter.getString("nativeModule")) {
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

    private fun intentWeb(options: JSONObject, parameter: JSONObject, deviceId: String) {
        val title = options.getString("title")
        val url = options.getString("url")
        val appid = options.getString("appid")
        val trackAppId = parameter.getString("appId") ?: ""
        val TopType = parameter.getString("topType") ?: ""
        parameter.getInteger("languageType")
        ARouter.getInstance().build("/chat/InternalMatterActivity")
            .withString("url", options.getString("url") ?: "")
            .withString("title", options.getString("title") ?: "")
            .withString("appId", trackAppId)
            .withString("fwUserType", parameter.getString("fwusertype") ?: "")
            .withInt("languageType", parameter.getInteger("languageType") ?: 2)
            .withString("imageUrl", parameter.getString("iconUrl") ?: "")
            .withInt("checkSign", parameter.getInteger("checkSign") ?: 0)
            .withString("topType",TopType)
            .navigation()
    }
}
