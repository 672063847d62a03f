/*
 * Exposes System.currentTimeMillis as a function value for code that takes a time source.
 */
package app.util

object TimeSources {
    @JvmField
    val CurrentTimeMillisFunction: () -> Long = System::currentTimeMillis
}
