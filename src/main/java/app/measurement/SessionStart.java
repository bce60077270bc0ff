/*
 * Captures a name with the elapsedRealtime reading taken at construction, a monotonic time since
 * boot that keeps counting through deep sleep.
 */
package app.measurement;

import android.os.SystemClock;

public final class SessionStart {
    public final String name;
    public final long startRealtime;

    public SessionStart(com.google.android.gms.measurement.internal.b_2 service, String name) {
        this.name = name;
        service.g().getClass();
        this.startRealtime = SystemClock.elapsedRealtime();
    }
}
