/*
 * Both methods have default bodies, so an implementation overrides only what it needs, and an
 * empty object of the interface works as a Java serialization codec, which is how SerialDelegate
 * uses it.
 */
package com.eldero.android.platform.serializer

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Turns a stored value into bytes and back. The default is Java serialization, for Serializable values.
 */
interface SerializeHook {

    fun <T> serialize(name: String, type: Class<T>, data: Any): ByteArray {
        val out = ByteArrayOutputStream()
        // use closes the object stream, which flushes it before the bytes are taken.
        ObjectOutputStream(out).use { it.writeObject(data) }
        return out.toByteArray()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> deserialize(name: String, type: Class<T>, bytes: ByteArray): T? {
        return ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() as T? }
    }
}
