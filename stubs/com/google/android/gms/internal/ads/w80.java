// Stand-in for an ads SDK internal (the ads SDK is not served): an event of the listener set
// merged into app.location.LocationFinder.
package com.google.android.gms.internal.ads;

public interface w80 {
}
