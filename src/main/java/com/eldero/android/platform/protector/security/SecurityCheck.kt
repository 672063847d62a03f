/*
 * Independent device and process checks, each answering a boolean or a digest on the calling
 * thread: the debuggable flag, an attached debugger, root indicators, the Xposed framework, a
 * tracer in proc status, loaded libraries, the app's signing digest and a listening port. None
 * keeps state, so callers combine the results themselves. Several checks read files or open
 * sockets and block, so they belong off the main thread.
 */
package com.eldero.android.platform.protector.security

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Debug
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.security.MessageDigest

/**
 * The device checks behind GProtector.
 */
object SecurityCheck {

    /**
     * Common install locations of an su binary. A file's existence alone counts; its permissions
     * are not checked.
     */
    private val SU_PATHS = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su"
    )

    /**
     * True for builds marked debuggable, whether or not a debugger is attached.
     */
    fun checkIsDebugVersion(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun checkIsDebuggerConnected(): Boolean = Debug.isDebuggerConnected()

    /** Root: test-keys in the build tags or an su binary on one of the usual paths. */
    fun isRoot(): Boolean {
        val tags = Build.TAGS
        // Example: tags of release-keys pass this step, while tags containing test-keys return
        // true before any file is checked.
        if (tags != null && tags.contains("test-keys")) return true
        return SU_PATHS.any { File(it).exists() }
    }

    /** Xposed is there when its bridge class can be loaded. */
    fun isXposedExistByThrow(): Boolean = try {
        // Uses the system class loader, so a bridge class visible only to another loader is not
        // found.
        ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge")
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    /** Switches Xposed's hooks off through its disableHooks flag; true when Xposed was there and is now off. */
    fun tryShutdownXposed(): Boolean {
        if (!isXposedExistByThrow()) return false
        return try {
            val bridge = ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge")
            // The field is static, so it is set with a null receiver. Any reflection failure, such
            // as a missing field, yields false.
            val field = bridge.getDeclaredField("disableHooks")
            field.isAccessible = true
            field.set(null, true)
            true
        } catch (e: Exception) {
            false
        }
    }

    /** A tracer (debugger) is attached when /proc/self/status names a TracerPid other than 0. */
    fun readProcStatus(): Boolean {
        val status = File("/proc/self/status")
        if (!status.canRead()) return false
        // Example: a line with TracerPid and 1234 gives true, and one with 0 gives false. A
        // missing or unparsable line counts as not traced.
        return status.readLines().firstOrNull { it.startsWith("TracerPid:") }
            ?.substringAfter(":")?.trim()?.toIntOrNull()?.let { it != 0 } ?: false
    }

    /** Whether /proc/self/maps lists a loaded library of this name. */
    fun hasReadProcMaps(soName: String?): Boolean {
        if (soName.isNullOrEmpty()) return false
        val maps = File("/proc/self/maps")
        if (!maps.canRead()) return false
        // Each line of the maps file is checked for a substring, so a short name also matches
        // longer paths that contain it.
        return maps.readLines().any { it.contains(soName) }
    }

    /** The digest (by the given algorithm, e.g. SHA1) of the app's first signing certificate, as upper-case hex. */
    @Suppress("DEPRECATION")
    fun getSignature(context: Context, algorithm: String): String? {
        return try {
            // Any failure, such as an unknown algorithm name, returns null, as does a package with
            // no signatures.
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val signature = info.signatures?.firstOrNull() ?: return null
            val digest = MessageDigest.getInstance(algorithm).digest(signature.toByteArray())
            // Each byte becomes two upper-case hex digits; for example, bytes 0x0A and 0xFF give
            // 0AFF.
            digest.joinToString("") { String.format("%02X", it) }
        } catch (e: Exception) {
            null
        }
    }

    /** Whether something accepts connections on the port of the host. */
    fun isPortUsing(host: String?, port: Int): Boolean {
        // Name resolution happens outside the try, so an unknown host throws UnknownHostException
        // to the caller. A null host resolves to the loopback address.
        val address = InetAddress.getByName(host)
        return try {
            // connect waits at most 500 ms. A refusal and a timeout both count as not in use, and
            // use closes the socket either way.
            Socket().use { it.connect(InetSocketAddress(address, port), 500) }
            true
        } catch (e: java.io.IOException) {
            false
        }
    }
}
