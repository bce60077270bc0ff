package androidx.privacysandbox.ads.adservices.java.internal;

import java.util.Objects;

/**
 * Small helpers that the compiler had pulled out of their callers.
 */
public final class a_2 {

    public static StringBuilder n(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /** Fails with NullPointerException on null, as the callers' following code expects a value. */
    public static void t(Object value) {
        Objects.requireNonNull(value);
    }
}
