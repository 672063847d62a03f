package com.eldero.android.complat

/**
 * PRIORITY_CUSTOM uses the criteria from setCriteria. Every other priority replaces them with its
 * own preset.
 */
enum class LocationPriority {
    /**
     * 速度优先。
     */
    PRIORITY_SPEED,

    /**
     * 精度优先。
     */
    PRIORITY_ACCURACY,

    /**
     * 平衡模式，兼顾速度和精度。
     */
    PRIORITY_BALANCED,

    /**
     * 自定义优先级，使用通过 setCriteria 设置的定位条件。
     */
    PRIORITY_CUSTOM
}
