/*
 * Gets a device location through the Android LocationManager and falls back to the AMap SDK when
 * the platform delivers no fix in time. startLocation fetches the LocationManager, picks a
 * provider from the priority's Criteria, checks or requests location permission, then registers
 * this object for updates and starts a timer. When that timer finishes with no platform fix yet,
 * an AMap client is created and started. Its GCJ-02 results are converted to WGS-84 and sent to
 * the same onLocationChanged callback. A non-null locationManager marks a running session until
 * stopLocation clears it, and the companion adds a great-circle distance helper.
 */
package com.eldero.android.complat

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.eldero.android.guosuweidev.permissionx.PermissionX
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.timerx.TimerX
import androidx.core.content.ContextCompat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 获取位置信息的工具类。
 *
 * @param context 上下文，用于获取系统服务和请求权限。
 * @param locationInterval 位置更新的时间间隔，单位为毫秒。
 * @param locationDistance 位置更新的距离间隔，单位为米。
 * @param priority 位置获取的优先级策略。
 * @param onLocationChanged 当获取到位置信息时的回调函数。
 * @param onProviderEnabled 当位置提供者启用时的回调函数。
 * @param onProviderDisabled 当位置提供者禁用时的回调函数。
 * @param onLocationFailed 当位置获取失败时的回调函数。
 */
