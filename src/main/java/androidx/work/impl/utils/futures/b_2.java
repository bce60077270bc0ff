package androidx.work.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

import w2.d_2;
import w2.g_2;

/**
 * An implementation of listenable future that discloses the
 * internals of {@link g_2}
 */
public final class b_2 extends g_2 {
    /**
     * Sets a value to be returned by a call to get
     * @param value the value to be set
     * @return true if the value was successfully set
     */
    public boolean set(Object value) {
        // A null value is stored as a sentinel, because null in the state field means "not yet
        // set".
        Object valueToSet = value == null ? g_2.H : value;
        // The compare-and-set succeeds only while the state is still null, so only the first of
        // set, setException or setFuture wins.
        if (g_2.G.d(this, null, valueToSet)) {
            // Listeners are run only by the caller whose compare-and-set succeeded.
            g_2.c(this);
            return true;
        }
        return false;
    }

    /**
     * Sets an exception to be returned by a call to get
     * @param exception the exception to set
     * @return true if the exception is set successfully
     */
    public boolean setException(Throwable exception) {
        Object valueToSet = new a_2(exception);

        if (g_2.G.d(this, null, valueToSet)) {
            g_2.c(this);
            return true;
        }
        return false;
    }

    /**
     * Copies the state of the provided future into this future when it is done
     * Helpful for converting a third party future into this future type
     * @param future to copy the state of
     * @return true if the future is to be used as the state of this future
     */
    public boolean setFuture(ListenableFuture future) {
        Objects.requireNonNull(future);
        Object localValue = B;
        if (localValue == null) {
            // A future that is already done has its result copied straight in, with no listener
            // left pending.
            if (future.isDone()) {
                Object value = g_2.f(future);
                if (g_2.G.d(this, null, value)) {
                    g_2.c(this);
                    return true;
                }
                return false;
            }
            // Otherwise a placeholder is stored first and the listener is added only after this
            // future has claimed it.
            d_2 valueToSet = new d_2(this, future);
            if (g_2.G.d(this, null, valueToSet)) {
                try {
                    future.addListener(valueToSet, DirectExecutor.INSTANCE);
                } catch (Throwable t) {
                    a_2 failure;
                    // Building the wrapper can itself throw, for example when out of memory, so
                    // the shared failure is the fallback.
                    try {
                        failure = new a_2(t);
                    } catch (Throwable t2) {
                        failure = a_2.FALLBACK_INSTANCE;
                    }
                    // Replaces only our own placeholder; if something else has already completed
                    // this future, that result is kept.
                    g_2.G.d(this, valueToSet, failure);
                }
                return true;
            }
            localValue = B;
        }
        // If this future was already cancelled, the cancellation is passed on to the given future
        // with the same interrupt flag.
        if (localValue instanceof w2.a_2) {
            future.cancel(((w2.a_2) localValue).a);
        }
        return false;
    }
}
