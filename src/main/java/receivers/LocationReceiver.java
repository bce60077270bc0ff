package receivers;

import android.location.Location;

import app.location.SunCalendar;

/**
 * Receives the result of a location lookup. Kind 0 hands it to SunCalendar.waitForLocation.
 */
public final class LocationReceiver {
    public final int kind;

    public LocationReceiver(int kind) {
        this.kind = kind;
    }

    public void onLocation(Location location) {
        // Every kind, not only 0, takes this path.
        switch (kind) {
            case 0:
            default:
                // A null location is stored too, so the waiting caller learns that none was found.
                synchronized (SunCalendar.lock) {
                    SunCalendar.lastLocation = location;
                    // The field is written under the lock the waiters hold, so each woken thread
                    // sees the new value.
                    SunCalendar.lock.notifyAll();
                }
        }
    }
}
