/*
 * Gathers app-protection checks behind one object: debug build or attached debugger, root, Xposed,
 * tracing, loaded native libraries, signing signature, emulator, multi-instance environment and
 * port use. Each method passes its work to SecurityCheck, EmulatorCheck or VirtualCheck. Most of
 * them return the delegate's result directly. Some also report details through an optional
 * callback. The internal debug helper writes logs only while the debug flag is set.
 */
package com.eldero.android.platform.protector

import android.content.Context
import android.util.Log
import com.eldero.android.platform.protector.emulator.EmulatorCheck
import com.eldero.android.platform.protector.emulator.EmulatorCheckCallback
import com.eldero.android.platform.protector.emulator.SignatureCheckCallback
import com.eldero.android.platform.protector.security.SecurityCheck
import com.eldero.android.platform.protector.virtual.VirtualCheck
import com.eldero.android.platform.protector.virtual.VirtualCheckCallback
import java.net.UnknownHostException

/**
 * @description: 防护入口：可以检测一系列的逆向工具、形式
 */
object GProtector {

    private const val TAG = "GProtector"

    /**
     * Controls whether debug() writes anything; it starts as true, so logging stays on until it is
     * set to false.
     */
    var debug: Boolean = true

    /**
     * 检测App是否处于调试模式，以及是否有调试器附加
     */
    fun checkIsDebug(context: Context) =
        SecurityCheck.checkIsDebugVersion(context) || SecurityCheck.checkIsDebuggerConnected()


    /**
     * Root检测
     */
    fun checkIsRoot(): Boolean {
        return SecurityCheck.isRoot()
    }

    /**
     * Xposed检测：
     * 采用了try-catch检测的方式
     */
    fun checkIsXposedExist(): Boolean {
        return SecurityCheck.isXposedExistByThrow()
    }

    /**
     * Xposed检测，并尝试使其失效
     */
    fun checkXposedExistAndDisableIt(): Boolean {
        return SecurityCheck.tryShutdownXposed()
    }


    /**
     * 调试器跟踪检测：读取进程状态
     */
    fun checkIsBeingTraced() = SecurityCheck.readProcStatus()


    /**
     * 检测 /proc/%id/maps 内容中是否存在指定的 so
     * @param soName The so name which you want verify whether it's exists or not
     */
    fun checkHasLoadSO(soName: String?) = SecurityCheck.hasReadProcMaps(soName)

    /**
     * 检测App签名信息
     *
     * @return 是否与预期的想吻合
     */
    fun checkSignature(context: Context, originalSignature: String,
        algorithm: String = "SHA1",
        callback: SignatureCheckCallback?
    ): Boolean {
        // A null result is shown as 未知 only to the callback; the comparison below still uses null,
        // so it never equals the expected signature.
        val currentSignature = SecurityCheck.getSignature(context, algorithm)
        callback?.currentSignature(currentSignature ?: "未知")
        return currentSignature == originalSignature
    }

    /**
     * 模拟器检测
     *
     * @return 是否是模拟器
     *
     */
    fun checkIsRunningInEmulator(context: Context?, callback: EmulatorCheckCallback?): Boolean {
        return EmulatorCheck.readSysProperty(context, callback)
    }

    /**
     *  多开环境检测
     *
     */
    fun checkIsRunningInVirtualApk(uniqueMsg: String?, callback: VirtualCheckCallback?): Boolean {
        return VirtualCheck.checkByCreateLocalServerSocket(uniqueMsg, callback)
    }

    /**
     * 检测port是否在使用
     * 主机无法解析时视为端口在使用
     */
    fun checkIsPortUsing(host: String?, port: Int): Boolean {
        // Only UnknownHostException is caught here; any other exception from the port check
        // reaches the caller.
        return try {
            SecurityCheck.isPortUsing(host, port)
        } catch (e: UnknownHostException) {
            debug(e)
            // A host that cannot be resolved counts as a port in use, so the method returns true.
            true
        }
    }

    internal fun debug(message: Any) {
        if (debug) {
            // A Throwable is logged with its full stack trace; any other value gets the caller's
            // file and line appended.
            val msg = if (message is Throwable) android.util.Log.getStackTraceString(message) else {
                // Frame 0 is debug() itself, so frame 1 is its caller; getOrNull leaves the suffix
                // empty if the trace is too short.
                val traceElement = Throwable().stackTrace.getOrNull(1)
                val tag = if (traceElement != null) {
                    " (${traceElement.fileName}:${traceElement.lineNumber})"
                } else ""
                "$message$tag"
            }
            Log.d(TAG, msg)
        }
    }
}
