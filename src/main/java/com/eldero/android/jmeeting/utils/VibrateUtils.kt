package com.eldero.android.jmeeting.utils

import android.app.Service
import android.os.Vibrator

class VibrateUtils private constructor() {

  /**
   * Only the companion members are meant for use; any construction attempt throws.
   */
  init {
    throw UnsupportedOperationException("u can't instantiate me...")
  }

  companion object {
    private var vibrator: Vibrator? = null

    private fun getVibrator(): Vibrator? {
      // The service is looked up once and cached. If it is null, calls return without vibrating
      // and the lookup is tried again next time.
      if (vibrator == null) {
        vibrator = FUtils.app.getSystemService(Service.VIBRATOR_SERVICE) as Vibrator?
      }
      return vibrator
    }

    /**
     * cancel vibrator.
     *
     * `<uses-permission android:name="android.permission.VIBRATE"/>`
     */
    fun cancel() {
      val vi = getVibrator() ?: return
      vi.cancel()
    }

    /**
     * vibrate
     *
     * `<uses-permission android:name="android.permission.VIBRATE"/>`
     *
     * @param milliseconds The number of milliseconds to vibrate.
     */
    fun vibrate(milliseconds: Long) {
      val vi = getVibrator() ?: return
      @Suppress("DEPRECATION")
      vi.vibrate(milliseconds)
    }

    /**
     * 震动
     *
     * `<uses-permission android:name="android.permission.VIBRATE"/>`
     *
     * @param pattern 构建一个自定义的震动模式。[0,500,1000,1500]：
     * 第一个参数表示开始震动前的等待时间；第二个参数表示第一次震动的时间；
     * 第三个参数表示第二次震动前等待时间；第四个参数表示第二次震动的时间。
     * @param repeat Repeating the pattern is useful to provide an ongoing vibration to indicate something is happening.
     * 重复震动模式。这适用于提供正在进行的震动，以指示正在发生某些事情。<br></br>
     * -1：表示不重复；<br></br>0：表示从头开始重复；<br></br>1：表示从下标为1的地方重复。
     */
    fun vibrate(pattern: LongArray, repeat: Int) {
      // A repeat of -1 plays the pattern once. A value of 0 or more loops from that index until
      // cancel is called.
      val vi = getVibrator() ?: return
      @Suppress("DEPRECATION")
      vi.vibrate(pattern, repeat)
    }
  }
}
