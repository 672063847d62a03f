/*
 * Compile-time constants; Kotlin inlines them at every use.
 */
package app.range

/**
 * 工作日志日历的可选范围（yyyy-MM-dd），交给 DatePainter.setRange。
 */
object DateRange {
    const val START = "1901-02-01"
    const val END = "2099-12-31"
}
