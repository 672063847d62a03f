/*
 * Fixed defaults: hardware and network are allowed, premultiplied alpha is on, and up to 4 run in
 * parallel.
 */
package app.util

class DefaultConfig {
    @JvmField
    val allowHardware: Boolean = true

    @JvmField
    val allowNetwork: Boolean = true

    @JvmField
    val premultipliedAlpha: Boolean = true

    @JvmField
    val maxParallel: Int = 4
}
