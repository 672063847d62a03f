/*
 * DefaultDecoration.orientation takes one of these and uses it to decide where offsets and lines
 * go.
 */
package com.eldero.android.platform.recyclerviewx.annotation

/** Which way a divider runs: between rows (HORIZONTAL lines) or columns (VERTICAL lines). */
enum class DividerOrientation {
    HORIZONTAL, VERTICAL, GRID
}
