/*
 * Links a request to its Kotlin target type and exposes configuration setters on the OkHttp
 * builder. GNetRequest.build stores a KTypeTag, and kType reads it back for converters. The
 * setters write into GNetConfig rather than into the builder, so they take effect as soon as they
 * are called, typically inside the block given to GNetConfig.initialize.
 */
@file:JvmName("RequestExtension")

package com.eldero.android.platform.network.extension

import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.api.GNetDialogFactory
import com.eldero.android.platform.network.api.GNetErrorHandler
import com.eldero.android.platform.network.converter.GNetConverter
import kotlin.reflect.KType
import okhttp3.OkHttpClient
import okhttp3.Request

/** The Kotlin type the request's answer is converted to. */
class KTypeTag(val type: KType)

/**
 * Null when the request carries no KTypeTag.
 */
val Request.kType: KType?
    get() = tag(KTypeTag::class.java)?.type

@JvmName("requestKType")
fun Request.getKType(): KType? = kType

/** The converter every request uses unless it sets its own. */
fun OkHttpClient.Builder.setConverter(converter: GNetConverter): OkHttpClient.Builder {
    // Returns the builder unchanged so the call fits in a builder chain. The OkHttpClient built
    // afterwards has no knowledge of the converter.
    GNetConfig.converter = converter
    return this
}

fun OkHttpClient.Builder.setErrorHandler(handler: GNetErrorHandler): OkHttpClient.Builder {
    GNetConfig.errorHandler = handler
    return this
}

fun OkHttpClient.Builder.setDialogFactory(factory: GNetDialogFactory): OkHttpClient.Builder {
    GNetConfig.dialogFactory = factory
    return this
}