@Suppress("DEPRECATION")
class GetLocationUtil(
    private val context: FragmentActivity,
    val locationInterval: Long = 5000,
    val locationDistance: Float = 0F,
    val priority: LocationPriority = LocationPriority.PRIORITY_ACCURACY,
    private val onLocationChanged: (location: Location?, message: String) -> Unit,
    private val onProviderEnabled: (provider: String) -> Unit = {},
    private val onProviderDisabled: (provider: String) -> Unit = {},
    private val onLocationFailed: (message: String) -> Unit = {}
) : LocationListener, AMapLocationListener {

    companion object {
        private const val TAG = "LocationUtil"
        private const val GET_LOCATION_PERMISSION_FAIL = "获取定位权限失败"
        private const val GET_LOCATION_FAIL = "获取定位失败"
        /**
         * Used only when LocationManager.getBestProvider finds no enabled provider matching the
         * criteria.
         */
        private const val DEFAULT_PROVIDER = LocationManager.NETWORK_PROVIDER

        private const val PI = Math.PI
        /**
         * This constant and the next are the ellipsoid parameters used by gCJ02ToWGS84 to turn the
         * polynomial offsets into degrees.
         */
        private const val semiMajorAxis = 6378245.0 // 克拉索夫斯基椭球长半轴
        private const val eccentricitySquared = 0.006693421622965943 // 椭球第一偏心率的平方

        /**
         * 计算两个经纬度之间的距离（单位：千米）。
         * @param lat1 点1的纬度。
         * @param lng1 点1的经度。
         * @param lat2 点2的纬度。
         * @param lng2 点2的经度。
         * @return 两点之间的距离，不小于1千米时保留两位小数。
         */
        @JvmStatic
        @SuppressLint("DefaultLocale")
        fun compusedistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            // Degrees become radians here. The cosine sum below is clamped to [-1, 1] so rounding
            // drift, for example with two identical points, cannot make acos return NaN.
            val radLat1 = lat1 * (Math.PI / 180.0)
            val radLat2 = lat2 * (Math.PI / 180.0)
            // 球面余弦定理求两点间的圆心角
            var s = acos(
                (cos(lng2 * (Math.PI / 180.0) - lng1 * (Math.PI / 180.0)) * (cos(radLat2) * cos(radLat1)) +
                        sin(radLat2) * sin(radLat1)).coerceIn(-1.0, 1.0)
            )
            // The central angle in radians times the 6378.137 km radius gives the arc length. For
            // (0, 0) and (0, 1) the angle is 0.0174533 rad, which gives 111.3195 km.
            s *= 6378.137 //弧长乘地球半径（半径为千米）距离的单位是千米
            // Distances under 1 km are returned unrounded, so 0.4321987 km stays as is and is not
            // rounded down to 0.43.
            if (s < 1) {
                return s
            }
            return String.format(Locale.ROOT, "%.2f", s).toDouble()
        }

        /**
         * 将了 GCJ-02 坐标转换为 WGS-84 坐标。
         *
         * @param lat 输入的纬度 (GCJ-02)。
         * @param lon 输入的经度 (GCJ-02)。
         * @return 转换后的 WGS-84 坐标。
         */
        fun gCJ02ToWGS84(lat: Double, lon: Double): Location {
            // Uses one step: the offset is evaluated at the GCJ-02 point itself and then
            // subtracted, with no iteration toward the exact inverse.
            var lat = lat
            var lon = lon
            // The transform polynomials take coordinates relative to longitude 105 and latitude
            // 35, not the raw values.
            var tempLon: Double = lon - 105.0
            var tempLat: Double = lat - 35.0
            val dLat: Double = transformLat(tempLon, tempLat)
            val dLon: Double = transformLon(tempLon, tempLat)
            val radLat: Double = lat / 180.0 * PI
            // magic becomes 1 - e²·sin²(lat). Its square root and its 1.5 power give the radii of
            // curvature used below.
            var magic: Double = sin(radLat)
            magic = 1 - eccentricitySquared * magic * magic
            val sqrtMagic: Double = sqrt(magic)
            // Converts the longitude offset into degrees by dividing by the parallel's radius,
            // a/√magic·cos(lat), so the same offset covers more degrees nearer the poles.
            tempLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * cos(radLat) * PI)
            // Converts the latitude offset into degrees using the meridian radius
            // a(1−e²)/magic^1.5.
            tempLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * PI)
            // Subtracting the offset moves the point back from GCJ-02 toward WGS-84. Adding it
            // would apply the shift a second time.
            lat -= tempLat
            lon -= tempLon

            // Only latitude and longitude are set on this Location. Callers copy those two fields
            // out of it.
            val location = Location("")
            location.latitude = lat
            location.longitude = lon
            return location
        }

        /**
         * 辅助方法：转换纬度。
         *
         * @param x 经度偏移量。
         * @param y 纬度偏移量。
         * @return 纬度的转换结果。
         */
        private fun transformLat(x: Double, y: Double): Double {
            // The polynomial terms are combined with sine terms in x and y. abs(x) keeps sqrt
            // defined for points west of longitude 105, where x is negative.
            var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
            ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
            ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
            ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
            return ret
        }

        /**
         * 辅助方法：转换经度。
         *
         * @param x 经度偏移量。
         * @param y 纬度偏移量。
         * @return 经度的转换结果。
         */
        private fun transformLon(x: Double, y: Double): Double {
            // This has the same structure as transformLat but with its own coefficients. The
            // second sine group uses x instead of y, so the longitude offset depends mostly on
            // longitude.
            var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
            ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
            ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
            ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
            return ret
        }
    }

    /**
     * LocationManager对象。
     * 用于访问设备的位置服务。
     */
    private var locationManager: LocationManager? = null


    /**
     * 高德地图定位客户端对象。
     */
    var locationClient: AMapLocationClient? = null

    /**
     * 是否已获取位置信息的标志。
     */
    @Volatile
    private var isGetLocation = false

    /**
     * LocationManager的标准对象。
     * 用于指定位置更新的精度和其他属性。
     */
    private var criteria = Criteria().apply {
        // This initial fine-accuracy set is what PRIORITY_CUSTOM uses if setCriteria was never
        // called.
        horizontalAccuracy = Criteria.ACCURACY_HIGH
        verticalAccuracy = Criteria.ACCURACY_HIGH
        accuracy = Criteria.ACCURACY_FINE // 设置为精细模式，这将使用GPS和Wi-Fi等资源
        isAltitudeRequired = false // 不需要海拔数据
        isBearingRequired = false // 不需要方位角数据
        isCostAllowed = true // 允许产生费用
        powerRequirement = Criteria.POWER_LOW // 低功耗模式
        isSpeedRequired = false // 不需要速度数据。
    }

    // The coarse, low-accuracy set chosen for PRIORITY_SPEED.
    private val speedCriteria = Criteria().apply {
        horizontalAccuracy = Criteria.ACCURACY_LOW
        verticalAccuracy = Criteria.ACCURACY_LOW
        accuracy = Criteria.ACCURACY_COARSE //设置为粗略模式，这将仅使用网络和粗略GPS数据  。
        isAltitudeRequired = false
        isBearingRequired = false
        isCostAllowed = true
        powerRequirement = Criteria.POWER_LOW
        isSpeedRequired = false
    }

    // The fine, high-accuracy set chosen for PRIORITY_ACCURACY.
    private val accuracyCriteria = Criteria().apply {
        horizontalAccuracy = Criteria.ACCURACY_HIGH
        verticalAccuracy = Criteria.ACCURACY_HIGH
        accuracy = Criteria.ACCURACY_FINE //设置为精细模式，这将使用GPS和Wi-Fi等资源
        isAltitudeRequired = false
        isBearingRequired = false
        isCostAllowed = true
        powerRequirement = Criteria.POWER_LOW
        isSpeedRequired = false
    }

    // The medium-accuracy set chosen for PRIORITY_BALANCED.
    private val balancedCriteria = Criteria().apply {
        horizontalAccuracy = Criteria.ACCURACY_MEDIUM
        verticalAccuracy = Criteria.ACCURACY_MEDIUM
        accuracy = Criteria.ACCURACY_MEDIUM//设置为中等，这将使用网络和Wi-Fi资源
        isAltitudeRequired = false
        isBearingRequired = false
        isCostAllowed = true
        powerRequirement = Criteria.POWER_LOW
        isSpeedRequired = false
    }

    /**
     * 构造函数，允许传递多个可选参数。
     */
    constructor(
        context: FragmentActivity,
        locationInterval: Long,
        locationDistance: Float,
        priority: LocationPriority,
        onLocationChanged: (location: Location?, message: String) -> Unit
    ) : this(
        context,
        locationInterval,
        locationDistance,
        priority,
        onLocationChanged,
        {},
        {},
        {},
    )

    /**
     * 构造函数，允许传递多个可选参数。
     */
    constructor(
        context: FragmentActivity,
        locationInterval: Long,
        locationDistance: Float,
        priority: LocationPriority,
        onLocationChanged: (location: Location?, message: String) -> Unit,
        onProviderEnabled: (provider: String) -> Unit,
    ) : this(
        context,
        locationInterval,
        locationDistance,
        priority,
        onLocationChanged,
        onProviderEnabled,
        {},
        {},
    )

    /**
     * 构造函数，允许传递多个可选参数。
     */
    constructor(
        context: FragmentActivity,
        locationInterval: Long,
        locationDistance: Float,
        priority: LocationPriority,
        onLocationChanged: (location: Location?, message: String) -> Unit,
        onProviderEnabled: (provider: String) -> Unit,
        onProviderDisabled: (provider: String) -> Unit,
    ) : this(
        context,
        locationInterval,
        locationDistance,
        priority,
        onLocationChanged,
        onProviderEnabled,
        onProviderDisabled,
        {},
    )

    /**
     * 构造函数，允许传递多个可选参数。
     */
    constructor(
        context: FragmentActivity,
        locationInterval: Long,
        locationDistance: Float,
        onLocationChanged: (location: Location?, message: String) -> Unit
    ) : this(
        context,
        locationInterval,
        locationDistance,
        LocationPriority.PRIORITY_ACCURACY,
        onLocationChanged
    )

    /**
     * 构造函数，允许传递多个可选参数。
     */
    constructor(
        context: FragmentActivity,
        locationInterval: Long,
        onLocationChanged: (location: Location?, message: String) -> Unit
    ) : this(context, locationInterval, 0F, onLocationChanged)

    /**
     * 构造函数，允许传递多个可选参数。
     */
    constructor(context: FragmentActivity, onLocationChanged: (location: Location?, message: String) -> Unit) : this(
        context,
        5000,
        0F,
        onLocationChanged
    )

    /**
     * 设置自定义优先级时使用的定位条件。
     */
    fun setCriteria(criteria: Criteria) {
        // Only takes effect when priority is PRIORITY_CUSTOM and it is called before
        // startLocation. Other priorities overwrite this field, and the provider is chosen only
        // once.
        this.criteria = criteria
    }

    /**
     * 根据优先级选择定位条件，并确定位置提供者。
     *
     * 设备支持融合定位时优先使用融合定位，否则按定位条件选择最佳提供者，都不可用时使用网络定位。
     *
     * @return 返回确定的位置提供者字符串。
     */
    @SuppressLint("MissingPermission")
    private fun getBestProvider(): String {
        // 获取所有定位提供者
        val providers = locationManager!!.allProviders
        LogDog.i("providers=$providers", TAG)
        // Overwrites the criteria field with the preset for the priority. After a non-custom
        // start, any earlier setCriteria value is therefore gone.
        criteria = when (priority) {
            LocationPriority.PRIORITY_ACCURACY -> {
                accuracyCriteria
            }

            LocationPriority.PRIORITY_BALANCED -> {
                balancedCriteria
            }

            LocationPriority.PRIORITY_SPEED -> {
                speedCriteria
            }

            // Keeps whatever criteria currently holds: the value from setCriteria or the initial
            // fine set.
            LocationPriority.PRIORITY_CUSTOM -> {
                criteria
            }
        }
        // When "fused" is listed, it wins whatever the priority, so the criteria only matter on
        // devices without it. getBestProvider's enabledOnly=true skips disabled providers, and a
        // null result falls back to the network provider.
        val locationProvider = when {
            providers.contains("fused") -> LocationManager.FUSED_PROVIDER // 谷歌融合定位
            else -> locationManager!!.getBestProvider(criteria, true) ?: DEFAULT_PROVIDER   //通常为NETWORK_PROVIDER
        }
        LogDog.i("locationProvider=$locationProvider", TAG)
        return locationProvider
    }


    /**
     * 使用高德地图SDK获取位置信息。
     *
     * 启动定位时出现的异常会被捕获并记录日志。
     */
    @SuppressLint("MissingPermission")
    private fun getLocationByAMap() {
        // If initAMapLocationClient threw before assigning locationClient, the safe call skips
        // starting and no AMap result arrives.
        try {
            // 开始定位
            locationClient?.startLocation()
        } catch (e: Exception) {
            e.printStackTrace()
            LogDog.e(e, TAG)
        }

    }

    /**
     * 初始化高德地图定位客户端。
     *
     * 此方法将定位场景设置为签到，并把当前对象设置为定位监听。
     * 初始化过程中出现的异常会被捕获并记录日志。
     */
    private fun initAMapLocationClient() {
        // Each call builds a fresh client and replaces the stored reference. Results reach
        // onLocationChanged(AMapLocation) through the listener set below.
        try {
            //创建定位客户端
            locationClient = AMapLocationClient(context)
            //创建定位参数类
            val option = AMapLocationClientOption()
            // The SignIn purpose is set on the option before the option is applied to the client.
            option.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn  //设置签到场景
            //将配置参赛配置到client中
            locationClient!!.setLocationOption(option)
            //设置监听
            locationClient!!.setLocationListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
            LogDog.e(e, TAG)
        }
    }

    /**
     * 请求位置权限，并配置位置更新。
     *
     * 此方法首先检查是否已获得精细或粗略位置权限。如果两者都未获得，则请求这些权限。
     * 一旦权限被授予，将请求位置更新，并设置定期获取位置信息的定时器。
     *
     * @param locationProvider 位置提供者，用于指定位置更新的来源。
     */
    @SuppressLint("MissingPermission", "SetTextI18n")
    private fun requestLocationPermission(locationProvider: String) {
        // Only one permission is needed to skip the prompt: having coarse alone goes straight to
        // requesting updates.
        val hasFineLocationPermission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
        val hasCoarseLocationPermission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
        try {
            // The prompt appears only when both permissions are missing. allGranted must be true
            // for updates to start.
            if (!hasFineLocationPermission && !hasCoarseLocationPermission) {
                PermissionX.init(context)
                    .permissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    .request { allGranted, _, _ ->
                        if (allGranted) {
                            // Updates start only after the grant. The fallback timer starts only
                            // once updates are registered.
                            locationManager!!.requestLocationUpdates(locationProvider, locationInterval, locationDistance, this)
                            startInterval()
                        } else {
                            // On denial no updates or timer are started, so no AMap fallback
                            // happens either.
                            onLocationFailed.invoke(GET_LOCATION_PERMISSION_FAIL)
                        }
                    }
            } else {
                locationManager!!.requestLocationUpdates(locationProvider, locationInterval, locationDistance, this)
                startInterval()
            }
        } catch (e: Exception) {
            // An exception thrown here, for example by an unknown provider name, is reported
            // through onLocationFailed with its message, or with the generic text when the message
            // is null.
            LogDog.e(e, TAG)
            onLocationFailed.invoke(e.message ?: GET_LOCATION_FAIL)
        }
    }

    /**
     * 启动一个时间间隔定时器，用于在特定的间隔内执行任务。
     * 此定时器在间隔时间耗尽时，根据位置信息的获取状态决定是否采用备用定位方法。
     */
    private fun startInterval() {
        // locationInterval becomes whole seconds by integer division: 5000 → 5, 1500 → 1, and
        // anything under 1000 → 0. The check runs only once, when the timer finishes.
        TimerX(locationInterval / 1000, 1, TimeUnit.SECONDS).finish { _ ->
            if (!isGetLocation && locationManager != null) {
                // Reached only if no platform fix arrived and stopLocation has not cleared
                // locationManager in the meantime.
                LogDog.i("获取高德定位", TAG)
                //采用地图sdk定位
                initAMapLocationClient()
                getLocationByAMap()
            }
        }.start()
    }

    /**
     * 当位置信息发生变化时的回调函数。
     * @param location 新的位置信息。
     * 此方法被重写以处理位置变化事件，提供了日志记录功能，用于调试或跟踪用户的位置变化。
     */
    @SuppressLint("SetTextI18n")
    override fun onLocationChanged(location: Location) {
        // Set before the callback so the fallback timer sees the fix and skips AMap. AMap results
        // do not set this flag.
        isGetLocation = true
        // Every platform fix is forwarded with the same success message. Nothing filters by
        // accuracy or age.
        onLocationChanged.invoke(location, "定位成功")
        LogDog.i(
            """
                提供方：${location.provider}
                经度：${location.longitude}
                纬度：${location.latitude}
                高度：${location.altitude}
                方向：${location.bearing}
                速度：${location.speed}
                时间：${location.time}
                定位精度：${location.accuracy}
            """.trimIndent(), TAG
        )

    }

    /**
     * 当位置提供者不可用时的回调函数。
     * @param provider 不可用的位置提供者的名称。
     */
    override fun onProviderDisabled(provider: String) {
        // Forwards to the caller's handler, which defaults to doing nothing.
        LogDog.i("onProviderDisabled, provider=$provider", TAG)
        onProviderDisabled.invoke(provider)
    }

    /**
     * 当位置提供者重新可用时的回调函数。
     * @param provider 新启用的位置提供者的名称。
     */
    override fun onProviderEnabled(provider: String) {
        // Forwards to the caller's handler, which defaults to doing nothing.
        LogDog.i("onProviderEnabled, provider=$provider", TAG)
        onProviderEnabled.invoke(provider)
    }

    /**
     * 当状态发生变化时的回调函数（已废弃）。
     * @param provider 状态变化的位置提供者的名称。
     * @param status 新的状态码。
     * @param extras 包含附加信息的Bundle。
     */
    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        // ignore
    }


    /**
     * 启动定位服务。
     *
     * 此方法会获取系统的LocationManager服务，如果之前没有初始化过，会确定最佳的位置提供者，并请求位置权限。
     * 如果已经初始化，则提示用户避免重复获取定位。
     */
    @SuppressLint("MissingPermission")
    fun startLocation() {
        // A non-null locationManager means a session is already running. A repeat call reports a
        // null location with a message through onLocationChanged, not through onLocationFailed.
        if (locationManager == null) {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // The provider is chosen before the permission check. Listing and selecting providers
            // needs no permission, but registering for updates does.
            val locationProvider = getBestProvider()
            requestLocationPermission(locationProvider)
        } else {
            onLocationChanged.invoke(null, "请勿重复获取定位")
        }
    }

    /**
     * 停止定位服务
     *
     * 此函数负责停止所有的定位服务和监听器，释放相关资源，并将locationManager和locationClient引用置为null。
     * 它确保定位服务的正确关闭，防止不必要的资源消耗和潜在的内存泄漏。
     */
    @SuppressLint("MissingPermission")
    fun stopLocation() {
        // 移除位置管理器中的更新
        locationManager?.removeUpdates(this)
        // 停止并销毁位置客户端
        locationClient?.let {
            // onDestroy below still runs when stopLocation throws, because the exception is caught
            // here.
            try {
                it.stopLocation()
            } catch (e: Exception) {
                e.printStackTrace()
                LogDog.e(e, TAG)
            }
            it.onDestroy()
        }
        // 将引用置为null，确保资源的释放
        locationManager = null
        // After both references are cleared, startLocation can begin a new session, and a pending
        // timer finds locationManager null and skips the fallback.
        locationClient = null
    }

    /**
     * 当定位结果变化时调用的回调方法。
     *
     * @param p0 包含定位结果的AMapLocation对象。如果为null，表示定位失败。
     */
    override fun onLocationChanged(p0: AMapLocation?) {
        // A null result is treated as a failure and reported with the generic message.
        if (p0 != null) {
            // Error code 0 is treated as success. Any other code is logged together with
            // locationDetail.
            if (p0.errorCode == 0) {
                LogDog.i(p0, TAG)
                // The AMap coordinates are treated as GCJ-02 and shifted to WGS-84 before they are
                // handed to the caller.
                val transform = gCJ02ToWGS84(p0.latitude, p0.longitude)
                val location = Location("amap").apply {
                    provider = "amap"
                    latitude = transform.latitude
                    longitude = transform.longitude
                    // The isMock setter exists only from API 31, so older devices leave the
                    // default.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        isMock = transform.isMock
                    }
                }
                // Delivers through the same callback and message as platform fixes, so callers
                // cannot tell the sources apart except by provider "amap".
                onLocationChanged.invoke(location, "定位成功")
            } else {
                //定位失败
                Log.e("AMap", "签到定位失败，错误码：${p0.errorCode}, ${p0.locationDetail}")
                // Only the generic text reaches the caller. The error code appears only in the
                // log.
                onLocationFailed.invoke(GET_LOCATION_FAIL)
            }
        } else {
            //定位失败
            onLocationFailed.invoke(GET_LOCATION_FAIL)
        }
    }

}
