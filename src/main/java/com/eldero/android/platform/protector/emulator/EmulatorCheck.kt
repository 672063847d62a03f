/*
 * Scores how likely the device is an emulator from static build fields and the presence of a light
 * sensor, and reports the values it read. The result is a threshold of three over up to six
 * independent signals. Nothing is cached, so each call reads the properties again.
 */
package com.eldero.android.platform.protector.emulator

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build

/**
 * Emulator check from the device's build properties and sensors.
 */
object EmulatorCheck {

    /**
     * Rates the build properties: each one typical of an emulator counts as a suspicion. Hands the properties
     * read to the callback and answers true from three suspicions on.
     */
    fun readSysProperty(context: Context?, callback: EmulatorCheckCallback?): Boolean {
        // Example: hardware ranchu, product sdk_gphone and no light sensor give 3, which is
        // enough. A real device whose only signal is a missing light sensor gives 1.
        var suspect = 0
        val fingerprint = Build.FINGERPRINT ?: ""
        val hardware = Build.HARDWARE ?: ""
        val model = Build.MODEL ?: ""
        val product = Build.PRODUCT ?: ""
        val manufacturer = Build.MANUFACTURER ?: ""
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator")) suspect++
        if (hardware == "goldfish" || hardware == "ranchu" || hardware.contains("vbox")) suspect++
        if (model.contains("Emulator") || model.contains("Android SDK built for")) suspect++
        if (product.startsWith("sdk") || product.contains("emulator") || product.contains("simulator")) suspect++
        if (manufacturer.contains("Genymotion")) suspect++
        if (context != null) {
            // Without a context the sensor test is skipped, and the score comes from build fields
            // alone.
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            if (sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null) suspect++
        }
        // The callback gets the raw values and the score even when the result is false.
        callback?.findEmulator(
            "fingerprint=$fingerprint, hardware=$hardware, model=$model, product=$product, " +
                "manufacturer=$manufacturer, suspect=$suspect"
        )
        return suspect >= 3
    }
}
