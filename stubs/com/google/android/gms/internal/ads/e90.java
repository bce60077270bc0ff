// Stand-in for an ads SDK internal (the ads SDK is not served): told when a released listener of
// the set merged into app.location.LocationFinder had pending events.
package com.google.android.gms.internal.ads;

public interface e90 {
    void c(Object listener, Object flags);
}
