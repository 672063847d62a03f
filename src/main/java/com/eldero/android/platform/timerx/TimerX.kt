/*
 * Runs one Runnable that reposts itself on the main Handler. start resets the count and posts it
 * after initialDelay; each run calls the subscribers, then either stops at end or increments and
 * reposts after period. running and paused are checked on each run, so a run still queued does
 * nothing after cancel or pause. onlyResumed ties pause, resume and cancel to a lifecycle, and
 * calling start again restarts from start.
 */
package com.eldero.android.platform.timerx

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

/**
 * A timer on the main thread. Each tick hands the subscribers the count, which starts at [start]
 * and goes up by one; with an [end] (-1: none) the finish blocks run when the count reaches it and
 * the timer stops. Nothing runs until start().
 */
class TimerX(
    private val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0,
    private val initialDelay: Long = 0
) {

    /** A timer that ticks every [period] until it is cancelled. */
    constructor(period: Long, unit: TimeUnit, initialDelay: Long = 0) : this(-1, period, unit, 0, initialDelay)

    private val handler = Handler(Looper.getMainLooper())
    private val subscribers = mutableListOf<TimerX.(Long) -> Unit>()
    private val finishers = mutableListOf<TimerX.(Long) -> Unit>()
    private var count = start
    private var running = false
    private var paused = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running || paused) return
            subscribers.forEach { it(count) }
            // end is inclusive: with start 0 and end 3, subscribers see 0, 1, 2 and 3, and then
            // the finishers get 3.
            if (end != -1L && count >= end) {
                running = false
                finishers.forEach { it(count) }
                return
            }
            count++
            handler.postDelayed(this, unit.toMillis(period))
        }
    }

    fun subscribe(block: TimerX.(Long) -> Unit): TimerX {
        subscribers.add(block)
        return this
    }

    fun finish(block: TimerX.(Long) -> Unit): TimerX {
        finishers.add(block)
        return this
    }

    /** Ticks only while the owner is resumed, and stops for good when it is destroyed. */
    fun onlyResumed(owner: LifecycleOwner): TimerX {
        // An observer added to an owner that is already resumed gets the catch-up events, but
        // resume acts only on a running, paused timer, so that changes nothing.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> pause()
                Lifecycle.Event.ON_RESUME -> resume()
                Lifecycle.Event.ON_DESTROY -> cancel()
                else -> Unit
            }
        })
        return this
    }

    fun start(): TimerX {
        count = start
        running = true
        paused = false
        // Removing first keeps a repeated start from leaving two runs queued.
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, unit.toMillis(initialDelay))
        return this
    }

    private fun pause() {
        paused = true
        handler.removeCallbacks(tick)
    }

    private fun resume() {
        if (running && paused) {
            paused = false
            // After a resume the next tick waits a full period, whatever was left of the paused
            // one.
            handler.postDelayed(tick, unit.toMillis(period))
        }
    }

    private fun cancel() {
        // Subscribers and finishers stay registered, and the finishers do not run on cancel.
        running = false
        handler.removeCallbacks(tick)
    }
}
