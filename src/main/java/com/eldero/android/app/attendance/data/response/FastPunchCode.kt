/*
 * Names each fast-punch result code, which is kept as a string such as "200".
 */
package com.eldero.android.app.attendance.data.response

enum class FastPunchCode(val code: String) {

    SUCCESS("200"),
    NOT_OPEN("201"),
    PUNCHED("202"),
    OUTSIDE("203"),
    OUT_OF_TIME("204"),
    OFF_WORK("205")

}
