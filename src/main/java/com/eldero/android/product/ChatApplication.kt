/*
 * On startup, this Application class sets up crash reporting, the chat database and the optional
 * JSSDK and Weex services. It then sets up an OpenVPN status connection, notification channels and
 * app restrictions, and registers push, lifecycle tracking and crash upload. Push registration,
 * push toggling and crash upload each run only when the stored agreementFlag equals the current
 * versionName string. ChatLifecycleHandler reports foreground changes to onForegroundChanged,
 * which switches MiPush and HMS push together. The class also acts as the picture selector's IApp,
 * returning itself as context and no engine.
 */
package com.eldero.android.product

import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Process
import android.graphics.Color
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.eldero.android.base.BaseApplication
import com.eldero.android.chat.ChatLifecycleHandler
import com.eldero.android.chat.utils.DbUtils
import com.eldero.android.chat.utils.XCrashUpload
import com.eldero.android.complat.SPUtils
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.recyclerviewx.RecyclerViewX
import com.eldero.android.service.JssdkService
import com.eldero.android.service.WeexService
import com.huawei.hms.push.HmsMessaging
import com.luck.picture.lib.app.IApp
import com.luck.picture.lib.app.PictureAppMaster
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.tencent.bugly.crashreport.CrashReport
import com.xiaomi.mipush.sdk.MiPushClient
import de.blinkt.openvpn.api.AppRestrictions
import de.blinkt.openvpn.core.OpenVPNStatusService
import de.blinkt.openvpn.core.StatusListener
import keychain.l_2

class ChatApplication: BaseApplication(),IApp{

    companion object {
        private  val TAG = "ChatApplication"

        /**
         * Turns both MiPush and HMS push off when disable is true and back on when false, doing
         * nothing unless the stored agreementFlag equals versionName.
         */
        @JvmStatic
        fun onForegroundChanged(app: ChatApplication, disable: Boolean) {
            if (app.versionName == SPUtils.init().getString("agreementFlag", "")) {
                if (disable) {
                    MiPushClient.disablePush(app)
                    HmsMessaging.getInstance(app).turnOffPush()
                } else {
                    MiPushClient.enablePush(app)
                    HmsMessaging.getInstance(app).turnOnPush()
                }
            }
        }
    }

    @JvmField
    @Autowired(name = "/jssdk/JssdkConfig")
    var jssdkService: JssdkService? = null

    @JvmField
    @Autowired(name = "/weex/WeexConfig")
    var weexService: WeexService? = null

