package com.eldero.android.platform.serializer.serialize.annotation

/**
 * Names the MMKV store (mmap id) that an object's serialized properties live in.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializeConfig(val mmapID: String)
