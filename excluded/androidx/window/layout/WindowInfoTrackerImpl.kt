/*
 * Turns callback-style layout updates into a cold Flow. Each collection opens its own buffered
 * channel and registers a consumer that pushes into it. It emits every value received, then
 * unregisters that same consumer once collection ends.
 */
package androidx.window.layout

import android.app.Activity
import androidx.core.util.Consumer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.Executor

public class WindowInfoTrackerImpl(
    @JvmField public val b: s_2
) : v_2 {

    init {
        a_2.b
    }

    public fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> {
        return flow {
            val channel = Channel<WindowLayoutInfo>(Channel.BUFFERED)
            // trySend never suspends, so the callback thread is not blocked; if the channel is
            // full or closed, the value is dropped.
            val consumer = Consumer { info: WindowLayoutInfo -> channel.trySend(info) }
            // The executor runs each command directly on the thread that invokes it.
            b.b(activity, Executor { command -> command.run() }, consumer)
            try {
                for (info in channel) {
                    emit(info)
                }
            } finally {
                // This runs on cancellation as well, so the consumer is removed whenever the
                // collector stops.
                b.a(consumer)
            }
        }
    }
}
