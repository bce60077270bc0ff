// Stand-in for an ads SDK internal (the ads SDK is not served): the state check used by the
// listener set merged into app.location.LocationFinder.
package com.google.android.gms.internal.ads;

public final class ur0 {
    public static void Y(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
