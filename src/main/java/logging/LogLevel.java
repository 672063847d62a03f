/*
 * Five logging levels, from LevelDebug through LevelError, then LevelNone.
 */
package logging;

public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone;

    LogLevel() {
    }
}
