/*
 * Bitmap policy in which bypass needs both sides above 100 px, with a non-pixel dimension counting
 * as unbounded. The storage check counts entries in FileCountTracker.directory under
 * FileCountTracker.lock and caches the result between recounts. For example, 200×50 px gives
 * false, while a 200 px width with a non-pixel height gives true.
 */
package app.util

import android.os.SystemClock
import imagesize.Dimension
import imagesize.ImageSize

class StorageAwarePolicy(
    ) : BitmapPolicy() {

    override fun canBypass(size: ImageSize): Boolean {
        val width = size.width
        if ((if (width is Dimension.Pixels) width.px else Int.MAX_VALUE) > 100) {
            val height = size.height
            if ((if (height is Dimension.Pixels) height.px else Int.MAX_VALUE) > 100) {
                return true
            }
        }
        return false
    }

    override fun hasStorageSpace(): Boolean {
        synchronized(FileCountTracker.lock) {
            // Recount the files at most every 30 calls or every 30 seconds.
            val count = FileCountTracker.checkCount++
            if (count >= 30 || SystemClock.uptimeMillis() > FileCountTracker.lastCheckTime + 30000) {
                FileCountTracker.checkCount = 0
                FileCountTracker.lastCheckTime = SystemClock.uptimeMillis()
                val names = FileCountTracker.directory.list()
                // Fewer than 800 entries means there is capacity. If list() returns null, the
                // count is treated as zero, so capacity is reported.
                FileCountTracker.hasCapacity = (names ?: arrayOf<String>()).size < 800
            }
            return FileCountTracker.hasCapacity
        }
    }

}
