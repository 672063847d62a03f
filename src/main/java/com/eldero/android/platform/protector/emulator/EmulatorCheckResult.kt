/*
 * Emulator-check verdicts, each with an integer code and a changeable Chinese description.
 */
package com.eldero.android.platform.protector.emulator

enum class EmulatorCheckResult private constructor(val result: Int, var desc: String) {
    RESULT_MAYBE_EMULATOR(0, "可能是模拟器"),
    RESULT_EMULATOR(1, "模拟器"),
    /**
     * Its description calls the device probably real, not unknown.
     */
    RESULT_UNKNOWN(2, "可能是真机")
}
