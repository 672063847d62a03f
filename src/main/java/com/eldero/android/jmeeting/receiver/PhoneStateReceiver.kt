/*
 * Turns call-state broadcasts into one Boolean callback: each broadcast reads the current call
 * state, ringing reports false at once, and idle reports true only once a ringing or off-hook
 * state has been seen.
 */
package com.eldero.android.jmeeting.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.util.Log

class PhoneStateReceiver(
    private val mListener: ((isEmptyStatus: Boolean) -> Unit)?
) : BroadcastReceiver() {
    /**
     * Set by ringing or off-hook, so an idle broadcast that arrives before either of them reports
     * nothing.
     */
    private var afterOffhook = false

    override fun onReceive(context: Context?, intent: Intent?) {
        val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager //获取系统服务
        when (tm.callState) {
            TelephonyManager.CALL_STATE_RINGING -> {
                Log.i("fhj", "振铃中")
                afterOffhook = true
                mListener?.invoke(false)
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                Log.i("fhj", "通话中")
                afterOffhook = true
            }
            TelephonyManager.CALL_STATE_IDLE -> {
                Log.i("fhj", "空闲中")
                if (afterOffhook) {
                    mListener?.invoke(true)
                }
            }
        }
    }
}
