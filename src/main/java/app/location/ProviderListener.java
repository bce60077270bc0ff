/*
 * Location listener bound to a LocationFinder that passes each location update to
 * finishWithLocation. Provider enabled and disabled events are ignored, and the log helpers do
 * nothing.
 */
package app.location;

import android.location.Location;
import android.location.LocationListener;

public final class ProviderListener implements LocationListener {
    public final int kind;
    public final LocationFinder owner;

    public ProviderListener(LocationFinder locationFinder, int kind) {
        this.kind = kind;
        this.owner = locationFinder;
    }

    private final void logProviderEvent(String str) {
    }

    private final void logProviderError(String str) {
    }

    private final void logProviderState(String str) {
    }

    private final void logProviderInfo(String str) {
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Both kinds take the same path. The kind only gives a finder two distinct listener
        // objects, so each can be unregistered on its own.
        switch (this.kind) {
            case 0:
                LocationFinder.finishWithLocation(owner, location);
                return;
            default:
                LocationFinder.finishWithLocation(owner, location);
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }
}
