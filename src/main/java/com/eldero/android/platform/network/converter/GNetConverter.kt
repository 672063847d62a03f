/*
 * Defines the conversion step that GNetRequest.execute calls with the Java form of the requested
 * KType and the open response. A null result makes execute throw.
 */
package com.eldero.android.platform.network.converter

import com.eldero.android.platform.network.exception.ConvertException
import java.lang.reflect.Type
import okhttp3.Response

/** Turns a response into the type the request asked for. */
interface GNetConverter {

    fun <R : Any> onConvert(succeed: Type, response: Response): R?

    /** Types that need no parsing: String, ByteArray, Response itself; anything else throws ConvertException. */
    object PrimaryConverter : GNetConverter {
        @Suppress("UNCHECKED_CAST")
        override fun <R : Any> onConvert(succeed: Type, response: Response): R? {
            return when (succeed) {
                // Matching uses Class equality, so a parameterized target such as List<String>
                // falls to the else branch. Each branch reads the body at most once, and a null
                // body yields null.
                String::class.java -> response.body?.string() as R?
                ByteArray::class.java -> response.body?.bytes() as R?
                Response::class.java -> response as R
                else -> throw ConvertException(response, "No primary conversion to $succeed")
            }
        }
    }
}
