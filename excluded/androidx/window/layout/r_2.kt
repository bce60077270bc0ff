/*
 * Keeps per-activity callback records and a lock held in the companion object. Registering adds a
 * record, and only the first record for an activity starts tracking through the component.
 * Tracking starts at once when the window has a token, or else after the decor view attaches.
 * Removing drops every record holding the given consumer and stops tracking an activity once none
 * of its records remain. With no component, registering just delivers one empty layout.
 */
package androidx.window.layout

import android.app.Activity
import androidx.core.util.Consumer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class r_2(
    component: o_2?
) : s_2 {

    @JvmField
    val a: c_2? = component

    @JvmField
    val b = CopyOnWriteArrayList<q_2>()

    init {
        component?.h(g_2(this))
    }

    override fun a(callback: Consumer<WindowLayoutInfo>) {
        // The same lock b() holds, so a registration never interleaves with this removal.
        d.withLock {
            val comp = a ?: return

            val removed = ArrayList<q_2>()
            for (rec in b) {
                // records are matched by identity of their callback
                if (rec.c === callback) {
                    removed.add(rec)
                }
            }
            b.removeAll(removed)

            for (rec in removed) {
                val act = rec.a
                // Several records may share one activity, so its tracking stops only when the last
                // of them is gone.
                val stillRegistered = b.any { it.a == act }
                if (!stillRegistered) {
                    (comp as o_2).f(act)
                }
            }
        }
    }

    override fun b(
        activity: Activity,
        listener: Executor,
        consumer: Consumer<WindowLayoutInfo>
    ) {
        val comp = a
        d.lock()
        try {
            if (comp == null) {
                val defaultInfo = WindowLayoutInfo(emptyList())
                consumer.accept(defaultInfo)
                return
            }

            val alreadyRegistered = b.any { it.a == activity }

            val record = q_2(activity, listener, consumer)
            b.add(record)

            // A later listener for an already tracked activity gets the layout stored on the
            // earliest matching record straight away. The new record is appended last, so
            // firstOrNull finds an older one. Nothing is sent if no layout has been stored yet.
            if (alreadyRegistered) {
                val existing = b.firstOrNull { activity == it.a }
                val info = existing?.d
                if (info != null) {
                    record.d = info
                    val runnable = p_2(record, 0, info)
                    record.b.execute(runnable)
                }
                return
            }

            comp as o_2
            val windowToken = activity.window?.attributes?.token
            // Without a token, tracking is deferred to an attach-state listener on the decor view.
            if (windowToken != null) {
                comp.g(windowToken, activity)
            } else {
                val decor = activity.window.decorView
                val attachListener = m_2(comp, activity)
                decor.addOnAttachStateChangeListener(attachListener)
            }
        } finally {
            d.unlock()
        }
    }

    companion object {
        @JvmField
        val d = ReentrantLock()
        @Volatile
        @JvmField
        var c: r_2? = null
    }
}
