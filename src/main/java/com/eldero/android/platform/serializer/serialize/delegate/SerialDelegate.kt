/*
 * A read looks the key up by property name, takes a typed MMKV decoder for boxed primitives and
 * String according to the declared type, and otherwise decodes stored bytes. A write picks its
 * encoder by the runtime class of the value. Both take the same branch when values are of class
 * type. The hook supplier is called on every encode and decode, so a hook set later applies at
 * once.
 */
package com.eldero.android.platform.serializer.serialize.delegate

import com.eldero.android.platform.serializer.SerializeHook
import com.tencent.mmkv.MMKV
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in MMKV under its own name. Primitives and strings are stored as they are; other values go
 * through the hook that [hook] gives, or, without one, Java serialization for Serializable values and JSON
 * (kotlinx.serialization) for the rest. A value never stored, or set to null, reads as [default].
 */
class SerialDelegate<T>(
    private val default: T,
    private val type: Class<*>,
    private val hook: () -> SerializeHook?,
    private val kv: MMKV
) : ReadWriteProperty<Any?, T> {

    /**
     * ignoreUnknownKeys lets a stored JSON object that has properties the class lacks still
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val key = property.name
        // Checked first, so a missing key returns default unchanged, even a null one, and not a
        // decoder's fallback.
        if (!kv.containsKey(key)) return default
        return when (type) {
            // The cast with ?: lets a nullable default such as Long? still give the typed decoder
            // a non-null fallback of zero.
            java.lang.Long::class.java -> kv.decodeLong(key, (default as Long?) ?: 0L) as T
            java.lang.Integer::class.java -> kv.decodeInt(key, (default as Int?) ?: 0) as T
            java.lang.Boolean::class.java -> kv.decodeBool(key, (default as Boolean?) ?: false) as T
            java.lang.Float::class.java -> kv.decodeFloat(key, (default as Float?) ?: 0f) as T
            java.lang.Double::class.java -> kv.decodeDouble(key, (default as Double?) ?: 0.0) as T
            String::class.java -> kv.decodeString(key, default as String?) as T
            else -> {
                // No stored bytes, or a decode that yields null, both give default.
                val bytes = kv.decodeBytes(key) ?: return default
                (decode(key, bytes) ?: default) as T
            }
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val key = property.name
        // Smart casts choose the matching MMKV encode overload; any other value goes through
        // encode below and is stored as bytes.
        when (value) {
            null -> kv.removeValueForKey(key)
            is Long -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Boolean -> kv.encode(key, value)
            is Float -> kv.encode(key, value)
            is Double -> kv.encode(key, value)
            is String -> kv.encode(key, value)
            else -> kv.encode(key, encode(key, value))
        }
    }

    private fun encode(key: String, value: Any): ByteArray {
        val h = hook()
        return when {
            // A hook takes precedence over both built-in formats and receives the key, so it can
            // treat each property differently.
            h != null -> h.serialize(key, type, value)
            // Chosen by the declared type, not by the value, so every value of a Serializable type
            // goes through Java serialization.
            Serializable::class.java.isAssignableFrom(type) -> object : SerializeHook {}.serialize(key, type, value)
            else -> json.encodeToString(json.serializersModule.serializer(type), value).toByteArray(Charsets.UTF_8)
        }
    }

    private fun decode(key: String, bytes: ByteArray): Any? {
        // Must take the same branch as encode did for the stored bytes to read back; a hook
        // present now also receives bytes written earlier in a built-in format.
        val h = hook()
        return when {
            h != null -> h.deserialize(key, type, bytes)
            Serializable::class.java.isAssignableFrom(type) -> object : SerializeHook {}.deserialize(key, type, bytes)
            else -> json.decodeFromString(json.serializersModule.serializer(type), String(bytes, Charsets.UTF_8))
        }
    }
}
