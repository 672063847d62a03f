/*
 * Returns the reflect Type of a reified type, keeping generic arguments such as List<String>.
 */
package com.eldero.android.platform.network.utils.reflect

import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T : Any> typeTokenOf(): Type {
    return typeOf<T>().javaType
}
