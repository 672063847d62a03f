package com.ixlevik.android.worklog.listener

/**
 * FileName: OnWorkLogEditMovingListener
 * Description: 编辑日志时移动回调接口
 */
interface OnWorkLogEditMovingListener {

    /**
     * Both hooks take no arguments; each implementer decides how the vibration is produced.
     */
    fun vibrate()

    fun shortVibrate()
}