    /**
     * Registers three VPN channels with rising importance: openvpn_bg at MIN without lights,
     * openvpn_newstat at LOW with a blue light, and openvpn_userreq at HIGH with vibration and a
     * cyan light. It is only called on API 26 and above.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannels() {
        val notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Background message
        val nameBackground = getString(R.string.channel_name_background)
        val channelBackground = NotificationChannel("openvpn_bg", nameBackground, NotificationManager.IMPORTANCE_MIN)
        channelBackground.description = getString(R.string.channel_description_background)
        channelBackground.enableLights(false)
        channelBackground.lightColor = Color.DKGRAY
        notificationManager.createNotificationChannel(channelBackground)
        val nameStatus = getString(R.string.channel_name_status)
        val statusBackground = NotificationChannel("openvpn_newstat", nameStatus, NotificationManager.IMPORTANCE_LOW)
        statusBackground.description = getString(R.string.channel_description_status)
        statusBackground.enableLights(true)
        statusBackground.lightColor = Color.BLUE
        notificationManager.createNotificationChannel(statusBackground)
        val nameUserReq = getString(R.string.channel_name_userreq)
        val reqChannel = NotificationChannel("openvpn_userreq", nameUserReq, NotificationManager.IMPORTANCE_HIGH)
        reqChannel.description = getString(R.string.channel_description_userreq)
        reqChannel.enableVibration(true)
        reqChannel.lightColor = Color.CYAN
        notificationManager.createNotificationChannel(reqChannel)
    }
    /**
     * 获取版本号名称
     */
    private val versionName: String
        get() {
            // Builds the string compared with agreementFlag; for example, versionName 2.1 with
            // versionCode 21 gives "Version 2.1(21)". A lookup failure is printed and yields an
            // empty string.
            try {
                val packageManager: PackageManager = packageManager
                val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
                return "Version "+packageInfo.versionName+"("+packageInfo.versionCode+")"

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
    }

    /**
     * Returns true only when a running-process entry has both this pid and the application's main
     * process name, so it is false in any other process of the app.
     */
    private fun shouldInit(): Boolean {
        val am =getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = am.runningAppProcesses
        val mainProcessName = applicationInfo.processName
        val myPid = Process.myPid()
        for (info in processInfos) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun  getAppContext(): Context {
        return this
    }

    override fun getPictureSelectorEngine(): PictureSelectorEngine? {
        return null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        // Crash reporting starts before the other init steps, so it is already in place while they
        // run.
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", true)
        CrashReport.setAppVersion(applicationContext, "2.0.12(201)")
        // read only for the class initialisation it triggers
        l_2.a
        DbUtils.getInstance().init(this)
        // The ?. calls skip initialization while a service field is still null.
        jssdkService?.initJssdk(this)
        weexService?.initWeex(this)


        val vpnStatus = StatusListener()


        val mContext = applicationContext
        // The status connection is bound to OpenVPNStatusService; BIND_AUTO_CREATE creates that
        // service if it is not already running.
        val icsOpenVPNService = Intent(mContext, OpenVPNStatusService::class.java)
        icsOpenVPNService.action = "de.blinkt.openvpn.START_SERVICE"

        vpnStatus.mCacheDir = mContext.cacheDir
        mContext.bindService(icsOpenVPNService, vpnStatus.mConnection, Context.BIND_AUTO_CREATE)

        vpnStatus.mContext = mContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val activityManager = mContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager

            var lastUiTermination: ApplicationExitInfo? = null
            var lastBackgroundTermination: ApplicationExitInfo? = null

            // A null package, pid 0 and max 0 request exit records for all of this app's processes
            // with no count limit.
            val applicationExitInfoList = activityManager.getHistoricalProcessExitReasons(null, 0, 0)
            for (applicationExitInfo in applicationExitInfoList) {
                // Keeps the newest record for each side, with processes ending in :openvpn counted
                // as the service and all others as UI; for example, records with timestamps 100
                // then 250 leave the 250 one.
                if (applicationExitInfo.processName.endsWith(":openvpn")) {
                    if (lastBackgroundTermination == null || applicationExitInfo.timestamp > lastBackgroundTermination.timestamp) {
                        lastBackgroundTermination = applicationExitInfo
                    }
                } else {
                    if (lastUiTermination == null || applicationExitInfo.timestamp > lastUiTermination.timestamp) {
                        lastUiTermination = applicationExitInfo
                    }
                }

            }
            // Either record can still be null here when no exit of that kind was found.
            StatusListener.logExitNotification(lastBackgroundTermination, "Last exit reason reported by Android for Service Process: ")
            StatusListener.logExitNotification(lastUiTermination, "Last exit reason reported by Android for UI Process: ")
        }

        // create channel for vpn state
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels()
        }

        // AppRestrictions is a static singleton, and alreadyChecked means the restrictions
        // receiver is registered and restrictions are applied at most once per process.
        if (AppRestrictions.mInstance == null) {
            AppRestrictions.mInstance = AppRestrictions()
        }
        val restrictions = AppRestrictions.mInstance
        if (!AppRestrictions.alreadyChecked) {
            AppRestrictions.alreadyChecked = true
            val restrictionsFilter = IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED)
            val restrictionsReceiver = AppRestrictions.RestrictionsReceiver(restrictions)
            registerReceiver(restrictionsReceiver, restrictionsFilter)
            AppRestrictions.applyRestrictions(this)
        }
// vpn end

        if (versionName== SPUtils.init().getString("agreementFlag","")
                && shouldInit()) {
            MiPushClient.registerPush(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY")
        }

        val chatLifecycleHandler = ChatLifecycleHandler()
        registerActivityLifecycleCallbacks(chatLifecycleHandler)
        // Each foreground change goes to onForegroundChanged, which applies the same agreement
        // check before toggling push.
        chatLifecycleHandler.setOnForegroundListener { disable -> onForegroundChanged(this, disable) }
        PictureAppMaster.getInstance().app = this
        //xcrash上报
        if (versionName== SPUtils.init().getString("agreementFlag","")) {
            // Crash log upload starts only under the same agreementFlag-equals-versionName check.
            val uploadH5ErrorLog = XCrashUpload()
            uploadH5ErrorLog.init(this)
        }
        // Turns LogDog debug off for the j-im tag and sets the RecyclerViewX click throttle to
        // 200.
        LogDog.setDebug(false, "j-im", true)
        RecyclerViewX.setClickThrottle(200)
    }
}
