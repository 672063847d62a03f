package com.eldero.android.platform.timerx

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

/**
 * A timer on the main thread that ticks every [period] [unit]s, counting up from 0. With an [end] it stops at that
 * count and calls its finish block; without one it runs until stopped. [onlyResumed] ties it to a lifecycle: ticks
 * are skipped while the owner is not resumed and the timer stops when the owner is destroyed.
 */
class TimerX private constructor(
    private val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val initialDelay: Long
) {
    /** Counts from 0 to [end], one step every [period] [unit]s. */
    constructor(end: Long, period: Long, unit: TimeUnit) : this(end, period, unit, period)

    /** Ticks every [period] [unit]s without end, the first tick after [initialDelay] [unit]s. */
    constructor(period: Long, unit: TimeUnit, initialDelay: Long) : this(-1, period, unit, initialDelay)

    /** Ticks every [period] [unit]s without end. */
    constructor(period: Long, unit: TimeUnit) : this(-1, period, unit, period)

    private val handler = Handler(Looper.getMainLooper())
    private var count = 0L
    private var running = false
    private var subscriber: ((TimerX, Long) -> Unit)? = null
    private var finisher: ((Long) -> Unit)? = null
    private var lifecycle: Lifecycle? = null

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            count++
            val resumed = lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
            if (resumed) subscriber?.invoke(this@TimerX, count)
            if (end >= 0 && count >= end) {
                running = false
                finisher?.invoke(count)
                return
            }
            handler.postDelayed(this, unit.toMillis(period))
        }
    }

    fun subscribe(block: (Long) -> Unit): TimerX {
        subscriber = { _, value -> block(value) }
        return this
    }

    fun subscribe(block: (TimerX, Long) -> Unit): TimerX {
        subscriber = block
        return this
    }

    fun finish(block: (Long) -> Unit): TimerX {
        finisher = block
        return this
    }

    fun onlyResumed(owner: LifecycleOwner): TimerX {
        lifecycle = owner.lifecycle
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) stop()
        })
        return this
    }

    fun start(): TimerX {
        if (running) return this
        running = true
        count = 0
        if (end == 0L) {
            running = false
            finisher?.invoke(0)
            return this
        }
        handler.postDelayed(tick, unit.toMillis(initialDelay))
        return this
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }
}
