/*
 * Wraps a numeric kind and two untyped arguments as a Runnable, so one class can carry several
 * unrelated deferred actions to whatever thread or executor runs it. run() casts both arguments to
 * the types the chosen branch expects, so each kind must be posted with matching argument types or
 * the cast throws ClassCastException. Kinds 0 through 7 each have their own branch, and every
 * other value goes to the last branch.
 */
package app.dispatch

import android.util.Log
import android.util.Size
import com.eldero.android.app.router.impl.Callback
import com.eldero.android.app.router.impl.RouterResult
import com.eldero.android.app.router.impl.RouterUtil
import app.dispatch.p_2
import java.util.Collections
import app.dispatch2.a0_2
import app.dispatch3.c1_2
import app.dispatch3.d1_2
import app.dispatch3.g1_2
import app.dispatch3.m0_2
import app.dispatch3.r0_2
import app.dispatch3.z_2
import w.o0_2

/** Runs one of several posted actions, chosen by [kind], with two arguments. */
class ArgTask(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Runnable {

    override fun run() {
        val recv = firstArg
        val arg = secondArg
        when (kind) {
            0 -> {
                val queue = recv as p_2.a_2
                val task = arg as Runnable
                // The finally block calls queue.a() even when the task throws, so the queue is
                // notified whether or not the task completes normally.
                try {
                    task.run()
                } finally {
                    queue.a()
                }
            }

            1 -> {
                val inner = recv as w.g_2
                val listener = arg as w.i_2?
                inner.b(listener)
            }

            2 -> {
                val target = recv as a0_2
                val decisions = arg as List<*>?
                val lock = target.h
                // lock.f() runs in a finally block after D, so it happens even if D throws.
                try {
                    target.D(decisions)
                } finally {
                    lock.f()
                }
            }

            3 -> {
                val owner = recv as z_2
                val surface = arg as m0_2
                val size = Size(surface.getWidth(), surface.getHeight())
                // Only the first tag from the iterator is used to look up the frame id; if there
                // are no tags, next() throws NoSuchElementException.
                val tag = owner.f.a().b().iterator().next() as String
                val frameId = owner.f.a().a(tag) as Int
                val frameRef =
                    c1_2(surface, size, owner.f)
                // owner.f is cleared only after c1_2 has been built from it, and the two lookups
                // above also read it.
                owner.f = null
                val meta = d1_2(Collections.singletonList(frameId), tag)
                meta.c(frameRef)
                owner.b.a(meta)
            }

            4 -> {
                val img = recv as r0_2
                val listener = arg as o0_2.a_2
                listener.b(img)
            }

            5 -> {
                val handler = recv as g1_2.h_2
                val frame = arg as g1_2.g_2?
                (handler as f0.g_2).a(frame)
            }

            6 -> {
                val label = recv as String?
                val violation = arg as t2.k_2
                // The violation is logged with the label and then rethrown, so it propagates out
                // of run() to the thread running this task.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $label", violation)
                throw violation
            }

            7 -> {
                val handler = recv as Callback?
                val res = arg as RouterResult?
                RouterUtil.e(handler, res)
            }

            else -> {
                val owner = recv as yd.c_2
                val picked = arg as wc.b_2?
                val wrapper = owner.d
                // Nothing happens when owner.d is null; otherwise the picked value is logged,
                // stored in e, and passed to e(false, picked).
                if (wrapper != null) {
                    wrapper.h.d("AudioSwitch", "Selected AudioDevice = $picked")
                    wrapper.e = picked
                    wrapper.e(false, picked)
                }
            }
        }
    }
}
