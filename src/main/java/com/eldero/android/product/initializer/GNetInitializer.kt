/*
 * Startup initializer that configures the shared network client once at app start, with no other
 * initializers required first. It restores a stored site and its configuration, then builds the
 * gateway base address from that site. It also sets timeouts, a disk cache, logging, a
 * serialization converter, crash reporting of errors and a loading dialog.
 */
package com.eldero.android.product.initializer

import android.app.Dialog
import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.eldero.android.chat.utils.ConfigUtil
import com.eldero.android.complat.SPUtils
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.api.GNetDialogFactory
import com.eldero.android.platform.network.api.GNetErrorHandler
import com.eldero.android.platform.network.converter.SerializationConverter
import com.eldero.android.platform.network.extension.setConverter
import com.eldero.android.platform.network.extension.setDialogFactory
import com.eldero.android.platform.network.extension.setErrorHandler
import com.eldero.android.platform.network.interceptor.LogRecordInterceptor
import com.eldero.android.widget.dialog.JmTipDialog
import com.tencent.bugly.crashreport.CrashReport

import androidx.startup.Initializer

import java.util.concurrent.TimeUnit

import okhttp3.Cache

class GNetInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initNet(context)
    }

    override fun dependencies() = emptyList<Class<Initializer<*>>>()

    /**
     * 网络初始化
     */
    private fun initNet(context: Context) {
        // The site stored at login points the app's addresses and site settings at it again.
        val storedSite = SPUtils.init().getString("BASE_SITE_URL", "")
        // The configuration string is parsed only when a site was stored, so the stored site and
        // its configuration are applied together.
        if (!storedSite.isNullOrEmpty()) {
            ConfigUtil.initWebsite(storedSite)
            ConfigUtil.parseConfigInfo(SPUtils.init().getString("CONFIG_INFO", ""))
        }
        // With no stored site, the default address is used. In both cases the gateway path is
        // appended directly, so a stored site ending in a slash gives a double slash before
        // api-gateway.
        var userBaseUrl =
            SPUtils.init().getString("BASE_SITE_URL", "https://work.example")
        userBaseUrl = userBaseUrl + "/api-gateway/jpaas-jim-web-server/"
        GNetConfig.initialize(userBaseUrl, context) {
            connectTimeout(5, TimeUnit.SECONDS)
            readTimeout(5, TimeUnit.SECONDS)
            writeTimeout(5, TimeUnit.SECONDS)
            // 128L * 1024 * 1024 is 134,217,728 bytes, a 128 MiB response cache under the app
            // cache directory.
            cache(Cache(context.cacheDir, 128L * 1024 * 1024))
            LogDog.setDebug(false)   //调试开关
            addInterceptor(LogRecordInterceptor(false)) //请求响应日志记录拦截器
            setConverter(SerializationConverter())
            // Both error callbacks keep the interface's default handling and then send the
            // exception to the crash reporter.
            setErrorHandler(object : GNetErrorHandler {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    CrashReport.postCatchedException(e)
                }

                override fun onStateError(e: Throwable, view: View) {
                    super.onStateError(e, view)
                    CrashReport.postCatchedException(e)
                }
            })
            setDialogFactory(object : GNetDialogFactory {
                override fun onCreate(activity: FragmentActivity): Dialog {
                    return JmTipDialog.Builder(activity)
                        .setIconType(1)
                        .setTipWord("加载中")
                        .create()
                }
            })
        }
    }

}
