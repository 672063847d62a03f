/*
 * Reports metrics from the previous VPN session, which are kept in MMKV-backed properties that
 * survive a restart. readLastSavedData copies each stored value into a private in-memory field and
 * resets the stored value, so the next session starts counting from scratch while the old values
 * wait to be sent. uploadVPNAnalysis turns that snapshot into JSON, files it with the crash
 * reporter as a caught exception, and posts it to the chat endpoint. The snapshot must be taken
 * first, because an empty saved upload speed makes the upload return without sending anything.
 */
package com.eldero.android.chat.config

import android.os.Handler
import android.os.Looper
import com.eldero.android.base.BaseConfig
import com.eldero.android.chat.exception.VPNAnalysisException
import com.eldero.android.complat.TimeUtils
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.scopeNet
import com.eldero.android.platform.serializer.serialize.annotation.SerializeConfig
import com.eldero.android.platform.serializer.serialize.delegate.SerialDelegate
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import org.json.JSONObject

@SerializeConfig(mmapID = "vpn_analysis")
object VPNAnalysis {
    private const val TAG = "VPNAnalysis"
    /**
     * All the delegates below share this one store, and it is opened lazily on the first property
     * access.
     */
    private val kv by lazy { MMKV.mmkvWithID("VPNAnalysis") }

    var uploadSpeedPerSecond: String by SerialDelegate("", String::class.java, { null }, kv)
    /**
     * Each ...Saved field lives only in memory and is filled only by readLastSavedData, so it is
     * lost when the process dies.
     */
    private var uploadSpeedPerSecondSaved = ""
    var downloadSpeedPerSecond: String by SerialDelegate("", String::class.java, { null }, kv)
    private var downloadSpeedPerSecondSaved = ""
    /**
     * readLastSavedData never resets connectTime, so its old value carries into the next snapshot
     * unless something writes it again.
     */
    var connectTime: Long by SerialDelegate(0L, Long::class.javaObjectType, { null }, kv)
    private var connectTimeSaved = 0L
    var failLog: String by SerialDelegate("", String::class.java, { null }, kv)
    private var failLogSaved = ""
    var reconnectCount: Int by SerialDelegate(0, Int::class.javaObjectType, { null }, kv)
    private var reconnectCountSaved = 0
    var vpnUseTime: Long by SerialDelegate(0L, Long::class.javaObjectType, { null }, kv)
    private var vpnUseTimeSaved = 0L
    var uploadData: Long by SerialDelegate(0L, Long::class.javaObjectType, { null }, kv)
    private var uploadDataSaved = 0L
    var downloadData: Long by SerialDelegate(0L, Long::class.javaObjectType, { null }, kv)
    private var downloadDataSaved = 0L

    /**
     * Calling this twice in a row overwrites the snapshot with the values just reset (empty
     * strings and zeros), though connectTime is kept.
     */
    fun readLastSavedData() {
        uploadSpeedPerSecondSaved = uploadSpeedPerSecond
        uploadSpeedPerSecond = ""
        downloadSpeedPerSecondSaved = downloadSpeedPerSecond
        downloadSpeedPerSecond = ""
        connectTimeSaved = connectTime
        failLogSaved = failLog
        failLog = ""
        reconnectCountSaved = reconnectCount
        reconnectCount = 0
        vpnUseTimeSaved = vpnUseTime
        vpnUseTime = 0
        uploadDataSaved = uploadData
        uploadData = 0
        downloadDataSaved = downloadData
        downloadData = 0
    }

    /**
     * Turns the ASCII square brackets in the log into 【 and 】.
     */
    private fun replaceBracket(log: String): String {
        return log.replace("[", "【").replace("]", "】")
    }

    private fun toKb(byte: Long): Long {
        return byte / 1024
    }

    /**
     * Below 1024 bytes the byte count becomes the decimals, e.g. 500 gives "0.500". Otherwise
     * 3,000,000 bytes gives 2929 KB, then 2929/1024 = 2 and 2929%1024 = 881, which are written
     * digit by digit as "2.881".
     */
    private fun toMb(byte: Long): String {
        return if (byte < 1024) {
            "0.$byte"
        } else {
            "${toKb(byte) / 1024}.${toKb(byte) % 1024 / 100}${toKb(byte) % 1024 % 100 / 10}${toKb(byte) % 1024 % 100 % 10}"
        }
    }

    /**
     * Always writes three decimal digits, e.g. 12345 ms becomes "12.345" and 5 ms becomes "0.005".
     */
    private fun toSecond(millisecond: Long): String {
        return "${millisecond / 1000}.${millisecond % 1000 / 100}${millisecond % 1000 % 100 / 10}${millisecond % 1000 % 100 % 10}"
    }

    fun uploadVPNAnalysis(userId: String?, userJobNumber: String?) {
        if (uploadSpeedPerSecondSaved.isEmpty()) {
            LogDog.i("uploadVPNAnalysis: 上传速率为空", TAG)
            return
        }
        val jsonObject = JSONObject()
        jsonObject.apply {
            put("eid", "YOUR_EID")
            put("internetUpSpeedAfter", uploadSpeedPerSecondSaved)
            put("internetDownSpeedAfter", downloadSpeedPerSecondSaved)
            put("connectionTime", "${toSecond(connectTimeSaved)}s")
            put("errorLog", replaceBracket(failLogSaved))
            put("reconnectionTime", reconnectCountSaved.toString())
            put("usageDuration", vpnUseTimeSaved.toString())
            put(
                "dataVolume",
                "upload: ${toMb(uploadDataSaved)}Mb, download: ${toMb(
                    downloadDataSaved
                )}Mb"
            )
            put("userId", userId ?: "")
            put("jobNumber", userJobNumber ?: "")
            put("time", TimeUtils.formatDate4(System.currentTimeMillis()))
            put("version", "${BaseConfig.VERSION_NAME}(${BaseConfig.VERSION_CODE})")
            put("channelid", "YOUR_CHANNEL_ID")
            put("triggerTime", "2")
            put("platformName", BaseConfig.JMUBA_PLATFORM_ID)
        }

        val str = jsonObject.toString()
        // This runs on every call, retries included, so each attempt files its own report.
        CrashReport.postCatchedException(VPNAnalysisException(str))
        //清空数据
        uploadSpeedPerSecond = ""
        downloadSpeedPerSecond = ""
        failLog = ""
        LogDog.i("uploadVPNAnalysis: $str", TAG)
        // 尝试上传
        scopeNet {
            val result = requestPost<String>(
                ChatConfig.JMUBA_URL,
            ) {
                param("str", str)
            }.await()
            LogDog.i("uploadVPNAnalysis result: $result", TAG)
            //已经连接上后再失败不管了，防止递归死循环
        }.catch {
            LogDog.e("uploadVPNAnalysis error: ${it.message}", TAG)
            if (it.message?.contains("failed to connect to") == true) {
                // If the failing thread has no Looper, the catch returns and no retry happens. A
                // retry reads the same unchanged ...Saved snapshot, so it resends identical data.
                Handler(Looper.myLooper() ?: return@catch).postDelayed({
                    //递归尝试上传
                    uploadVPNAnalysis(userId, userJobNumber)
                }, 1000)

            }
        }

    }
}
