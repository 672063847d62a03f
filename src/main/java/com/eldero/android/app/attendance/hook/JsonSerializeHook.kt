/*
 * Implements SerializeHook by storing values as UTF-8 JSON text and decoding them back, while Pair
 * and ArrayList defer to the interface's default implementation. Both directions look up the
 * serializer for the passed class, so deserialize must receive the same class that was used when
 * serializing.
 */
package com.eldero.android.app.attendance.hook

import com.eldero.android.platform.serializer.SerializeHook

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import java.util.ArrayList

/**
 * Attendance 数据本地存储 PROTOCOL 实现
 */
internal class JsonSerializeHook : SerializeHook {
    /**
     * Decoding skips keys the target class lacks, and encoding writes fields even when they still
     * hold their default values.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    override fun <T> serialize(name: String, type: Class<T>, data: Any): ByteArray {
        // Pair and ArrayList use the SerializeHook default; other types are stored as JSON text.
        return if (type == Pair::class.java || type == ArrayList::class.java) {
            super.serialize(name, type, data)
        } else {
            val serializer = Json.serializersModule.serializer(type)
            val s = json.encodeToString(serializer, data)
            s.toByteArray(Charsets.UTF_8)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> deserialize(name: String, type: Class<T>, bytes: ByteArray): T? {
        return if (type == Pair::class.java || type == ArrayList::class.java) {
            super.deserialize(name, type, bytes)
        } else {
            val serializer = Json.serializersModule.serializer(type)
            // The name argument plays no part on this path; only type selects the serializer.
            json.decodeFromString(serializer, String(bytes, Charsets.UTF_8)) as T
        }

    }

    companion object {
        private const val TAG = "JsonSerializeHook"
    }
}
