package androidx.work.impl.utils.futures;

import java.util.Objects;

/**
 * Exception result wrapper for a future that has failed
 */
public final class a_2 {
    /**
     * Shared fallback used when wrapping a throwable itself fails, so a failure can always be
     * recorded.
     */
    public static final a_2 FALLBACK_INSTANCE = new a_2(new AbstractFuture$Failure$1("Failure occurred while trying to finish a future."));

    public final Throwable exception;

    /**
     * A null exception is rejected at once, so holders of this wrapper can always read a non-null
     * cause.
     */
    public a_2(Throwable exception) {
        Objects.requireNonNull(exception);
        this.exception = exception;
    }
}
