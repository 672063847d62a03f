/*
 * Policy whose bypass and storage checks both return the constructor flag, whatever the size.
 */
package app.util

import imagesize.ImageSize

class FixedFlagPolicy(@JvmField val enabled: Boolean) : BitmapPolicy() {

    override fun canBypass(size: ImageSize) = enabled

    override fun hasStorageSpace() = enabled
}
