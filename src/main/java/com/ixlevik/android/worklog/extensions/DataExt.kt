/*
 * Integer zero fallback and an in-place bubble sort that returns the same array.
 */
package com.ixlevik.android.worklog.extensions

fun Int.ifZero(defaultValue: () -> Int): Int {
    return if (this.isZero()) defaultValue() else this
}

fun Int.isZero(): Boolean = this == 0

fun <T> Array<T>.sortBubble(compare: (before: T, after: T) -> Boolean): Array<T> {
    if (this.isEmpty()) return this
    for (i in 0 until this.size) {
        for (j in 0 until (this.size - 1 - i)) {
            // True from compare(a, b) moves a ahead of b, so { a, b -> a < b } sorts ascending.
            if (compare(this[j + 1], this[j])) {
                val temp = this[j + 1]
                this[j + 1] = this[j]
                this[j] = temp
            }
        }
    }
    return this
}
